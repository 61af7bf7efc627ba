/*
 * Puts a CameraX camera inside a layout: it shows the preview, drops every analysis frame unread
 * and takes full-quality JPEG photos, all tied to a fragment's lifecycle. bindCamera gets the
 * provider. Then startCamera or bindUseCases builds the use cases through setupPreviewAndAnalysis
 * and buildImageCapture and binds them, which sets mCameraInfo and mCameraControl for zoom, torch
 * and touch gestures. A shutter press runs takePhoto, then saveImage, then saveAndScanFile: a
 * countdown, then the capture, a flip and rotation, the watermark drawn in the top-left corner, a
 * cache file, and the media store and gallery thumbnail. flashMode, aspectRatio and lensFacing are
 * read again each time the use cases are rebuilt.
 */
package com.dalrodor.camera.weight

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.media.MediaPlayer
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Size
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import androidx.camera.camera2.Camera2Config
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraXConfig
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import utils.AppContextHolder
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.amap.api.location.AMapLocation
import com.bumptech.glide.ToastUtils
import com.dalrodor.camera.R
import com.dalrodor.camera.databinding.LayoutCameraViewBinding
import com.dalrodor.camera.entity.WeatherEntity
import com.dalrodor.camera.ui.dialog.popup.TimerMode
import com.dalrodor.camera.utils.AppExecutors
import com.dalrodor.camera.utils.CacheDirectories
import com.dalrodor.camera.utils.ChildJobCanceller
import com.dalrodor.camera.utils.MediaUtils
import app.disposables.Disposable
import ext.gone
import ext.visible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import permission.PermissionChecker
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import java.util.concurrent.Executor
import kotlin.math.min

/**
 * Some methods read fragment: bindUseCases, registerLightSensor and saveImage. Only the Fragment
 * constructor sets fragment, so a view inflated from XML must have it assigned before those calls,
 * or the lateinit access throws.
 */
class CameraView : ConstraintLayout, CameraXConfig.Provider {

    lateinit var binding: LayoutCameraViewBinding
    /** 使用相机的 fragment */
    lateinit var fragment: Fragment
    /**
     * Every constructor sets this before initViews runs. The lazy executor and rotationListener
     * read it on first use, so neither may be touched earlier.
     */
    lateinit var mContext: Context
    /** 相机提供者 */
    lateinit var mCameraProvider: ProcessCameraProvider
    /** 相机拍摄功能配置器 */
    lateinit var mImageCapture: ImageCapture
    /** 图像分析 */
    lateinit var mImageAnalysis: ImageAnalysis
    /** 相机信息 */
    lateinit var mCameraInfo: CameraInfo
    /** 控制相机行为 */
    lateinit var mCameraControl: CameraControl
    /** 相机预览功能 */
    lateinit var mPreview: Preview
    /** 相机选择器 */
    lateinit var mCameraSelector: CameraSelector

    /** 展示拍摄后水印 */
    var waterMarkView: WaterMarkView? = null
    /** 闪光灯模式: 0 自动, 1 开启, 2 关闭, 4 常亮, 5 夜间 */
    var flashMode = 2
    /** 宽高比例 */
    var aspectRatio = 0
    /** 前后置相机镜头, 默认后置 */
    var lensFacing = CameraSelector.LENS_FACING_BACK

    /** 相册缩略图最后保存的图片 Uri */
    var lastPictureUri: Uri? = null

    /** 光感 */
    var sensorManager: SensorManager? = null
    /** 光感传感器 */
    var lightSensor: Sensor? = null

    /** 补光灯呼吸灯是否在运动 */
    private var isLightViewAnimation = false

    /** 是否显示 */
    private val isShow: Boolean = true

    /** 定时拍摄的模式 */
    var mTimer: TimerMode = TimerMode.OFF

    /** 开启光感拍摄最小阈值 */
    var MIN_LUX_THRESHOLD = 50f

    /** 左上角小功能区域 */
    var markStatus: JobCategory = JobCategory.valueOf(app.storage.MmkvStore.getString("markStatus") ?: "LVYOU")

    /** 定时拍摄时，用于取消协程 */
    var timerScope = ChildJobCanceller()

    /** 当前天气 */
    var weatherEntity: WeatherEntity? = null

    /** 当前位置信息 */
    var aMapLocation: AMapLocation? = null

    /**
     * Tab labels for cameraIndicator, in display order. initViews starts on the index of 拍照, which
     * is 3.
     */
    private val filterTags: List<String> = listOf("慢动作", "短视频", "录像", "拍照", "108M", "人像", "夜景", "萌拍", "全景", "专业")

    /** 是否更新过地址详情 */
    private var isUpdateLocation: Boolean = false

    var disposable: Disposable? = null

    /** The brightness drag: the thumb's offset in px, and the exposure compensation index it gives. */
    var brightnessOffset = 0f
    var exposureIndex = 0f

    /** The preview's gestures: a swipe already moved the mode indicator (cleared on the next touch). */
    var swipeHandled = false

    /** Hides the brightness bar a while after the last tap or drag. */
    var brightnessHideTimer: io.reactivex.rxjava3.disposables.Disposable? = null

    /**
     * Takes the first value of each light-sensor event as lux and passes on whether it is below
     * MIN_LUX_THRESHOLD. With the default of 50, a reading of 30 shows the blinking flashlight
     * hint and a reading of 80 hides it.
     */
    var lightSensorListener: SensorEventListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent?) {
            // A null event or a null values array ends the callback and leaves the hint as it is.
            val lux = event?.values?.get(0) ?: return
            showFlashlightTip(lux < MIN_LUX_THRESHOLD)
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        }
    }

    /** Camera相机 子视图 */
    private val cameraView: View by lazy {
        // Inflated with no parent, so the root's own layout params are not applied. initViews adds
        // it with mLayoutParams, so it fills this layout.
        View.inflate(context, R.layout.layout_camera_view, null)
    }

    /** Keeps the capture turned with the device: one listener, however often the capture is rebuilt. */
    private val rotationListener by lazy { RotationListener(this, mContext) }

    private val mLayoutParams by lazy {
        LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )
    }

    var moreClickListener: CameraCallback? = null

    /** 相机用到的权限 */
    val cameraPermiss = arrayOf(android.Manifest.permission.CAMERA)

    /** 保存图片用到的权限 */
    val savePermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // From API 33 on, reading images needs READ_MEDIA_IMAGES. Earlier versions ask for the
        // external-storage pair.
        arrayOf(android.Manifest.permission.READ_MEDIA_IMAGES)
    } else {
        arrayOf(
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE
        )
    }

    /**
     * The main-thread executor. Both the analyzer and the capture callback in saveImage run on it,
     * so their bitmap and file work happens on the UI thread.
     */
    private val executor: Executor by lazy {
        ContextCompat.getMainExecutor(mContext)
    }

    /**
     * 与 fragment 绑定
     */
    constructor(fragment: Fragment) : super(fragment.requireContext(), null) {
        // Only this constructor assigns fragment. mContext comes from the same fragment, so
        // requireContext must succeed, which means the fragment has to be attached.
        this.fragment = fragment
        this.mContext = fragment.requireContext()
        initViews()
    }

    /**
     * Used when the view is inflated from XML. fragment stays unset here.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.mContext = context
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        this.mContext = context
        initViews()
    }

    /**
     * Tells CameraX to use its Camera2-based implementation with the default settings.
     */
    override fun getCameraXConfig(): CameraXConfig = Camera2Config.defaultConfig()

    /** Gets the process's camera provider. */
    fun bindCamera() {
        // get() blocks the calling thread until the provider future completes, and rethrows a
        // failure wrapped in ExecutionException. This must run before startCamera or bindUseCases,
        // since both read mCameraProvider.
        mCameraProvider = ProcessCameraProvider.getInstance(mContext).get()
    }

    /** Binds preview, capture and analysis to the fragment's lifecycle, on the main thread as CameraX needs. */
    suspend fun startCamera() = withContext(Dispatchers.Main) { BindCameraCoroutine(this@CameraView).bind() }

    /** The shutter's capture (CameraButtonClick), after the self-timer's countdown on screen. */
    suspend fun takePhoto() {
        // Maps the timer mode to a countdown in seconds. Any mode not listed, such as OFF, gives
        // 0, so the loop is skipped and the capture starts at once.
        val seconds = when (mTimer) { TimerMode.S5 -> 5; TimerMode.S10 -> 10; TimerMode.S20 -> 20; else -> 0 }
        // With S10 the text shows 10, 9 down to 1, one second each, so capture begins about ten
        // seconds after the tap. delay suspends, so cancelling the calling coroutine stops the
        // countdown before any capture is made.
        for (left in seconds downTo 1) {
            binding.countDownText.text = left.toString()
            binding.countDownText.visible()
            delay(1000L)
        }
        // The text is hidden even when no countdown ran. saveImage only launches the capture, so
        // takePhoto returns without waiting for the picture.
        binding.countDownText.gone()
        saveImage()
    }

    fun provideExecutor() = MainExecutorProvider(this)()

    /** The analysis use case, once the camera has been started. */
    val imageAnalysis get() = if (::mImageAnalysis.isInitialized) mImageAnalysis else null

    /**
     * 0: 仅重新绑定拍摄, 1: 重新绑定预览、拍摄与分析
     */
    fun bindUseCases(
        useCase: Int
    ) {
        // Needs mCameraProvider from bindCamera. Case 0 also needs the selector and capture left
        // by an earlier case-1 bind. Any other value does nothing.
        when (useCase) {
            1 -> {
                // All use cases are unbound first, so the new set replaces the old one instead of
                // being bound next to it. Rebuilding picks up the current lensFacing, aspectRatio
                // and flashMode.
                mCameraProvider.unbindAll()

                setupPreviewAndAnalysis()

                val camera = mCameraProvider.bindToLifecycle(
                    fragment,
                    mCameraSelector,
                    mPreview,
                    mImageCapture,
                    mImageAnalysis
                )
                // The lens may have changed: zoom, flash and focus follow the camera now bound.
                mCameraInfo = camera.cameraInfo
                mCameraControl = camera.cameraControl
            }

            0 -> {
                /**
                改变图片拍摄比例
                 */
                if (mCameraProvider.isBound(mImageCapture)) {
                    // Removing the old capture lets the rebuilt one, with its new ratio or flash,
                    // take its place while preview and analysis stay bound.
                    mCameraProvider.unbind(mImageCapture)
                }
                buildImageCapture()
                // The returned Camera is not kept: the lens has not changed, so mCameraInfo and
                // mCameraControl stay as they were.
                mCameraProvider.bindToLifecycle(fragment, mCameraSelector, mImageCapture)
            }
        }
    }

    /**
     * 改变图片拍摄比例
     */
    fun buildImageCapture() {
        var flashMode = this.flashMode
        // Modes 4 and 5 belong to this view. Mode 4 captures with the flash off while
        // updateFlashModeFlags keeps the torch lit, and mode 5 captures with auto flash. Modes 0
        // to 2 pass through unchanged and match CameraX's FLASH_MODE_AUTO (0), ON (1) and OFF (2).
        if (flashMode == 4) {
            flashMode = ImageCapture.FLASH_MODE_OFF
        } else if (flashMode == 5) {
            flashMode = ImageCapture.FLASH_MODE_AUTO
        }
        // 0 and 1 are passed as CameraX aspect ratios (RATIO_4_3 = 0, RATIO_16_9 = 1). 2 requests
        // a square 2000×2000 target. Any other value targets the screen's pixel size, for example
        // 1080×2400 on a display of that size. CameraX treats each of these as a target to
        // approach, not a guarantee.
        when (aspectRatio) {
            0, 1 -> {
                val imageCaptureBuilder =
                    ImageCapture.Builder()
                        .setFlashMode(flashMode)
                        .setJpegQuality(100)
                        .setTargetAspectRatio(aspectRatio)
                        .setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
                mImageCapture = imageCaptureBuilder.build()
            }
            2 -> {
                val imageCaptureBuilder =
                    ImageCapture.Builder()
                        .setFlashMode(flashMode)
                        .setJpegQuality(100)
                        .setTargetResolution(Size(2000, 2000))
                        .setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
                mImageCapture = imageCaptureBuilder.build()
            }
            else -> {
                val imageCaptureBuilder =
                    ImageCapture.Builder()
                        .setFlashMode(flashMode)
                        .setJpegQuality(100)
                        .setTargetResolution(Size(resources.displayMetrics.widthPixels, resources.displayMetrics.heightPixels))
                        .setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
                mImageCapture = imageCaptureBuilder.build()
            }
        }

        rotationListener.enable()
    }

    fun initViews() {
        // Binds the views of the inflated layout before it is added. Every handler below reads
        // binding, so this call must stay first.
        binding = LayoutCameraViewBinding.bind(cameraView)
        addView(cameraView, mLayoutParams)
        // Gives waterMarkView a value from the start. showWatermark later replaces it with the
        // view it actually shows.
        waterMarkView = WaterMarkView(mContext)
        // Each handler is its own class and receives this view itself, not a narrower callback.
        binding.moreImage.setOnClickListener(CameraOpenDrawerClick(this))
        binding.weatherText.setOnClickListener(CameraOpenLocationClick(this))
        binding.flashlightImage.setOnClickListener(FlashSwitchClick(this))
        binding.switchFlashImage.setOnClickListener(FlashPopupClick(this))
        binding.switchSizeImage.setOnClickListener(RatioPopupClick(this))
        binding.switchTimeImage.setOnClickListener(TimerPopupClick(this))
        binding.btnGallery.setOnClickListener(SaveClickListener(this))
        binding.waterMarkText.setOnClickListener(WaterMarkPickClick(this))
        binding.multiple1xText.setOnClickListener {
            // Without camera permission the camera is not started, so, as at 2x and 10x, only the
            // message shows.
            if (!PermissionChecker.isGranted(mContext, cameraPermiss)) {
                ToastUtils.showShort(this, mContext.getString(R.string.permiss_camera_no))
                return@setOnClickListener
            }
            // setZoomRatio returns a future that is not awaited, so the 1x button is highlighted
            // right away, before the zoom is applied.
            mCameraControl.setZoomRatio(1.0f)
            highlightZoomButton(1.0f)
        }
        binding.multiple2xText.setOnClickListener(ZoomTwoXClickListener(this))
        binding.multiple10xText.setOnClickListener(ZoomTenXClickListener(this))
        binding.switchLensText.setOnClickListener(CameraMultipleToggleClick(this))
        binding.takePhotoImage.setOnClickListener(CameraButtonClick(this))
        binding.openCameraButton.setOnClickListener(CameraOpenCameraClick(this))
        // The spread operator passes the list as the vararg of tab labels.
        binding.cameraIndicator.setTabs(*filterTags.toTypedArray())
        // Gives 3 here. If 拍照 were removed from filterTags, indexOf would give -1.
        binding.cameraIndicator.currentIndex = filterTags.indexOf("拍照")
    }

    /**
     * 注册光感
     */
    fun registerLightSensor() {
        // Uses the fragment's activity, so it needs the Fragment constructor and an attached
        // fragment.
        sensorManager = fragment.requireActivity()
            .getSystemService(Context.SENSOR_SERVICE) as SensorManager?
        val defaultSensor = sensorManager?.getDefaultSensor(Sensor.TYPE_LIGHT)
        lightSensor = defaultSensor
        // On a device with no light sensor, defaultSensor is null and registerListener returns
        // false without registering anything, so the hint never shows.
        sensorManager?.registerListener(
            lightSensorListener,
            defaultSensor,
            SensorManager.SENSOR_DELAY_NORMAL
        )
    }

    fun setupPreviewAndAnalysis() {
        // KEEP_ONLY_LATEST drops frames the analyzer has not reached yet, so a slow analyzer never
        // builds up a backlog.
        mImageAnalysis =
            ImageAnalysis
                .Builder()
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build()
        // Each frame is closed at once, unread. CameraX sends no further frame until the current
        // one is closed, so closing keeps the stream moving.
        mImageAnalysis.setAnalyzer(executor) { imageProxy ->
            imageProxy.close()
        }

        // Capture is rebuilt here as well, so it uses the current flashMode and aspectRatio
        // alongside the new preview.
        buildImageCapture()

        // Preview reads the same aspectRatio value that buildImageCapture does.
        mPreview = Preview.Builder().setTargetAspectRatio(aspectRatio).build()

        // Frames go to previewView in the inflated layout once the use cases are bound.
        mPreview.setSurfaceProvider(binding.previewView.surfaceProvider)
        /**
         * 用于预览
         */
        mCameraSelector =
            CameraSelector
                .Builder()
                .requireLensFacing(lensFacing)
                .build()
    }

    /**
     * 双指缩放预览
     */
    fun initZoomGesture() {
        // Reads mCameraInfo, so it must run after a bind. The listener keeps the zoomState it was
        // given, so after bindUseCases(1) switches the lens, calling this again hands it the new
        // camera's state.
        val zoomState = mCameraInfo.zoomState
        // Pinch zoom, tap to focus, exposure drag and the swipe between modes (CameraTouchListener).
        binding.previewView.setOnTouchListener(CameraTouchListener(mContext).apply { target = CameraLiveDataBinding(this@CameraView, zoomState) })
    }

    fun showWatermark() {
        // Clearing the container leaves a single watermark view. The count check only skips the
        // call when nothing is there yet.
        if (binding.contentLayout.childCount > 0) {
            binding.contentLayout.removeAllViews()
        }
        val markView = WaterMarkView(mContext)
        waterMarkView = markView
        // The new view takes the current markStatus. That field starts from the name stored under
        // the key markStatus, or LVYOU if none is stored, and JobCategory.valueOf throws if the
        // stored name is not one of its constants.
        markView.status = markStatus
        /**
         * 防止水印叠加
         */
        timerScope.cancelChildren()
        // The previous repeating job is cancelled just above, so only the current watermark's time
        // text, address and weather refresh, every 2000 ms.
        timerScope.repeatAction(2000L, WaterMarkRefreshAction(this))

        // saveImage later draws this container onto each photo, so what shows here is what the
        // saved image carries.
        binding.contentLayout.addView(markView)
    }

    fun setCameraTip(content: String, show: Boolean) {
        // An empty content keeps the previous tip text, and only the visibility changes.
        if (!TextUtils.isEmpty(content)) {
            binding.cameraTipText.text = content
        }
        // The tip and the open-camera button always show and hide together.
        if (show) {
            binding.cameraTipText.visible()
            binding.openCameraButton.visible()
        } else {
            binding.cameraTipText.gone()
            binding.openCameraButton.gone()
        }
    }

    fun loadThumbnail(thumbnailUri: Uri?) {
        val imageView = binding.btnGallery
        // Uses Coil's shared image loader for the gallery button's context.
        val imageLoader = coil.Coil.imageLoader(imageView.context)
        // A successful load is cropped to a circle. A null uri shows ic_default_img through
        // fallback, and a failed load shows it through error.
        val request =
            ImageRequest.Builder(imageView.context)
                .data(thumbnailUri)
                .target(imageView)
                .placeholder(R.mipmap.ic_default_img)
                .error(R.mipmap.ic_default_img)
                .fallback(R.mipmap.ic_default_img)
                .transformations(coil.transform.CircleCropTransformation())
                .listener(object : ImageRequest.Listener {
                    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                        // lastPictureUri changes only when the image actually loads, so a failed
                        // request leaves the previous uri in place.
                        lastPictureUri = thumbnailUri
                    }
                })
                .build()

        // enqueue returns at once, and the image is set on the button later.
        imageLoader.enqueue(request)
    }

    /**
     * 高亮显示缩小比例按钮
     */
    fun highlightZoomButton(currentZoomRatio: Float) {
        // The ranges decide which button is highlighted: 1.0 lights 1x, 2.0 lights 2x and 10.0
        // lights 10x. The chosen button gets bg_7ffce006_circle with color_fce006 text, and the
        // other two get bg_7f000000_circle with white text.
        when (currentZoomRatio) {
            in 0.0F..1.5F -> {
                binding.multiple1xText.background = ContextCompat.getDrawable(
                    mContext,
                    R.drawable.bg_7ffce006_circle
                )
                binding.multiple2xText.background =
                    ContextCompat.getDrawable(mContext, R.drawable.bg_7f000000_circle)
                binding.multiple10xText.background =
                    ContextCompat.getDrawable(mContext, R.drawable.bg_7f000000_circle)

                binding.multiple1xText.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.color_fce006
                    )
                )
                binding.multiple2xText.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                binding.multiple10xText.setTextColor(ContextCompat.getColor(mContext, R.color.white))
            }
            in 1.6F..8.0F -> {
                binding.multiple1xText.background =
                    ContextCompat.getDrawable(mContext, R.drawable.bg_7f000000_circle)
                binding.multiple2xText.background = ContextCompat.getDrawable(
                    mContext,
                    R.drawable.bg_7ffce006_circle
                )
                binding.multiple10xText.background =
                    ContextCompat.getDrawable(mContext, R.drawable.bg_7f000000_circle)

                binding.multiple1xText.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                binding.multiple2xText.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.color_fce006
                    )
                )
                binding.multiple10xText.setTextColor(ContextCompat.getColor(mContext, R.color.white))
            }
            in 8.1F..10.0F -> {
                binding.multiple1xText.background =
                    ContextCompat.getDrawable(mContext, R.drawable.bg_7f000000_circle)
                binding.multiple2xText.background =
                    ContextCompat.getDrawable(mContext, R.drawable.bg_7f000000_circle)
                binding.multiple10xText.background = ContextCompat.getDrawable(
                    mContext,
                    R.drawable.bg_7ffce006_circle
                )

                binding.multiple1xText.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                binding.multiple2xText.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                binding.multiple10xText.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.color_fce006
                    )
                )
            }
        }
    }

    fun setAmapLocation(aMapLocation: AMapLocation) {
        this.aMapLocation = aMapLocation
    }

    fun setAnimation(lightViewAnimation: Boolean) {
        // Passing false lets showFlashlightTip start a new blink on its next low-light reading.
        isLightViewAnimation = lightViewAnimation
    }

    fun setWeather(weatherEntity: WeatherEntity) {
        this.weatherEntity = weatherEntity
    }

    fun setWeatherText(content: String) {
        binding.weatherText.text = content
    }

    fun setOnMoreClickListener(backListener: CameraCallback) {
        this.moreClickListener = backListener
    }

    /**
     * 更新闪光灯标识
     */
    fun updateFlashModeFlags() {
        // Needs mCameraControl and mImageCapture from a bind. Only mode 4 turns the torch on;
        // every other listed mode turns it off and sets the capture flash directly. An unlisted
        // value changes nothing.
        when (flashMode) {
            0 -> {
                mCameraControl.enableTorch(false)
                mImageCapture.flashMode = ImageCapture.FLASH_MODE_AUTO
                binding.switchFlashImage.setImageResource(R.mipmap.ic_flash_zidong_white_selected)
                binding.flashlightImage.setImageResource(R.mipmap.ic_flashlight_normal)
            }
            1 -> {
                mCameraControl.enableTorch(false)
                mImageCapture.flashMode = ImageCapture.FLASH_MODE_ON
                binding.switchFlashImage.setImageResource(R.mipmap.ic_flash_dakai_white_selected)
                binding.flashlightImage.setImageResource(R.mipmap.ic_flashlight_normal)
            }
            2 -> {
                mCameraControl.enableTorch(false)
                mImageCapture.flashMode = ImageCapture.FLASH_MODE_OFF
                binding.switchFlashImage.setImageResource(R.mipmap.ic_flash_close)
                binding.flashlightImage.setImageResource(R.mipmap.ic_flashlight_normal)
            }
            4 -> {
                // The capture flash is off while the torch stays lit. Clearing the animation stops
                // the low-light blink, and showFlashlightTip starts none while the mode is 4.
                mImageCapture.flashMode = ImageCapture.FLASH_MODE_OFF
                mCameraControl.enableTorch(true)
                binding.switchFlashImage.setImageResource(R.mipmap.ic_flash_changliang_white_selected)
                binding.flashlightImage.setImageResource(R.mipmap.ic_flashlight_selected)
                binding.flashlightImage.clearAnimation()
            }
            5 -> {
                mCameraControl.enableTorch(false)
                mImageCapture.flashMode = ImageCapture.FLASH_MODE_AUTO
                binding.switchFlashImage.setImageResource(R.mipmap.ic_flash_yejian_white_selected)
                binding.flashlightImage.setImageResource(R.mipmap.ic_flashlight_normal)
            }
        }
    }

    /**
     * 设置最后一个图片缩略图
     */
    fun refreshLatestMedia() {
        // Runs later on the main thread. If the button is not attached yet, the action waits until
        // it is.
        binding.btnGallery.post {
            // An empty media list resets the button to the default image and hides albumCoilImage.
            // The visibility check skips the change when it is already invisible.
            if (MediaUtils.getMediaEntities().isEmpty()) {
                binding.btnGallery.setImageResource(R.mipmap.ic_default_img)
                val albumCoil = binding.albumCoilImage
                if (albumCoil.visibility != View.INVISIBLE) {
                    albumCoil.visibility = View.INVISIBLE
                }
            } else {
                /** 第一个画廊缩略图 */
                val latestMedia = MediaUtils.getMediaEntities().firstOrNull()
                // The first entry of getMediaEntities is taken as the latest. lastPictureUri is
                // set before the load, and loadThumbnail sets it again on success.
                if (latestMedia != null) {
                    binding.albumCoilImage.visible()
                    val uri = latestMedia.uri
                    lastPictureUri = uri
                    loadThumbnail(uri)
                }
            }
        }
    }

    /**
     * 光线不足时显示补光灯按钮并闪烁
     */
    fun showFlashlightTip(show: Boolean) {
        // Called on every sensor event. isLightViewAnimation keeps one blink running instead of
        // restarting it at each reading.
        if (show) {
            binding.flashlightImage.visible()
            if (flashMode != 4 && !isLightViewAnimation) {
                // Fades from 0 to 1 over 500 ms and back again, forever, so one full blink takes
                // one second.
                val animation: Animation = AlphaAnimation(0.0f, 1.0f)
                animation.duration = 500L
                animation.repeatMode = Animation.REVERSE
                animation.repeatCount = Animation.INFINITE
                animation.interpolator = LinearInterpolator()
                binding.flashlightImage.startAnimation(animation)
                isLightViewAnimation = true
            }
        } else {
            isLightViewAnimation = false
            // In torch mode (4) the button stays visible even in bright light. In every other mode
            // it is hidden and its blink is stopped.
            if (flashMode != 4) {
                binding.flashlightImage.clearAnimation()
                binding.flashlightImage.gone()
            } else {
                binding.flashlightImage.visible()
            }
        }
    }

    /**
     * 保存图片到本地相册媒体数据库
     * @param picturePath 图片路径
     */
    fun saveAndScanFile(picturePath: String) {
        // From Android Q the file goes into the media store on a background pool. The task is
        // skipped if the pool is shut down or its queue holds exactly 128 entries. The task
        // (CameraViewTask's kind 13) then finds the new row and shows its thumbnail.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // 执行异步任务
            val runnable = androidx.camera.camera2.internal.compat.workaround.CameraViewTask(13, this, picturePath)
            val pool = AppExecutors.executor
            if (pool.queue.size != 128 && !pool.isShutdown) {
                pool.execute(runnable)
            }
        } else {
            // Before Android Q the file is scanned where it lies. The app context comes from
            // AppContextHolder, and if none is set this throws before anything is scanned.
            val app = AppContextHolder.app
                ?: throw RuntimeException("Utils::Init::Invoke init(context) first!")
            MediaScannerConnection.scanFile(
                app,
                arrayOf(picturePath),
                arrayOf("image/jpeg"),
                null
            )
            // scanFile works asynchronously, so looking the file up by name right afterwards may
            // find no row yet. In that case the newest media item is shown instead.
            val uri = MediaUtils.findImageUri(mContext, MediaUtils.getFileName(picturePath))
            lastPictureUri = uri
            if (uri != null) {
                loadThumbnail(uri)
            } else {
                refreshLatestMedia()
            }
        }
    }

    private fun saveImage() {
        // Runs in the fragment's lifecycleScope, so the capture is not started once that lifecycle
        // is destroyed. withContext(Main) makes sure takePicture is called on the main thread.
        fragment.lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                // The in-memory callback form: the photo arrives as an ImageProxy, and this code
                // writes the file itself, on executor, which is the main thread.
                mImageCapture.takePicture(
                    executor,
                    object : ImageCapture.OnImageCapturedCallback() {
                        override fun onCaptureSuccess(image: ImageProxy) {
                            super.onCaptureSuccess(image)

                            // The shutter sound plays only after a successful capture. create
                            // returns null if the sound cannot be prepared, and the player
                            // releases itself when it finishes.
                            val mediaPlayer: MediaPlayer? = MediaPlayer.create(context, R.raw.shutter_sound)
                            // 设置音频文件播放结束后释放对象
                            mediaPlayer?.setOnCompletionListener { mp -> mp.release() }
                            mediaPlayer?.start()

                            // toBitmap gives the captured image before any rotation.
                            // rotationDegrees below says how far to turn it.
                            var mRotationBitmap = image.toBitmap()

                            /**
                             * 如果是前置摄像头并且拍摄出来的镜像翻转
                             */
                            if (lensFacing == CameraSelector.LENS_FACING_FRONT) {
                                // For the front lens the bitmap is flipped top to bottom (y scaled
                                // by -1) before the rotation, so the flip acts on the image as the
                                // sensor delivered it.
                                val flipMatrix = Matrix().apply {
                                    postScale(1f, -1f)
                                }
                                mRotationBitmap = Bitmap.createBitmap(
                                    mRotationBitmap, 0, 0, mRotationBitmap.width, mRotationBitmap.height, flipMatrix, true
                                )
                            }

                            val degree = image.imageInfo.rotationDegrees

                            // With 90 degrees, a 4000×3000 bitmap becomes 3000×4000. With 0, the
                            // copy keeps its size.
                            val matrix = Matrix().apply {
                                postRotate(degree.toFloat())
                            }

                            /**
                             * 拍摄后照片旋转
                             */
                            val resultBitmap = Bitmap.createBitmap(
                                mRotationBitmap, 0, 0, mRotationBitmap.width, mRotationBitmap.height, matrix, true
                            )

                            // A zero width or height means the watermark container was never laid
                            // out. In that case only the rotated photo is saved.
                            if (binding.contentLayout.measuredWidth != 0 && binding.contentLayout.measuredHeight != 0) {
                                val viewWidth = binding.contentLayout.measuredWidth
                                val viewHeight = binding.contentLayout.measuredHeight

                                // 测量并布局视图
                                binding.contentLayout.measure(
                                    View.MeasureSpec.makeMeasureSpec(viewWidth, View.MeasureSpec.EXACTLY),
                                    View.MeasureSpec.makeMeasureSpec(viewHeight, View.MeasureSpec.EXACTLY)
                                )
                                // Measures the container exactly at its current size and lays it
                                // out at the origin, then draws it into an offscreen bitmap.
                                binding.contentLayout.layout(
                                    0,
                                    0,
                                    binding.contentLayout.measuredWidth,
                                    binding.contentLayout.measuredHeight
                                )
                                // ARGB_8888 keeps the transparent areas around the watermark, so
                                // only its drawn parts cover the photo.
                                val watermarkBitmap =
                                    Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888)
                                val canvas = Canvas(watermarkBitmap)
                                binding.contentLayout.draw(canvas)
                                val resultWidth = resultBitmap.width
                                val resultHeight = resultBitmap.height

                                // 内容视图最多占图片宽高的 40%
                                val contentViewWidth: Float = resultWidth * 0.4f
                                val contentViewHeight: Float = resultHeight * 0.4f

                                // 计算内容视图的缩放比例
                                val scaleContentViewWidth = contentViewWidth / watermarkBitmap.width
                                val scaleContentViewHeight = contentViewHeight / watermarkBitmap.height
                                // The smaller factor keeps the watermark's shape and fits both
                                // limits. A 4000×3000 photo allows 1600×1200. A 1080×600 container
                                // gives 1.48 by width and 2.0 by height, so it is scaled by 1.48
                                // to about 1600×888.
                                val scale = min(scaleContentViewWidth, scaleContentViewHeight)

                                // 缩放 watermarkBitmap，使其在指定范围内
                                val scaledWatermarkBitmap = Bitmap.createScaledBitmap(watermarkBitmap, (watermarkBitmap.width * scale).toInt(), (watermarkBitmap.height * scale).toInt(), true)
                                val bitmap =
                                    Bitmap.createBitmap(
                                        resultBitmap.width,
                                        resultBitmap.height,
                                        resultBitmap.config
                                    )
                                // A new bitmap with the photo's size and config. The photo is
                                // drawn first, then the watermark on top at the top-left corner
                                // (0, 0).
                                val mCanvas = Canvas(bitmap)
                                // 在画布上绘制图片和遮罩
                                mCanvas.drawBitmap(resultBitmap, 0f, 0f, null)
                                // 设置 遮罩 位置
                                mCanvas.drawBitmap(scaledWatermarkBitmap, 0f, 0f, null)

                                // 将绘制结果保存到文件
                                val file = File(
                                    CacheDirectories.instance!!.imageDir,
                                    UUID.randomUUID().toString() + ".jpg"
                                )

                                //write the bytes in file
                                val fos = FileOutputStream(file)
                                // The image is written as JPEG at quality 100 under a random UUID
                                // name in the cache image directory, so every shot gets a new
                                // file. The !! above throws if CacheDirectories has no instance.
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)

                                fos.flush()
                                fos.close()

                                // Registers the file in the media store and updates the gallery
                                // thumbnail.
                                saveAndScanFile(file.absolutePath)
                            } else {
                                // 将拍摄结果保存到文件
                                val file = File(
                                    CacheDirectories.instance!!.imageDir,
                                    UUID.randomUUID().toString() + ".jpg"
                                )
                                //write the bytes in file
                                val fos = FileOutputStream(file)
                                resultBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)

                                fos.flush()
                                fos.close()
                                // Same naming, quality and hand-off as the watermarked path, just
                                // without the overlay.
                                saveAndScanFile(file.absolutePath)
                            }

                            // 释放图像
                            image.close()
                        }

                        // Nothing is saved, no sound plays and no thumbnail changes: only the
                        // message tells of it.
                        override fun onError(exception: ImageCaptureException) {
                            super.onError(exception)
                            ToastUtils.showShort(this@CameraView, "拍照失败")
                        }
                    })
            }
        }
    }

}
