// Stand-in for the Alipay SDK's statistic-record store: payment URL to order id, kept as JSON.
package app.worker

import org.json.JSONObject

class StatRecord(json: String?) {
    val entries = LinkedHashMap<String, String>()

    /** An empty record; the Alipay SDK passes its record version. */
    constructor(version: Int) : this(null)

    init {
        if (!json.isNullOrEmpty()) {
            val record = JSONObject(json)
            for (key in record.keys()) entries[key] = record.getString(key)
        }
    }

    fun serialize(): String = JSONObject(entries as Map<*, *>).toString()
}
