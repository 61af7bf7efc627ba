// Stand-in for the Alipay security SDK's RPC client: no report or log service is bound here.
package rpc

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult

class ReportClient(val dataReportService: DataReportService? = null, val bugTrackService: BugTrackService? = null) {
    interface DataReportService {
        fun reportData(request: DataReportRequest): DataReportResult?
    }

    interface BugTrackService {
        fun logCollect(fileName: String): String?
    }

    companion object {
        /** The answer of the last report, set by the task that sent it. */
        @Volatile
        var lastResult: DataReportResult? = null
    }
}
