package network

import android.content.Context
import com.airbnb.lottie.network.FileExtension
import java.io.File
import java.io.InputStream

/** Where Lottie's network fetcher keeps what it downloads (Lottie's NetworkCache, whose members are not public). */
class ResponseCache(private val context: Context, kind: Int) {
    fun directory(): File = File(context.cacheDir, "lottie_network_cache").apply { mkdirs() }

    /** Writes [stream] to the temporary file for [url]. */
    fun writeTempFile(url: String, stream: InputStream, format: FileExtension): File =
        File(directory(), fileName(url, format, true)).apply { outputStream().use { stream.copyTo(it) } }

    companion object {
        @JvmStatic
        fun fileName(url: String, format: FileExtension, temp: Boolean) =
            "lottie_cache_" + url.replace("\\W+".toRegex(), "") + if (temp) format.tempExtension() else format.extension
    }
}
