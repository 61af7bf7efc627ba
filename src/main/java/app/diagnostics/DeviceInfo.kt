/*
 * Collects device attributes (free storage, CPU, boot time, network type, MAC and IP address),
 * sends a device-data report through a shared ReportClient and waits for its answer, and
 * implements several media, Glide and reporting callbacks. Both reportDeviceData and collectLog
 * read the companion's reportClient, which must be assigned before either is called.
 * reportDeviceData hands its request to a ReportTask on a new thread and then polls the static
 * ReportClient.lastResult, so the result passes between threads through that shared field. Most of
 * the string-returning companion helpers catch failures and return a fallback string instead of
 * throwing.
 */
package app.diagnostics

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.net.ConnectivityManager
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.os.StatFs
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.util.Log
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import buffer.ArraySlice
import com.bumptech.glide.util.ByteBufferUtil
import codec.ByteCodec
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.manager.f_2
import com.bumptech.glide.manager.Lifecycle
import com.bumptech.glide.manager.LifecycleListener
import com.bumptech.glide.manager.n_2
import com.dalrodor.camera.activity.LoginActivity
import com.dalrodor.camera.activity.PublicActivity
import device.DeviceReportInfo
import device.ReportTask
import com.bumptech.glide.load.EncodeStrategy
import com.bumptech.glide.load.Options
import encode.ResourceEncoder
import client.TrackClient
import org.json.JSONObject
import recycle.Releaser
import report.ReportEndpoint
import resource.ResourceRef
import result.DeviceReportResult
import rpc.ReportClient
import text.StringUtil
import com.bumptech.glide.load.resource.bytes.BytesResource
import transcode.ResourceTranscoder
import video.MediaSourceBinder
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.nio.Buffer
import java.util.Collections
import java.util.Enumeration
import java.util.HashMap

/**
 * Device information helpers, device data reporting and shared callback implementations.
 */
class DeviceInfo() : GlobalConfig, ResourceTranscoder, ResourceEncoder, MediaSourceBinder, Lifecycle, f_2, n_2, Releaser
, ReportEndpoint {
    constructor(kind: Int) : this()

    constructor(kind: Int, variant: Int) : this()

    constructor(config: ConfigHolder) : this()

    override fun a() {
    }
    // Calls onStart on the listener at once, so a listener added here starts immediately instead
    // of waiting for a lifecycle event; removeListener keeps no registry to undo.
    override fun addListener(lifecycleOwner: LifecycleListener) {
        lifecycleOwner.onStart()
    }
    override fun removeListener(lifecycleOwner: LifecycleListener) {
    }
    // data must be a ParcelFileDescriptor; any other value fails the cast with ClassCastException
    // before the extractor is touched.
    override fun setDataSource(mediaExtractor: MediaExtractor, data: Any?) {
        mediaExtractor.setDataSource((data as ParcelFileDescriptor).fileDescriptor)
    }
    override fun release(data: Any) {
    }
    // Turns a GIF drawable resource into a byte resource holding the GIF's raw encoded bytes, so
    // the resource must wrap a GifDrawable.
    override fun transformBuffer(resource: ResourceRef, options: Options): ResourceRef {
        val byteBuffer = (resource.get() as GifDrawable).buffer.asReadOnlyBuffer()
        val slice = if (!byteBuffer.isReadOnly && byteBuffer.hasArray()) ArraySlice(byteBuffer.array(), byteBuffer.arrayOffset(), byteBuffer.limit()) else null
        // Use the backing array directly only when it covers the whole buffer, else copy
        val data = if (slice != null && slice.offset == 0 && slice.limit == slice.array.size) {
            byteBuffer.array()
        } else {
            // A fresh read-only view is rewound to position 0 and read up to its limit, so the
            // copy holds every byte from 0 to limit whatever the original buffer's position was.
            val readOnlyBuffer = byteBuffer.asReadOnlyBuffer()
            val bytes = ByteArray(readOnlyBuffer.limit())
            (readOnlyBuffer as Buffer).position(0)
            readOnlyBuffer.get(bytes)
            bytes
        }
        return BytesResource(data)
    }
    override fun setRetrieverSource(mediaExtractor: MediaMetadataRetriever, data: Any?) {
        mediaExtractor.setDataSource((data as ParcelFileDescriptor).fileDescriptor)
    }
    // Builds a report request from deviceInfo, runs it on a background ReportTask and blocks the
    // calling thread until a result appears or the wait runs out; returns null when no result is
    // available.
    fun reportDeviceData(deviceInfo: DeviceReportInfo): DeviceReportResult? {
        var result: DeviceReportResult? = null
        val request = DataReportRequest()
        request.os = deviceInfo.os
        request.rpcVersion = deviceInfo.rpcVersion
        request.bizType = "1"
        val bizData: MutableMap<String, String> = HashMap()
        bizData["apdid"] = deviceInfo.apdid
        bizData["apdidToken"] = deviceInfo.apdidToken
        bizData["umidToken"] = deviceInfo.umidToken
        bizData["dynamicKey"] = deviceInfo.dynamicKey
        request.bizData = bizData
        request.deviceData = deviceInfo.deviceData
        val client = reportClient
        if (client.dataReportService != null) {
            // Clearing the shared result first keeps the loop below from accepting a result left
            // over from an earlier report.
            ReportClient.lastResult = null
            Thread(ReportTask(client, request, 3)).start()
            // Poll for the result of the background report for up to 300000 ms
            var remaining = 300000
            // The loop sleeps at most 6001 times (remaining goes from 300000 down to 0 in steps of
            // 50), so a call that gets no reply blocks for about five minutes.
            while (ReportClient.lastResult == null && remaining >= 0) {
                Thread.sleep(50L)
                remaining -= 50
            }
        }
        // When dataReportService is null no task starts and the wait is skipped, so this reads
        // whatever lastResult already holds.
        val reportResult = ReportClient.lastResult
        if (reportResult != null) {
            result = DeviceReportResult().also {
                it.success = reportResult.success
                it.resultCode = reportResult.resultCode
                val resultData = reportResult.resultData
                if (resultData != null) {
                    it.apdid = resultData["apdid"]
                    it.apdidToken = resultData["apdidToken"]
                    it.dynamicKey = resultData["dynamicKey"]
                    it.timeInterval = resultData["timeInterval"]
                    it.webrtcUrl = resultData["webrtcUrl"]
                    it.reserved = ""
                    // Only the first and third characters of drmSwitch are kept: "1,0" gives
                    // drmSwitchFirst "1" and drmSwitchThird "0", while "1" sets only
                    // drmSwitchFirst.
                    val drmInfo = resultData["drmSwitch"]
                    if (StringUtil.hasText(drmInfo)) {
                        if (drmInfo!!.isNotEmpty()) {
                            it.drmSwitchFirst = "" + drmInfo[0]
                            if (drmInfo.length >= 3) {
                                it.drmSwitchThird = "" + drmInfo[2]
                            }
                        }
                    }
                    // apseDegrade is assigned only when the key exists in resultData; otherwise it
                    // keeps its default.
                    if (resultData.containsKey("apse_degrade")) {
                        it.apseDegrade = resultData["apse_degrade"]
                    }
                }
            }
        }
        return result
    }
    // Writes the GIF's raw bytes straight to file; an IOException is caught and reported as false,
    // while other exceptions propagate.
    override fun encodeToFile(data: Any, file: File, options: Options): Boolean {
        val drawable = (data as ResourceRef).get() as GifDrawable
        var success: Boolean = true
        try {
            ByteBufferUtil.toFile(drawable.buffer.asReadOnlyBuffer(), file)
        } catch (e: IOException) {
            Log.isLoggable("GifEncoder", Log.WARN)
            success = false
        }
        return success
    }
    // SOURCE tells Glide to cache the original data, which matches encodeToFile writing the
    // untransformed GIF bytes.
    override fun getEncodeStrategy(options: Options): EncodeStrategy {
        return EncodeStrategy.SOURCE
    }
    // Asks the bug-tracking service to collect the named log and returns the success flag from its
    // JSON reply; false when the name is empty, the service is absent, the call throws or the
    // reply is empty.
    fun collectLog(logFileName: String): Boolean {
        var status = false
        if (StringUtil.isEmpty(logFileName)) return status
        val reportClient = reportClient
        if (reportClient.bugTrackService == null) return status
        var result: String? = null
        try {
            result = reportClient.bugTrackService.logCollect(StringUtil.encode(logFileName))
        } catch (e: Throwable) {
        }
        if (!StringUtil.isEmpty(result)) {
            // JSONObject.get throws JSONException when "success" is missing, and the cast throws
            // when the value is not a Boolean; neither is caught here.
            val response = JSONObject(result!!)
            status = response["success"] as Boolean
        }
        return status
    }

    companion object {
        /**
         * Must be assigned before reportDeviceData or collectLog runs; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var reportClient: ReportClient

        var instance: DeviceInfo? = null

        var client: TrackClient? = null

        // Returns true when the permission is not granted
        fun lacksPermission(context: Context, permissionName: String): Boolean {
            return context.packageManager.checkPermission(permissionName, context.packageName) != PackageManager.PERMISSION_GRANTED
        }

        /**
         * Returns free external storage in bytes as a decimal string, e.g. blockSize 4096 and 1000
         * available blocks give "4096000"; "0" when storage is not mounted or any step fails.
         */
        fun getAvailableStorage(): String {
            return try {
                if ("mounted" != android.os.Environment.getExternalStorageState()) {
                    "" + 0
                } else {
                    var externalStorageFile: File? = null
                    try {
                        // The Environment method is looked up by reflection and invoked
                        // statically; if that fails, externalStorageFile stays null, the !! below
                        // throws and the outer catch returns "0".
                        externalStorageFile = Environment::class.java.getMethod(String(ByteCodec.decode("Z2V0RXh0ZXJuYWxTdG9yYWdlRGlyZWN0b3J5"))).invoke(null) as File
                    } catch (e: Exception) {
                    }
                    val stat = StatFs(externalStorageFile!!.path)
                    "" + stat.blockSize.toLong() * stat.availableBlocks.toLong()
                }
            } catch (e: Throwable) {
                "" + 0
            }
        }

        /**
         * Returns the value part of the first line of /proc/cpuinfo: "Processor\t: ARMv7 rev 1"
         * gives "ARMv7 rev 1"; a line without a colon-plus-whitespace separator, an empty file or
         * any read failure gives "".
         */
        fun getCpuInfo(): String {
            var fileReader: FileReader? = null
            var bufferedReader: BufferedReader? = null
            try {
                fileReader = FileReader("/proc/cpuinfo")
                bufferedReader = BufferedReader(fileReader)
                // The limit of 2 splits only at the first separator, so any later colons stay
                // inside the value.
                val cpuInfoSplit = bufferedReader.readLine().split(Regex(":\\s+"), 2)
                var cpuInfo = ""
                if (cpuInfoSplit.size > 1) {
                    cpuInfo = cpuInfoSplit[1]
                }
                return cpuInfo
            } catch (th: Throwable) {
                return ""
            } finally {
                try {
                    fileReader?.close()
                } catch (e33: Throwable) {
                }
                try {
                    bufferedReader?.close()
                } catch (e442: Throwable) {
                }
            }
        }

        fun getBootTime(): String { // 获取开机时间
            return try {
                // Wall-clock time minus time since boot is the boot instant in epoch milliseconds;
                // subtracting the remainder rounds it down to a whole second, e.g. 8000250 becomes
                // "8000000".
                val currentTimeMillis = System.currentTimeMillis() - SystemClock.elapsedRealtime()
                "" + (currentTimeMillis - currentTimeMillis % 1000)
            } catch (th: Throwable) {
                ""
            }
        }

        /**
         * Puts the fragment class name under "fragment_class_name" next to params; with a null
         * context the intent is built but never started.
         */
        fun startPublicActivity(context: Context?, fragmentClass: Class<*>, vararg params: Pair<String, Any?>) {
            val intent = Intent(context, PublicActivity::class.java)
            intent.putExtra("fragment_class_name", fragmentClass.name)
            intent.putExtras(bundleOf(*params))
            context?.startActivity(intent)
        }

        /**
         * Works like startPublicActivity but targets LoginActivity and carries only the given
         * params; a null activity starts nothing.
         */
        fun startLoginActivity(activity: FragmentActivity?, vararg params: Pair<String, Any?>) {
            val intent = Intent(activity, LoginActivity::class.java)
            intent.putExtras(bundleOf(*params))
            activity?.startActivity(intent)
        }

        /**
         * Returns "WIFI", "2G", "3G", "4G" or "UNKNOW" for other mobile subtypes; null when there
         * is no active network, the network is neither Wi-Fi nor mobile, or the lookup throws.
         */
        fun getNetworkType(context: Context?): String? {
            // lacksPermission returns true when the permission is missing, so "" means no
            // permission. context must not be null.
            if (lacksPermission(context!!, "android.permission.ACCESS_NETWORK_STATE")) return ""
            var networkType: String? = null
            try {
                val connectivityManager = context
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo = connectivityManager.activeNetworkInfo
                if (networkInfo != null) {
                    if (networkInfo.type == ConnectivityManager.TYPE_WIFI) {
                        networkType = "WIFI"
                    } else if (networkInfo.type == ConnectivityManager.TYPE_MOBILE) {
                        val subType = networkInfo.subtype
                        when (subType) {
                            TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE,
                            TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_IDEN -> networkType = "2G" // 4G 2G 3G 区分
                            TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A,
                            TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA,
                            TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_HSPAP -> networkType = "3G"
                            TelephonyManager.NETWORK_TYPE_LTE -> networkType = "4G"
                            else -> networkType = "UNKNOW"
                        }
                    }
                }
            } catch (th: Throwable) {
            }
            return networkType
        }

        /**
         * Returns the hardware address of the interface named wlan0 (any case) as colon-separated
         * uppercase hex, or the fixed fallback address when there is no such interface, it has no
         * address or anything throws.
         */
        fun getWifiMacAddress(): String {
            return try {
                val networkInterfaced = Collections.list(
                    NetworkInterface.getNetworkInterfaces()
                )
                var ni: NetworkInterface?
                val it = networkInterfaced.iterator()

                do {
                    if (!it.hasNext()) {
                        return "02:00:00:00:00:00"
                    }

                    ni = it.next()
                } while (ni == null || ni.name == null || !ni.name.equals(
                        "wlan0",
                        ignoreCase = true))
                val hardwareAddress = ni?.hardwareAddress ?: return "02:00:00:00:00:00"
                val buf = StringBuilder()
                for (i in hardwareAddress.indices) {
                    // The mask with 0xFF turns the signed byte into 0..255, so -1 prints as "FF"
                    // and not as a negative number; bytes 0x0A, 0x1B give "0A:1B:" before the
                    // trailing colon is removed.
                    buf.append(String.format("%02X:", hardwareAddress[i].toInt() and 0xFF))
                }
                // An empty hardware address leaves buf empty, so the result is "" and not the
                // fallback address.
                if (buf.isNotEmpty()) {
                    buf.deleteCharAt(buf.length - 1)
                }
                buf.toString()
            } catch (th: Throwable) {
                "02:00:00:00:00:00"
            }
        }

        /**
         * Returns the first non-loopback IPv4 address found, walking interfaces and their
         * addresses in enumeration order; "" when none exists or enumeration throws.
         */
        fun getIpAddress(): String { // 获取IP地址
            try {
                val nis: Enumeration<NetworkInterface> = NetworkInterface.getNetworkInterfaces()
                while (nis.hasMoreElements()) {
                    val ni: NetworkInterface = nis.nextElement()
                    val ias: Enumeration<InetAddress> = ni.inetAddresses
                    while (ias.hasMoreElements()) {
                        val ia: InetAddress = ias.nextElement()
                        if (!ia.isLoopbackAddress && ia is Inet4Address) {
                            return ia.hostAddress.toString()
                        }
                    }
                }
            } catch (th: Throwable) {
            }
            return ""
        }
    }
}
