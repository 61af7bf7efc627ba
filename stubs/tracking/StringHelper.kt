// Stand-in for the tracking SDK's string helper.
package tracking

object StringHelper {
    fun isEmpty(text: String?) = text.isNullOrEmpty()

    /** The preference key for a host. */
    fun toKey(host: String) = host.trim().lowercase()
}
