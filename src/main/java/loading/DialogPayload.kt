package loading

/** What the loading dialog is to do: show when [visible], else hide. */
class DialogPayload(var visible: Boolean = false)
