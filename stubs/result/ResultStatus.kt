// Stand-in for the Alipay SDK's result status: the code and memo of a payment result.
package result

/**
 * Unlike Alipay's, every code gives CANCELED here.
 */
enum class ResultStatus(private val code: Int, private val memo: String) {
    CANCELED(6001, "用户取消");

    fun getCode() = code

    fun getMemo() = memo

    companion object {
        @JvmStatic
        fun fromCode(code: Int) = entries.firstOrNull { it.code == code } ?: CANCELED
    }
}
