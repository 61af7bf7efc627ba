// Stand-in for the OAID SDK's callback, provider and error types; the ids are deviceid.DeviceIds.
package oaid

typealias DeviceIds = deviceid.DeviceIds

interface OaidCallback {
    fun onOaidLoaded(oaid: String)
    fun onError(error: Exception)
}

interface OaidProvider {
    fun fetchOaid(callback: OaidCallback)
}

class OaidException(message: String) : Exception(message)
