/*
 * Always reports the fixed channel name "default"; nothing else is read.
 */
package channel

/** The distribution channel that analytics reports. */
object ChannelUtil {
    @JvmStatic
    fun channel(): String = "default"
}
