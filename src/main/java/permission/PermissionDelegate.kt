package permission

/** A helper for one kind of special permission (XXPermissions' PermissionDelegate role); ActivityHelper is the VPN one. */
interface PermissionDelegate
