// Stand-in for the Alipay SDK's statistic record builder: the record of an order is its order text.
package app.util2

class StatRecordBuilder {
    fun build(orderInfo: String): String = orderInfo
}
