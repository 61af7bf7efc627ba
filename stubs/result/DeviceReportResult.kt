// Stand-in for the Alipay security SDK's device-report result.
package result

class DeviceReportResult {
    var success = false
    var resultCode: String? = null
    var apdid: String? = null
    var apdidToken: String? = null
    var dynamicKey: String? = null
    var timeInterval: String? = null
    var webrtcUrl: String? = null
    var reserved: String? = null
    var drmSwitchFirst: String? = null
    var drmSwitchThird: String? = null
    var apseDegrade: String? = null
}
