// Stand-in for the tracking SDK's request: a GET of [url], which may name the host by an address instead.
package tracking

import common.HttpResult
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

class TrackRequest(var url: String, val host: String, val hostInfo: String? = null) {
    /** With [viaAddress] the url names an address, so the host goes in the Host header. */
    fun send(viaAddress: Boolean): HttpResult = try {
        val connection = URL(url).openConnection() as HttpURLConnection
        if (viaAddress) connection.setRequestProperty("Host", host)
        HttpResult(connection.responseCode, connection.inputStream.use { it.readBytes() }, null)
    } catch (e: IOException) {
        HttpResult(600, ByteArray(0), e)
    }
}
