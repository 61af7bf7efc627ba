// Stand-in for the Alipay SDK's statistic upload: no Alipay server is reached here, so nothing is ever accepted.
package stat

import android.content.Context

class StatSubmitter(val kind: Int) {
    /** The server's answer to the record, or null when it was not accepted. */
    fun submit(bizContext: Any?, context: Context, record: String): Any? = null
}
