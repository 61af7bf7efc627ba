/*
 * Turns touch gestures on the camera preview into camera actions when type is 0; for other types
 * most callbacks fall back to SimpleOnGestureListener. On a non-front lens, a single tap starts
 * autofocus at the tap point, shows the focus box and places the brightness bar beside it. A
 * vertical drag while that bar is visible changes exposure compensation, horizontal drags step the
 * mode indicator, and a double tap toggles zoom. Each handler reaches the camera by casting owner
 * to CameraTouchListener and its target to CameraLiveDataBinding, and does nothing while target is
 * null.
 */
package com.dalrodor.camera.weight

import android.content.Context
import android.graphics.Point
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.FocusMeteringAction.FLAG_AF
import util.CommonUtils.dipToPixels
import ext.show
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import utils.AppContextHolder

/**
 * 手势监听器：type 为 0 时处理相机预览手势，为 1 时处理图片长按，为 2 时处理 QMUITabView 点击
 */
class CameraGestureListener(val type: Int, val owner: Any) : GestureDetector.SimpleOnGestureListener() {

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return when (type) {
            else -> super.onSingleTapUp(e)
        }
    }

    override fun onLongPress(e: MotionEvent) {
        when (type) {
            // 相机预览不处理长按
            0 -> (owner as CameraTouchListener).target
        }
    }

    override fun onDown(e: MotionEvent): Boolean {
        return when (type) {
            0 -> {
                val listener = owner as CameraTouchListener
                // Clearing swipeHandled on every new touch lets the next horizontal swipe in
                // onScroll switch the indicator again.
                listener.target?.let {
                    (it as CameraLiveDataBinding).cameraView.swipeHandled = false
                }
                true
            }
            else -> super.onDown(e)
        }
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        when (type) {
            0 -> {
                val listener = owner as CameraTouchListener
                listener.target?.let {
                    val x = e.x
                    val y = e.y
                    val cameraView = (it as CameraLiveDataBinding).cameraView
                    // On the front lens a tap does nothing here but is still reported as handled.
                    if (cameraView.lensFacing != CameraSelector.LENS_FACING_FRONT) {
                        val factory = cameraView.binding.previewView.meteringPointFactory
                        val point = factory.createPoint(x, y)
                        // FLAG_AF limits the action to autofocus, and the focus and metering
                        // action is cancelled again after 3 seconds.
                        val action = FocusMeteringAction.Builder(point, FLAG_AF)
                            .setAutoCancelDuration(3, TimeUnit.SECONDS)
                            .build()

                        // 显示聚焦动画
                        cameraView.binding.focusView.showFocusAnim(Point(x.toInt(), y.toInt()))
                        // 对焦
                        val future = cameraView.mCameraControl.startFocusAndMetering(action)
                        // 对焦结果回调
                        future.addListener(
                            androidx.camera.camera2.internal.compat.workaround.CameraViewTask(future, cameraView),
                            cameraView.provideExecutor()
                        )

                        // Disposing the previous countdown before starting a new one leaves only
                        // the newest 3-second timer pending, so repeated taps restart the wait.
                        cameraView.brightnessHideTimer?.dispose()
                        cameraView.brightnessHideTimer = com.bumptech.glide.Countdown.ofSeconds(3L)
                            .subscribe(VisibilityConsumer(cameraView, 0))

                        // 获取屏幕宽度
                        val context = AppContextHolder.context
                            ?: throw RuntimeException("Utils::Init::Invoke init(context) first!")
                        // If the window service is unavailable, screenWidth stays -1, the check
                        // below is false for any non-negative x, and the bar goes to the left of
                        // the focus box.
                        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
                        var screenWidth = -1
                        if (windowManager != null) {
                            val size = Point()
                            windowManager.defaultDisplay.getRealSize(size)
                            screenWidth = size.x
                        }

                        // 根据点击位置把亮度条放在对焦框的右侧或左侧
                        if (x.toDouble() < screenWidth * 0.8) {
                            cameraView.binding.brightnessLayout.layoutParams.apply {
                                this as FrameLayout.LayoutParams
                                // The bar's top sits 50 dp above the tap, and the layout params
                                // are assigned back so the new margins take effect.
                                topMargin = (y - dipToPixels(50)).toInt()
                                leftMargin = (x + cameraView.binding.focusView.measuredWidth).toInt()
                            }
                                .also { l -> cameraView.binding.brightnessLayout.layoutParams = l }
                        } else {
                            cameraView.binding.brightnessLayout.layoutParams.apply {
                                this as FrameLayout.LayoutParams
                                topMargin = (y - dipToPixels(50)).toInt()
                                leftMargin = (x - cameraView.binding.focusView.measuredWidth).toInt()
                            }
                                .also { l -> cameraView.binding.brightnessLayout.layoutParams = l }
                        }

                        cameraView.binding.brightnessLayout.show()
                    }
                }
                return true
            }
            else -> return super.onSingleTapConfirmed(e)
        }
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        when (type) {
            0 -> {
                val listener = owner as CameraTouchListener
                listener.target?.let {
                    val callback = it as CameraLiveDataBinding
                    val info = callback.liveData
                    val state = info.value
                    val cameraView = callback.cameraView
                    state?.let { s ->
                        if (s.zoomRatio > s.minZoomRatio) {
                            cameraView.mCameraControl.setLinearZoom(0.0f)
                        } else {
                            cameraView.mCameraControl.setLinearZoom(0.5f)
                        }
                    }
                    info.value?.let { s -> cameraView.highlightZoomButton(s.zoomRatio) }
                }
                return true
            }
            else -> return super.onDoubleTap(e)
        }
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        when (type) {
            0 -> {
                val listener = owner as CameraTouchListener
                listener.target?.let {
                    val cameraView = (it as CameraLiveDataBinding).cameraView
                    val brightness = cameraView.binding.brightnessLayout
                    val focus = cameraView.binding.focusView
                    // Exposure changes only while the brightness bar is visible, which the tap
                    // handler arranges; the swipe checks below run in either case.
                    if (brightness.visibility == View.VISIBLE) {
                        focus.show()
                        // Dragging down gives a negative distanceY, which moves brightnessOffset and the
                        // thumb downward.
                        cameraView.brightnessOffset -= distanceY
                        // For example, with 100 dp = 200 px, half is 100. So brightnessOffset 25 gives
                        // ratio 0.25, and with a lower bound of -12 the index is -3.
                        val ratio = cameraView.brightnessOffset / (dipToPixels(100) / 2)
                        // The index is computed from the offset before the clamp further down, but
                        // coerceIn keeps it inside the camera's exposure compensation range.
                        cameraView.exposureIndex = (ratio *
                                cameraView.mCameraInfo.exposureState.exposureCompensationRange.lower).coerceIn(
                            cameraView.mCameraInfo.exposureState.exposureCompensationRange.lower.toFloat(),
                            cameraView.mCameraInfo.exposureState.exposureCompensationRange.upper.toFloat()
                        )

                        // 限制 brightnessOffset 的范围，确保不会超出 dipToPixels(100) 的范围
                        val maxY =
                            (dipToPixels(100) / 2) - (cameraView.binding.brightnessImage.height / 2)
                        // With a 200 px track and a 40 px thumb, maxY is 100 - 20 = 80, so the
                        // offset stays within -80..80 and the thumb cannot leave the track.
                        cameraView.brightnessOffset = max(-maxY.toFloat(), min(cameraView.brightnessOffset, maxY.toFloat()))

                        // 设置新的 marginTop
                        (cameraView.binding.brightnessImage.layoutParams as FrameLayout.LayoutParams).apply {
                            topMargin = cameraView.brightnessOffset.toInt()
                        }.also { l -> cameraView.binding.brightnessImage.layoutParams = l }

                        // 设置新的曝光补偿值
                        cameraView.mCameraControl.setExposureCompensationIndex(cameraView.exposureIndex.toInt())
                        // Every drag step restarts the 3-second countdown, so it can only run out
                        // once dragging stops.
                        cameraView.brightnessHideTimer?.dispose()
                        cameraView.brightnessHideTimer = com.bumptech.glide.Countdown.ofSeconds(3L)
                            .subscribe(VisibilityConsumer(cameraView, 1))
                    }

                    val start = e1!!
                    // A swipe counts once the finger has moved more than 100 px horizontally from
                    // the gesture start while staying under 100 px vertically. Because onScroll
                    // fires many times per drag, swipeHandled limits each touch to one indicator
                    // step.
                    when {
                        start.x - e2.x > 100 && abs(start.y - e2.y) < 100 -> {
                            // 左滑：指示器切换到下一项
                            if (!cameraView.swipeHandled) {
                                cameraView.swipeHandled = true
                                val indicator = cameraView.binding.cameraIndicator
                                indicator.scrollToChild(indicator.getChildAt(indicator.currentIndex + 1))
                            }
                        }

                        start.x - e2.x < -100 && abs(start.y - e2.y) < 100 -> {
                            // 右滑：指示器切换到上一项
                            if (!cameraView.swipeHandled) {
                                cameraView.swipeHandled = true
                                val indicator = cameraView.binding.cameraIndicator
                                indicator.scrollToChild(indicator.getChildAt(indicator.currentIndex - 1))
                            }
                        }
                    }
                }
                return true
            }
            else -> return super.onScroll(e1, e2, distanceX, distanceY)
        }
    }

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        return when (type) {
            // Flings on the preview are consumed without any action.
            0 -> true
            else -> super.onFling(e1, e2, velocityX, velocityY)
        }
    }

    // 将对焦框移动到点击位置并播放对焦动画
    private fun FocusImageView.showFocusAnim(point: Point) {
        // If any of the three image resources is still -1, the method throws instead of showing
        // the box.
        if (focusImageRes == -1 || successImageRes == -1 || failImageRes == -1) {
            throw RuntimeException("focus image is null")
        }
        val params = layoutParams as FrameLayout.LayoutParams
        // The margins centre the box on the tap: a tap at (300, 500) with an 80x80 box gives
        // leftMargin 260 and topMargin 460.
        params.topMargin = point.y - measuredHeight / 2
        params.leftMargin = point.x - measuredWidth / 2
        layoutParams = params
        // An earlier focus's hide task (posted under this view) would hide the new box early.
        handler?.removeCallbacksAndMessages(this)
        visibility = View.VISIBLE
        setImageResource(focusImageRes)
        startAnimation(focusAnimation)
    }
}
