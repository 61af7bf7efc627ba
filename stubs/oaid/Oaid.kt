// Stand-in for the OAID SDK's callback, provider and error types; the ids themselves are in deviceid.DeviceIds.
package oaid

interface OaidCallback {
    fun onOaidLoaded(oaid: String)
    fun onError(error: Exception)
}

interface OaidProvider {
    fun fetchOaid(callback: OaidCallback)
}

class OaidException(message: String) : Exception(message)
