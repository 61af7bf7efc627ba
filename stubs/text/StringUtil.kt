// Stand-in for the Alipay security SDK's string helper.
package text

import java.net.URLEncoder

object StringUtil {
    fun isEmpty(text: String?) = text.isNullOrEmpty()

    fun hasText(text: String?) = !text.isNullOrBlank()

    fun encode(text: String): String = URLEncoder.encode(text, "UTF-8")
}
