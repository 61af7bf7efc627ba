// Stand-in for the tracking SDK's fallback lookup: failed sends counted per host, and a fresh DNS lookup.
package tracking

import java.net.InetAddress

object DnsFallback {
    val failCounts = HashMap<String, Int>()

    fun getFailCount(host: String): Int = failCounts[host] ?: 0

    fun lookup(host: String): String? = try {
        InetAddress.getByName(host).hostAddress
    } catch (e: Exception) {
        null
    }
}
