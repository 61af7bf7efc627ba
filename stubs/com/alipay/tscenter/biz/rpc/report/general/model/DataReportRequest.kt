// Stand-in for the Alipay security SDK's device-report request and result (no such service is reached here).
package com.alipay.tscenter.biz.rpc.report.general.model

class DataReportRequest {
    var os: String? = null
    var rpcVersion: String? = null
    var bizType: String? = null
    var bizData: Map<String, String>? = null
    var deviceData: Map<String, String>? = null
}

class DataReportResult(val success: Boolean, val resultCode: String?, val resultData: Map<String, String>?)
