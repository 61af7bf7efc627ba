// Stand-in for the tracking SDK's address cache: numbered slots of addresses per host; slot 2 is the one that last worked.
package tracking

import app.tracking.SdkGlobals
import java.net.URL

object IpCache {
    private val slots = HashMap<String, String?>()

    fun getIp(slot: Int, host: String): String? = slots["$slot/$host"]

    fun putIp(slot: Int, host: String, ip: String?) {
        slots["$slot/$host"] = ip
    }

    /** Keeps the address the host was last reached at ([hostInfo]) in slot 1. */
    fun recordAttempt(host: String, hostInfo: String?) {
        if (hostInfo != null) putIp(1, host, hostInfo)
    }

    fun persist(host: String) {
        SdkGlobals.context?.getSharedPreferences("TD_IP_CACHE", 0)?.edit()?.putString(StringHelper.toKey(host), getIp(2, host))?.apply()
    }

    fun replaceHost(url: String, ip: String?): String = if (ip == null) url else url.replaceFirst(URL(url).host, ip)
}
