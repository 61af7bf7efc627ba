/*
 * Declares the backend's HTTP calls as suspend Retrofit methods and builds one shared
 * implementation on first use. Every request passes through an interceptor that copies stored
 * credential headers into it, and Gson converts JSON both ways. Callers unwrap the HttpBaseResult
 * envelope themselves.
 */
package app.network2

import app.storage.MmkvStore
import com.dalrodor.camera.entity.LoginEntity
import com.dalrodor.camera.entity.SendCodeEntity
import com.dalrodor.camera.entity.UserConfigEntity
import com.dalrodor.camera.entity.UserEntity
import com.dalrodor.camera.entity.WeatherEntity
import com.dalrodor.camera.entity.WxServiceEntity
import com.dalrodor.camera.net.model.HttpBaseResult
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The backend's calls; every reply is the HttpBaseResult envelope. */
interface ApiService {
    /**
     * All six values go as query parameters; an empty string is still sent, as an empty parameter.
     */
    @GET("api/user/config")
    suspend fun getUserConfig(
        @Query("t") t: String, @Query("oaid") oaid: String, @Query("os_version") osVersion: Int,
        @Query("ab_code") abCode: String, @Query("android_id") androidId: String, @Query("imei") imei: String
    ): HttpBaseResult<UserConfigEntity>

    @GET("api/user/info")
    suspend fun getUser(): HttpBaseResult<UserEntity>

    /**
     * Gson writes the map as one flat JSON object, such as {"phone": "..."}.
     */
    @POST("api/sms/send")
    suspend fun sendCode(@Body params: HashMap<String, String>): HttpBaseResult<SendCodeEntity>

    /** Phone or WeChat login; with "bind": true it binds the account to the current user. */
    @POST("api/user/login")
    suspend fun login(@Body body: RequestBody): HttpBaseResult<LoginEntity>

    @GET("api/weather")
    suspend fun getWeather(@Query("city_code") cityCode: String, @Query("city") cityName: String): HttpBaseResult<WeatherEntity>

    @GET("api/kf")
    suspend fun getWxService(): HttpBaseResult<WxServiceEntity>

    /**
     * Both account calls send an empty POST body, and the envelope's data is typed Any.
     */
    @POST("api/user/logout")
    suspend fun logout(): HttpBaseResult<Any>

    @POST("api/user/destroy")
    suspend fun destroyUser(): HttpBaseResult<Any>
}

/**
 * The one ApiService, under the four names callers use. The base URL is the system property
 * api.base.url, else this machine at the port api.port (8765). Stored x-token and x-role go
 * with each request.
 */
object ApiClient {
    /**
     * lazy builds the client once, on first access from any thread, and each alias below returns
     * that same instance.
     */
    val service: ApiService by lazy {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request().newBuilder()
            // Values are read on every request, so a token stored after the client is built is
            // still sent; a missing or empty value adds no header, and header replaces any
            // same-named one.
            for (key in listOf("x-token", "x-role")) {
                MmkvStore.getString(key)?.takeIf { it.isNotEmpty() }?.let { request.header(key, it) }
            }
            chain.proceed(request.build())
        }.build()
        // Retrofit rejects a base URL whose path does not end in "/", so api.base.url must include
        // it.
        val baseUrl = System.getProperty("api.base.url")
            ?: "http://127.0.0.1:${System.getProperty("api.port", "8765")}/"
        Retrofit.Builder().baseUrl(baseUrl).client(client)
            .addConverterFactory(GsonConverterFactory.create()).build().create(ApiService::class.java)
    }
    val apiService get() = service

    @JvmName("service")
    fun getService() = service
    fun getApi() = service
}
