// Stand-in for the Alipay security SDK's device report: what is reported, and the task that sends it.
package device

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest
import rpc.ReportClient

class DeviceReportInfo(
    val os: String,
    val rpcVersion: String,
    val apdid: String,
    val apdidToken: String,
    val umidToken: String,
    val dynamicKey: String,
    val deviceData: Map<String, String>?
)

/** Sends [request] through the client's report service, up to [attempts] times, into ReportClient.lastResult. */
class ReportTask(private val client: ReportClient, private val request: DataReportRequest, private val attempts: Int) : Runnable {
    override fun run() {
        repeat(attempts) {
            if (ReportClient.lastResult == null) ReportClient.lastResult = client.dataReportService?.reportData(request)
        }
    }
}
