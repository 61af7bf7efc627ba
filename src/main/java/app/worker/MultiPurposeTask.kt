/*
 * Runs several unrelated jobs from one class: the Int type set by each constructor decides how the
 * untyped fields id, platform and context are read. The jobs are detecting an image type and
 * decoding a bitmap from a byte buffer, a rewindable stream or a file descriptor; downloading an
 * animation composition over HTTP with an optional disk cache; connecting an Rx ref-count source;
 * grouping elements into a map; querying an OAID by reflection; building image request options;
 * and configuring a camera preview. Each method casts the fields to what its own constructor
 * stored. Calling a method on an instance built by another constructor therefore fails at a cast
 * or reads null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_PARAMETER_TYPE")

package app.worker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.hardware.Camera
import android.os.Build
import android.os.ParcelFileDescriptor
import android.view.Surface
import android.view.WindowManager
import app.util.ActivityHelper
import com.bumptech.glide.util.ByteBufferUtil
import java.io.InputStream
import coil.RealImageLoader
import coil.target.GenericViewTarget
import coil.util.allowInexactSize
import coil.util.SystemCallbacks
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieResult
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.util.Preconditions
import common.DisconnectTask
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import com.bumptech.glide.load.engine.Resource as ResourceHandle
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import com.bumptech.glide.load.ImageHeaderParserUtils
import io.reactivex.internal.operators.observable.ConnectionObserver
import io.reactivex.internal.operators.observable.RefCountSource
import com.bumptech.glide.load.ImageHeaderParser as HeaderParser
import com.bumptech.glide.load.Options as LoadOptions
import logging.Logger
import com.airbnb.lottie.model.content.Mask
import com.airbnb.lottie.network.FileExtension
import network.ResponseCache
import oaid.OaidException
import oaid.OaidProvider
import io.reactivex.Observer
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import transcoding.Transcoder
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.zip.ZipInputStream

// type selects the role an instance plays; the other fields hold that role's collaborators.
class MultiPurposeTask : Transcoder, OaidProvider, BiConsumer<Any?, Any?>, Consumer<Any?> {
    /**
     * Holds a role-specific collaborator, such as the cache, parser list, rewinder, key selector
     * or display size; hasTarget only tests it for null.
     */
    var id: Any? = null
    var platform: Any? = null
    /**
     * Set once by every constructor; its meaning depends on type, e.g. an application Context, an
     * ArrayPool, a rewinder or an Observer.
     */
    val context: Any?
    val type: Int

    /**
     * Stores the four values exactly as given; configureCamera expects id to be a Point and
     * context to be a Context.
     */
    constructor(context: Any?, platform: Any?, type: Int, id: Any?) {
        this.type = type
        this.context = context
        this.platform = platform
        this.id = id
    }

    /**
     * For type 8, loads a provider class by name at run time and creates an instance of it. Any
     * failure is swallowed and leaves both fields null, so fetchOaid later reports an error
     * through its callback instead.
     */
    constructor(context: Context, type: Int) {
        this.context = context
        this.type = type
        if (type == 8) {
            try {
                val providerClass = Class.forName("com.android.id.impl.IdProviderImpl")
                this.platform = providerClass
                this.id = providerClass.newInstance()
            } catch (ignore: Exception) {
            }
        }
    }

    /**
     * Type 1: buildRequest reads platform as the SystemCallbacks and id as the
     * HardwareBitmapService created here.
     */
    constructor(loader: RealImageLoader, callbacks: SystemCallbacks) {
        type = 1
        context = loader
        platform = callbacks
        val sdkInt = Build.VERSION.SDK_INT
        id = coil.util.HardwareBitmapService(null)
    }

    /**
     * Type 3: platform keeps the URL, which serves as both the download address and the cache key.
     * The cache is created only when cacheKey is non-null; the key's own value is not kept.
     */
    constructor(context: Context, url: String, cacheKey: String?) {
        type = 3
        this.context = context.applicationContext
        platform = url
        id = if (cacheKey == null) null else ResponseCache(this.context as Context, 0)
    }

    /**
     * Type 13: accept(task) reads id as the source, context as the downstream observer and
     * platform as the connecting flag.
     */
    constructor(source: RefCountSource, observer: Observer<Any?>, connecting: AtomicBoolean) {
        type = 13
        id = source
        this.context = observer
        platform = connecting
    }

    /**
     * Type 5: the stream is wrapped in a rewinder backed by the array pool, so parseImageType and
     * decodeBitmap can each read it from the start.
     */
    constructor(pool: ArrayPool, stream: InputStream, parsers: List<*>) {
        type = 5
        Preconditions.checkNotNull(pool)
        platform = pool
        Preconditions.checkNotNull(parsers)
        id = parsers
        context = com.bumptech.glide.load.data.InputStreamRewinder(stream, pool)
    }

    /**
     * Type 6 stores its values in different fields from type 5: context holds the pool, platform
     * the parsers and id the descriptor rewinder.
     */
    constructor(descriptor: ParcelFileDescriptor, parsers: List<*>, pool: ArrayPool) {
        type = 6
        Preconditions.checkNotNull(pool)
        context = pool
        Preconditions.checkNotNull(parsers)
        platform = parsers
        id = com.bumptech.glide.load.data.ParcelFileDescriptorRewinder(descriptor)
    }

    /**
     * Type 2 fills two parallel lists, so index i of context and of platform both belong to mask
     * i. The !! operators throw if any mask lacks a path or an opacity.
     */
    constructor(context: MutableList<Mask>) {
        type = 2
        id = context
        this.context = ArrayList<Any?>(context.size)
        platform = ArrayList<Any?>(context.size)
        for (i in context.indices) {
            this.context.add(context[i].maskPath!!.createAnimation())
            val secondary = context[i].opacity
            (platform as ArrayList<Any?>).add(secondary!!.createAnimation())
        }
    }

    /**
     * Chooses the source by type. Type 4 rewinds the buffer, type 5 rewinds and resets the stream,
     * and any other type is treated as the file-descriptor case.
     */
    fun decodeBitmap(options: BitmapFactory.Options?): Bitmap? {
        return when(type) {
            4 -> {
                val byteBuffer = ByteBufferUtil.rewind(context as ByteBuffer)
                val byteArrayInputStream =
                    ByteBufferUtil.toStream(byteBuffer)
                 BitmapFactory.decodeStream(byteArrayInputStream,null,options)
            }
            5 -> {
                val stream = (context as com.bumptech.glide.load.data.InputStreamRewinder).rewindAndGet() as RecyclableBufferedInputStream
                // Moves the buffered stream back to its mark, so decoding starts at the first byte
                // even after header parsing has read ahead.
                stream.reset()
                BitmapFactory.decodeStream(stream, null, options)
            }
            else -> {
                val fileDescriptor = (id as com.bumptech.glide.load.data.ParcelFileDescriptorRewinder).rewindAndGet().fileDescriptor
                BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options)
            }
        }
    }

    /**
     * Returns failures as a LottieResult instead of throwing. For example, a 404 response yields
     * an IllegalArgumentException that carries the URL, the code and the error body. The
     * connection is disconnected in finally on every path.
     */
    @Throws(IOException::class)
    fun fetch(): LottieResult<LottieComposition> {
        Logger.debug()
        val connection = URL(platform as String).openConnection() as HttpURLConnection?
        connection!!.requestMethod = "GET"
        try {
            connection.connect()
            // Success requires both no error stream and exactly code 200, so any other 2xx code
            // goes to the error branch.
            if (connection.errorStream == null && connection.responseCode == 200) {
                val result = parseResponse(connection)
                val value = result.value
                Logger.debug()
                return result
            } else {
                val error = readErrorStream(connection)
                return LottieResult(IllegalArgumentException("Unable to fetch " + (platform as String) + ". Failed with " + connection.responseCode + "\n" + error))
            }
        } catch (e: Exception) {
            return LottieResult(e)
        } finally {
            connection.disconnect()
        }
    }

    /**
     * A BitmapDrawable's bitmap is wrapped in a BitmapResource backed by the pool in context and
     * passed to the platform transcoder; a null bitmap passes null. A GifDrawable goes unchanged
     * to the id transcoder. Any other drawable yields null.
     */
    override fun transform(resource: ResourceHandle<*>, resourceType: LoadOptions): ResourceHandle<*>? {
         val drawable = resource.get() as Drawable
         when (drawable) {
             is BitmapDrawable -> {
                 val bitmapDrawable = drawable
                 val transcoder = platform as Transcoder
                 val bitmap: Bitmap? = bitmapDrawable.bitmap
                 val bitmapReferenceCounter = context as BitmapPool
                 var bitmapResource: BitmapResource? = null
                 if (bitmap != null) {
                     bitmapResource = BitmapResource(bitmap, bitmapReferenceCounter)
                 }
                 return transcoder.transform(bitmapResource, resourceType)
             }
             is GifDrawable -> {
                 return (id as Transcoder).transform(resource, resourceType)
             }
             else -> return null
         }
    }

    fun hasTarget(): Boolean {
        return id != null
    }

    /**
     * Uses the same type dispatch as decodeBitmap; the parser list lives in platform for types 4
     * and 6 and in id for type 5.
     */
    @Throws(IOException::class)
    fun parseImageType(): ImageType? {
        when (type) {
            4 -> {
                val parsers = platform as List<HeaderParser>
                // Rewinding first makes repeated calls see the whole buffer rather than what is
                // left after an earlier read.
                return ImageHeaderParserUtils.getType(parsers, ByteBufferUtil.rewind(context as ByteBuffer))
            }
            5 -> {
                val parsers = id as List<HeaderParser>
                val stream = (context as com.bumptech.glide.load.data.InputStreamRewinder).rewindAndGet() as RecyclableBufferedInputStream
                stream.reset()
                return ImageHeaderParserUtils.getType(parsers, stream, platform as ArrayPool)
            }
            else -> {
                // Each parser gets a fresh stream over the rewound descriptor, and the first
                // result other than UNKNOWN wins. An empty list, or parsers that all answer
                // UNKNOWN, yields UNKNOWN.
                val parsers = platform as List<HeaderParser>
                val rewinder = id as com.bumptech.glide.load.data.ParcelFileDescriptorRewinder
                val allocator: ArrayPool = context as ArrayPool
                val size = parsers.size
                for (i in 0 until size) {
                    val parser: HeaderParser = parsers[i]
                    var stream: RecyclableBufferedInputStream? = null
                    try {
                        val fdi = FileInputStream(rewinder.rewindAndGet().fileDescriptor)
                        stream = RecyclableBufferedInputStream(fdi, allocator)
                        val type = parser.getType(stream)
                        if (type != ImageType.UNKNOWN) {
                            return type
                        }
                    } finally {
                        // Releases the stream even when the parser throws or returns early, then
                        // calls rewinder.rewindAndGet() again before the next parser.
                        stream?.release()
                        rewinder.rewindAndGet()
                    }
                }
                return ImageType.UNKNOWN
            }
        }
    }

    /**
     * A missing content type is treated as JSON, and any type containing application/zip is read
     * as a zip. Without a cache the network stream is parsed directly under a null key. With a
     * cache the body is first written to a temp file, which is then parsed under the URL as key.
     */
    @Throws(IOException::class)
    fun parseResponse(connection: HttpURLConnection): LottieResult<LottieComposition> {
        var contentType = connection.contentType
        if (contentType == null) {
            contentType = "application/json"
        }
        val composition: LottieResult<LottieComposition>
        val fileExtension: FileExtension
        if (contentType.contains("application/zip")) {
            Logger.debug()
            fileExtension = FileExtension.ZIP
            val cache: ResponseCache? = id as ResponseCache?
            if (cache == null) {
                composition =
                    com.airbnb.lottie.LottieCompositionFactory.fromZipStreamSync(ZipInputStream(connection.inputStream), null)
            } else {
                val file = cache.writeTempFile(platform as String, connection.inputStream, fileExtension)
                composition =
                    com.airbnb.lottie.LottieCompositionFactory.fromZipStreamSync(ZipInputStream(FileInputStream(file)), platform as String)
            }
        } else {
            Logger.debug()
            fileExtension = FileExtension.JSON
            val cache: ResponseCache? = id as ResponseCache?
            if (cache == null) {
                composition = com.airbnb.lottie.LottieCompositionFactory.fromJsonInputStreamSync(connection.inputStream, null)
            } else {
                val file = cache.writeTempFile(platform as String, connection.inputStream, fileExtension)
                val fis = FileInputStream(File(file.absolutePath))
                composition = com.airbnb.lottie.LottieCompositionFactory.fromJsonInputStreamSync(fis, platform as String)
            }
        }

        // The temp file is promoted only when parsing produced a composition; a failed rename is
        // just logged and the composition is still returned.
        val cache: ResponseCache? = id as ResponseCache?
        if (cache != null && composition.value != null) {
            val cacheFile =
                File(cache.directory(), ResponseCache.fileName(platform as String, fileExtension, true))
            // Removes every ".temp" from the whole path; for example, c/a.temp.zip becomes
            // c/a.zip.
            val fromTemp = File(cacheFile.absolutePath.replace(".temp", ""))
            val success = cacheFile.renameTo(fromTemp)
            fromTemp.toString()
            Logger.debug()
            if (!success) {
                Logger.warning("Unable to rename cache file " + cacheFile.absolutePath + " to " + fromTemp.absolutePath + ".")
            }
        }
        return composition
    }

    // Registers the connection, subscribes the upstream source, then releases the connect lock.
    override fun accept(task: Any?) {
        // The disposable joins baseDisposable before the connection is built, so the disconnect
        // task covers it. The finally block unlocks connectLock and clears the flag even when
        // subscribing throws; the caller must already hold that lock.
        val disposable = task as Disposable
        try {
            (id as RefCountSource).baseDisposable.add(disposable)
            val source = id as RefCountSource
            val observer = context as Observer<Any?>
            val resources = source.baseDisposable
            val disconnectTask = DisconnectTask(source, resources, 11)
            val disconnect = Disposables.fromRunnable(disconnectTask)
            val connection = ConnectionObserver(source, observer, resources, disconnect)
            observer.onSubscribe(connection)
            source.sourceObservable.subscribe(connection)
        } finally {
            (id as RefCountSource).connectLock.unlock()
            (platform as AtomicBoolean).set(false)
        }
    }

    /**
     * Groups elements: id maps an element to its key, context creates a new collection for a key
     * not yet present, and platform maps the element to the stored value. For example, keying
     * "ab", "ac" and "b" by first letter gives a → [ab, ac] and b → [b]. A null element throws at
     * the !!.
     */
    override fun accept(map: Any?, element: Any?) {
        val target = map as MutableMap<Any?, Any?>
        val key: Any? = (id as Function<Any?, Any?>).apply(element!!)
        var values = target[key] as MutableCollection<Any?>?
        if (values == null) {
            values = (context as Function<Any?, Any?>).apply(key!!) as MutableCollection<Any?>
            target.put(key, values)
        }
        values.add((platform as Function<Any?, Any?>).apply(element!!))
    }


    /**
     * When context is null, returns without calling the callback. Otherwise the callback receives
     * exactly one call: the OAID on success, or onError for a missing provider, a failed
     * invocation, or a null or empty result.
     */
    override fun fetchOaid(callback: oaid.OaidCallback) {
        val appContext = context as Context?
        if (appContext != null) {
            val providerClass = platform as Class<*>?
            if (providerClass != null && id != null) {
                try {
                    val method = providerClass.getMethod("getOAID", Context::class.java)
                    val oaid = method.invoke(id, appContext) as String?
                    if (oaid == null || oaid.isEmpty()) {
                        // Thrown inside the try, so the catch below turns it into onError as well.
                        throw OaidException("OAID query failed")
                    }
                    callback.onOaidLoaded(oaid)
                } catch (e: Exception) {
                    callback.onError(e)
                }
                return
            }
            callback.onError(OaidException("Xiaomi IdProvider not exists"))
        }
    }
    companion object {
        @JvmStatic
        fun errorResult(request: coil.request.ImageRequest, e: Throwable): coil.request.ErrorResult {
            // For this exception type, the fallback drawable is tried first and falls back to the
            // error drawable when that is null.
            val bitmap = if (e is coil.request.NullRequestDataException) {
                request.fallback ?: request.error
            } else {
                request.error
            }
            return coil.request.ErrorResult(bitmap, request, e)
        }

        @JvmStatic
        fun allowHardwareConfig(request: coil.request.ImageRequest, config: Bitmap.Config): Boolean {
            // Only HARDWARE (API 26 and up) is checked. Every other config is always allowed.
            if (Build.VERSION.SDK_INT < 26 || config != Bitmap.Config.HARDWARE) {
                return true
            }
            if (!request.allowHardware) {
                return false
            }

            // A view that is attached but not hardware accelerated blocks HARDWARE. A detached
            // view, or any other kind of target, does not.
            val target = request.target
            if (target is GenericViewTarget<*>) {
                val view = target.view
                if (view.isAttachedToWindow && !view.isHardwareAccelerated) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun readErrorStream(connection: HttpURLConnection): String {
            connection.responseCode
            val reader = BufferedReader(InputStreamReader(connection.errorStream))
            return try {
                val builder = StringBuilder()
                var line: String?
                while (reader.readLine().also { line = it } != null) {
                    builder.append(line).append('\n')
                }
                builder.toString()
            } catch (e: Exception) {
                throw e
            } finally {
                try {
                    reader.close()
                } catch (ignored: Exception) {
                }
            }
        }
    }


    fun buildRequest(request: coil.request.ImageRequest, size: coil.size.Size): coil.request.Options {
        // Fall back to ARGB_8888 unless the transformations, the target and the size all allow the requested config.
        val computedConfig = if ((request.transformations.isEmpty() || coil.util.VALID_TRANSFORMATION_CONFIGS.contains(request.bitmapConfig)) &&
            allowHardwareConfig(request, request.bitmapConfig) &&
            (id as coil.util.HardwareBitmapService).allowHardwareMainThread(size)) {
            request.bitmapConfig // Use the requested config when all requirements are met.
        } else {
            Bitmap.Config.ARGB_8888
        }

        // When the device is offline, the network cache policy is forced to DISABLED whatever the
        // request asked for.
        val resolvedInvalidationStrategy = if ((platform as SystemCallbacks).isOnline) request.networkCachePolicy else coil.request.CachePolicy.DISABLED

        // Allowed only when the request permits RGB_565, has no transformations and the chosen
        // config is not ALPHA_8.
        val resolvedAllowConversionToBitmap = request.allowRgb565 && request.transformations.isEmpty() && computedConfig != Bitmap.Config.ALPHA_8

        // Scale falls back to FIT when either dimension is undefined.
        val resolvedScale = if (size.width != coil.size.Dimension.Undefined && size.height != coil.size.Dimension.Undefined) {
            request.scale
        } else {
            coil.size.Scale.FIT
        }


        return coil.request.Options(
            request.context,
            computedConfig,
            request.colorSpace,
            size,
            resolvedScale,
            request.allowInexactSize,
            resolvedAllowConversionToBitmap,
            request.premultipliedAlpha,
            request.diskCacheKey,
            request.headers,
            request.tags,
            request.parameters,
            request.memoryCachePolicy,
            request.diskCachePolicy,
            resolvedInvalidationStrategy
        )
    }

    /**
     * Sets the preview size from the Point in id, then picks the fps range closest to 60 fps. Next
     * it sets the display orientation from the back-facing info of camera 0 and the current
     * display rotation. The parameters are applied last.
     */
    fun configureCamera(camera: Camera) {
        val params = camera.parameters
        val displaySize = (this.id as Point)
        params.setPreviewSize(displaySize.x, displaySize.y)

        // Camera fps ranges are scaled by 1000, so 60 fps is expressed as 60000.
        val desiredFps = (60 * 1000.0f).toInt()
        var bestRange: IntArray? = null
        var minDiff = Int.MAX_VALUE
        for (range in camera.parameters.supportedPreviewFpsRange) {
            // Uses the summed distance of both ends from the target. For example, [15000, 30000]
            // scores 75000 and [30000, 60000] scores 30000, so the second wins. On a tie the
            // earlier range is kept.
            val diff = Math.abs(desiredFps - range[0]) + Math.abs(desiredFps - range[1])
            if (diff < minDiff) {
                bestRange = range
                minDiff = diff
            }
        }
        if (bestRange != null) {
            params.setPreviewFpsRange(bestRange[0], bestRange[1])
        }

        var degrees = 0
        val info = Camera.CameraInfo()
        Camera.getCameraInfo(0, info)
        // If no WindowManager is available, degrees stays 0.
        val wm = (this.context as Context).getSystemService(Context.WINDOW_SERVICE) as WindowManager?
        wm?.let { manager ->
            when (manager.defaultDisplay.rotation) {
                Surface.ROTATION_0 -> degrees = 0
                Surface.ROTATION_90 -> degrees = 90
                Surface.ROTATION_180 -> degrees = 180
                Surface.ROTATION_270 -> degrees = 270
            }
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                // A front camera is mirrored. For example, orientation 270 with rotation 90 gives
                // 360 % 360 = 0, and (360 − 0) % 360 = 0.
                var result = (info.orientation + degrees) % 360
                result = (360 - result) % 360
                degrees = result
            } else {
                // Adding 360 keeps the result non-negative. For example, orientation 90 with
                // rotation 270 gives (90 − 270 + 360) % 360 = 180.
                val result = (info.orientation - degrees + 360) % 360
                degrees = result
            }
        }
        camera.setDisplayOrientation(degrees)

        // Writing the parameters back is what applies the preview size and fps range; the changes
        // made to params above do nothing on the camera until then.
        camera.parameters = params
    }
}
