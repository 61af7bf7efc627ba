/*
 * A paged list envelope whose rows getter returns the first non-empty list among content, records
 * and list. If all three are empty, it falls back to the rows backing field, which starts empty.
 */
package com.dalrodor.camera.net.model

open class HttpListResult<T> {

    var total = 0
    private var content: List<T> = emptyList()
    private var records: List<T> = emptyList()
    private var list: List<T> = emptyList()
    val rows: List<T> = emptyList()
        get() {
            // Example: if content is empty, records holds 3 items and list holds 5, rows returns
            // the 3 records.
            return when {
                content.isNotEmpty() -> {
                    content
                }
                records.isNotEmpty() -> {
                    records
                }
                list.isNotEmpty() -> {
                    list
                }
                else -> {
                    field
                }
            }

        }

    override fun toString(): String {
        return "HttpListResult{" +
                "total=" + this.total +
                ", rows=" + this.rows +
                '}'.toString()
    }
}
