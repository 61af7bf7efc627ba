// Stand-in for the app's backend server (device login, SMS codes, phone and WeChat login and binding, profile, weather, customer service, update APK): in memory, on the JDK's HttpServer on localhost.
package backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.random.Random

/**
 * Paths (all replies are {"code", "data", "message"}; code 0 is success):
 * GET api/user/config?oaid&android_id&os_version…, GET api/user/info, POST api/sms/send {"phone"},
 * POST api/user/login {"login_type", "phone"|"weixin", "bind"}, GET api/weather?city_code&city,
 * GET api/kf, POST api/user/logout, POST api/user/destroy, GET download/app.apk.
 * The caller is the user that its x-token header names.
 */
object BackendServer {
    const val VERSION = "1.0.1"
    private const val CODE_TTL_MS = 5 * 60 * 1000L
    private val gson = Gson()
    private var server: HttpServer? = null

    private class User(val id: String, val device: String) {
        var name = "用户$id"
        var phone = ""
        var unionid = ""
        var oaid = ""
        var osVersion = ""
        val role get() = if (phone.isEmpty() && unionid.isEmpty()) 1 else 2
    }

    private class Code(val code: String, val timestamp: String)
    private class ApiError(val code: Int, message: String) : Exception(message)

    // Requests are handled one at a time on the server's thread; codes are also read by lastCode.
    private val users = LinkedHashMap<String, User>()
    private val tokens = HashMap<String, User>()
    private val codes = ConcurrentHashMap<String, Code>()
    private var nextId = 10001

    // city, city code, province, weather, wind direction, wind power, humidity, temperature,
    // weather code (1 晴, 2 雷阵雨, 3 多云, 4 雾, 5 阴, 6 雨, 7 雪, 8 大风)
    private val weatherTable = listOf(
        "北京市,010,北京市,晴,北风,3级,28,26,1",
        "上海市,021,上海市,多云,东南风,2级,65,24,3",
        "广州市,020,广东省,雷阵雨,南风,2级,85,31,2",
        "深圳市,0755,广东省,小雨,东南风,3级,80,29,6",
        "成都市,028,四川省,阴,无持续风向,≤3级,70,22,5",
        "杭州市,0571,浙江省,雾,东风,1级,90,18,4",
        "哈尔滨市,0451,黑龙江省,小雪,西北风,4级,55,-8,7",
        "兰州市,0931,甘肃省,大风,西北风,6级,20,15,8",
    ).map { it.split(",") }

    /** The update package that the version info points at: a small zip, as an APK is. */
    private val apk: ByteArray by lazy {
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use {
            it.putNextEntry(ZipEntry("version.txt"))
            it.write(VERSION.toByteArray())
        }
        out.toByteArray()
    }

    /** The port setting, which ApiClient's default base URL reads too. */
    fun port() = System.getProperty("api.port", "8765").toInt()

    /** Starts a server with empty state on 127.0.0.1:[port] (0 picks a free one); returns its base URL. */
    @Synchronized
    fun start(port: Int = port()): String {
        stop()
        users.clear()
        tokens.clear()
        codes.clear()
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        s.createContext("/") { handle(it) }
        s.start()
        server = s
        return "http://127.0.0.1:${s.address.port}/"
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }

    /** The code last sent to [phone] and not used yet, as the console shows it. */
    fun lastCode(phone: String): String? = codes[phone]?.code

    @JvmStatic
    fun main(args: Array<String>) = println("Backend stand-in listening at ${start()}")

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path
        if (path == "/download/app.apk") return send(ex, 200, apk, "application/vnd.android.package-archive")
        val base = "http://${ex.requestHeaders.getFirst("Host")}/"
        val token = ex.requestHeaders.getFirst("x-token").orEmpty()
        val q = ex.requestURI.rawQuery.orEmpty().split("&").filter { "=" in it }
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
        var status = 200
        val reply = try {
            val data: Any = when (path) {
                "/api/user/config" -> userConfig(q, base, token)
                "/api/user/info" -> profile(userOf(token), ex)
                "/api/sms/send" -> sendCode(json(body).str("phone"))
                "/api/user/login" -> login(json(body), token)
                "/api/weather" -> weather(q["city_code"].orEmpty(), q["city"].orEmpty())
                "/api/kf" -> mapOf("corpid" to "wwlocalservice", "kf.address" to "${base}kf/service")
                "/api/user/logout" -> {
                    userOf(token)
                    tokens.remove(token)
                    true
                }
                "/api/user/destroy" -> {
                    val user = userOf(token)
                    users.remove(user.id)
                    tokens.values.removeAll { it === user }
                    true
                }
                else -> {
                    status = 404
                    throw ApiError(404, "接口不存在")
                }
            }
            mapOf("code" to 0, "data" to data, "message" to "")
        } catch (e: ApiError) {
            mapOf("code" to e.code, "message" to e.message)
        } catch (e: Exception) {
            e.printStackTrace()
            mapOf("code" to 500, "message" to "服务器内部错误")
        }
        send(ex, status, gson.toJson(reply).toByteArray(), "application/json; charset=utf-8")
    }

    private fun send(ex: HttpExchange, status: Int, bytes: ByteArray, type: String) {
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    /** Bodies come as JSON, with or without a Content-Type. */
    private fun json(body: String): JsonObject =
        runCatching { JsonParser.parseString(body).asJsonObject }.getOrElse { throw ApiError(400, "请求格式错误") }

    private fun JsonObject?.str(key: String): String =
        this?.get(key)?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()

    private fun userOf(token: String): User = tokens[token] ?: throw ApiError(401, "登录已失效，请重新登录")

    private fun newUser(device: String) = User("${nextId++}", device).also { users[it.id] = it }

    private fun issue(user: User) = UUID.randomUUID().toString().replace("-", "").also { tokens[it] = user }

    /** The user that a valid x-token names, else the device's user, found or made by its OAID (or Android id), with its token and config. */
    private fun userConfig(q: Map<String, String>, base: String, caller: String): Any {
        val device = q["oaid"].orEmpty().ifEmpty { q["android_id"].orEmpty() }
        if (device.isEmpty()) throw ApiError(1001, "缺少设备标识")
        val user = tokens[caller] ?: users.values.find { it.device == device } ?: newUser(device)
        user.oaid = q["oaid"].orEmpty()
        user.osVersion = q["os_version"].orEmpty()
        val token = caller.takeIf { tokens[it] === user } ?: tokens.entries.find { it.value === user }?.key ?: issue(user)
        val config = mapOf(
            "client.version.upgrade" to mapOf(
                "force" to false, "title" to "发现新版本", "description" to "修复已知问题，提升稳定性",
                "last_version_force" to "", "url" to "${base}download/app.apk",
                "app_size" to "${apk.size}", "version" to VERSION
            ),
            "client.weixin.share" to mapOf(
                "title" to "拍照自动加水印", "content" to "时间、地点、天气，一拍即有",
                "link" to "${base}download/app.apk", "image" to ""
            ),
            "client.huawei.examine.allocation" to false
        )
        return mapOf("config" to config, "token" to token, "role" to "${user.role}", "name" to user.name)
    }

    private fun profile(u: User, ex: HttpExchange) = mapOf(
        "role" to u.role, "vip" to 1, "vip_name" to "普通用户", "user_id" to u.id, "name" to u.name,
        "phone" to u.phone, "unionid" to u.unionid, "oaid" to u.oaid, "os_version" to u.osVersion,
        "origin" to mapOf(
            "remote_ip" to ex.remoteAddress.address.hostAddress, "platform" to "android", "device_id" to u.device
        )
    )

    private fun sendCode(phone: String): Any {
        if (!phone.matches(Regex("1\\d{10}"))) throw ApiError(1002, "手机号格式错误")
        val code = Code("%06d".format(Random.nextInt(1_000_000)), "${System.currentTimeMillis()}")
        codes[phone] = code
        println("[backend] SMS code for $phone: ${code.code}")
        return mapOf("timestamp" to code.timestamp)
    }

    private fun checkCode(phone: String, code: String, timestamp: String) {
        val sent = codes[phone] ?: throw ApiError(1003, "请先获取验证码")
        if (sent.code != code || sent.timestamp != timestamp) throw ApiError(1004, "验证码错误")
        if (System.currentTimeMillis() - sent.timestamp.toLong() > CODE_TTL_MS) throw ApiError(1005, "验证码已过期")
        codes.remove(phone)
    }

    /**
     * Phone or WeChat login. With "bind": true the account goes to the caller's user and its token
     * stays; otherwise the account's user (made if new) gets a new token.
     */
    private fun login(body: JsonObject, token: String): Any {
        val me = if (body.get("bind")?.asBoolean == true) userOf(token) else null
        val user = when (body.str("login_type")) {
            "phone" -> {
                val credentials = body.getAsJsonObject("phone")
                val phone = credentials.str("phone")
                checkCode(phone, credentials.str("code"), credentials.str("timestamp"))
                link(me, users.values.find { it.phone == phone }, "该手机号已绑定其他账号") { it.phone = phone }
            }
            "weixin" -> {
                // A code from the WeChat stand-in is "<openid>.<nonce>": one-time, for one WeChat user.
                val code = body.getAsJsonObject("weixin").str("code")
                if (code.isEmpty()) throw ApiError(1006, "微信授权失败")
                val unionid = "o" + UUID.nameUUIDFromBytes(code.substringBefore('.').toByteArray()).toString().replace("-", "")
                link(me, users.values.find { it.unionid == unionid }, "该微信已绑定其他账号") {
                    if (me == null) it.name = "微信用户${it.id}"
                    it.unionid = unionid
                }
            }
            else -> throw ApiError(400, "不支持的登录方式")
        }
        val issued = if (me != null) token else issue(user)
        return mapOf("user_id" to user.id, "name" to user.name, "avater" to "", "token" to issued)
    }

    private fun link(me: User?, holder: User?, taken: String, set: (User) -> Unit): User {
        if (me == null) return holder ?: newUser("").also(set)
        if (holder != null && holder !== me) throw ApiError(1007, taken)
        return me.also(set)
    }

    private fun weather(cityCode: String, city: String): Any {
        val row = weatherTable.find {
            it[1] == cityCode || (city.isNotEmpty() && it[0].removeSuffix("市") == city.removeSuffix("市"))
        } ?: throw ApiError(1008, "暂无该城市的天气")
        return mapOf(
            "city" to row[0], "province" to row[2], "weather" to row[3], "wind_direction" to row[4],
            "wind_power" to row[5], "humidity" to row[6], "temperature" to row[7], "weather_code" to row[8],
            "update_time" to SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date())
        )
    }
}
