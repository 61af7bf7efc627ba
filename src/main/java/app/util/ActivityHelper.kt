/*
 * Gathers unrelated callbacks (OAID results, view padding from window insets, replay buffer
 * creation, phone-number checks, activity tracking, VPN permission intents and Lottie gradient
 * parsing) into one class whose single integer mode picks the branch each callback takes. The
 * constructors set the mode once, and readColorStops may rewrite it while parsing. Because many
 * methods read that same field, one instance behaves consistently across all of its interfaces.
 * The companion adds stateless helpers for the shared EventBus and for opening the in-app browser.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.VpnService
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import com.example.base.browser.BrowserActivity

import app.EventBus
import com.airbnb.lottie.model.content.GradientColor
import java.io.IOException
import com.airbnb.lottie.parser.moshi.JsonReader
import lifecycle.ActivityRegistry
import deviceid.DeviceIds
import oaid.OaidCallback
import oaid.OaidException
import oaid.OaidProvider
import permission.PermissionDelegate
import permission.PermissionIntents
import permission.PermissionUtils
import app.storage.MmkvStore
import windowinsets.InsetsListener

import io.reactivex.internal.operators.observable.ReplayBufferSupplier
import io.reactivex.internal.operators.observable.ReplayBuffer
import io.reactivex.internal.operators.observable.SizeBoundReplayBuffer

import java.util.ArrayList
import java.util.LinkedList

/**
 * Multi-purpose helper; what most members do is selected by [mode].
 */
open class ActivityHelper() : ValueParser,
    ReplayBufferSupplier,
    OaidCallback,
    OaidProvider,
    PermissionDelegate,
    InsetsListener,
    OnApplyWindowInsetsListener {

    /**
     * Branch selector read by most overrides: 0 for OAID handling, 17 for phone-number checks, 22
     * to 24 for inset padding, 26 to consume insets, and -1 to let readColorStops count the stops
     * itself; it is also the argument passed to SizeBoundReplayBuffer.
     */
    @JvmField
    var mode = 0

    constructor(mode: Int) : this() {
        this.mode = mode
    }

    // The second argument only tells this constructor apart; modes outside 2..10 fall back to 1.
    constructor(mode: Int, unused: Int) : this() {
        this.mode = when (mode) {
            in 2..10 -> mode
            else -> 1
        }
    }

    /**
     * Acting as a provider, it reports an error to the callback every time instead of supplying an
     * id.
     */
    override fun fetchOaid(helper: OaidCallback) {
        helper.onError(OaidException("Unsupported"))
    }

    /**
     * In mode 0 the id goes to MmkvStore; every other mode writes it to DeviceIds.oaid.
     */
    override fun onOaidLoaded(oaid: String) {
        when (mode) {
            0 -> MmkvStore.put(oaid, "oaid")
            else -> {
                DeviceIds.oaid = oaid
            }
        }
    }

    /**
     * Mode 0 ignores the failure; any other mode overwrites DeviceIds.oaid with an empty string.
     */
    override fun onError(error: Exception) {
        when (mode) {
            0 -> {
            }
            else -> {
                DeviceIds.oaid = ""
            }
        }
    }

    /**
     * Modes 22 to 24 pad all sides, drop the bottom, or drop the top; any other mode keeps padding
     * only on the sides the view is attached to.
     */
    override fun applyInsets(view: View, insets: Insets) {
        when (mode) {
            22 -> view.setPadding(insets.left, insets.top, insets.right, insets.bottom)

            23 -> view.setPadding(insets.left, insets.top, insets.right, 0)

            24 -> view.setPadding(insets.left, 0, insets.right, insets.bottom)

            else -> {
                var left = insets.left
                var top = insets.top
                var right = insets.right
                var bottom = insets.bottom

                // Drop the padding on the sides the view is not anchored to.
                val lp = view.layoutParams
                // For a WRAP_CONTENT width with leftToLeft set to the parent, the view hugs the
                // left edge, so the right inset becomes 0; a left-anchored header would keep
                // insets.left and get no right padding.
                if (lp is ConstraintLayout.LayoutParams) {
                    if (lp.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                        if (lp.leftToLeft == ConstraintLayout.LayoutParams.PARENT_ID) {
                            right = 0
                        } else if (lp.rightToRight == ConstraintLayout.LayoutParams.PARENT_ID) {
                            left = 0
                        }
                    }
                    if (lp.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                        if (lp.topToTop == ConstraintLayout.LayoutParams.PARENT_ID) {
                            bottom = 0
                        } else if (lp.bottomToBottom == ConstraintLayout.LayoutParams.PARENT_ID) {
                            top = 0
                        }
                    }
                } else {
                    // Views outside a ConstraintLayout or FrameLayout, or with unspecified
                    // gravity, are treated as anchored top-left.
                    var gravity = if (lp is FrameLayout.LayoutParams) lp.gravity else FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY
                    if (gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) {
                        gravity = Gravity.LEFT or Gravity.TOP
                    }
                    // Only a view that does not fill its parent on an axis loses the far-side
                    // inset; centred gravity matches neither branch and keeps both sides.
                    if (lp.width != ViewGroup.LayoutParams.MATCH_PARENT) {
                        when (gravity and Gravity.HORIZONTAL_GRAVITY_MASK) {
                            Gravity.LEFT -> right = 0
                            Gravity.RIGHT -> left = 0
                        }
                    }
                    if (lp.height != ViewGroup.LayoutParams.MATCH_PARENT) {
                        when (gravity and Gravity.VERTICAL_GRAVITY_MASK) {
                            Gravity.TOP -> bottom = 0
                            Gravity.BOTTOM -> top = 0
                        }
                    }
                }
                val result = Insets.of(left, top, right, bottom)
                view.setPadding(result.left, result.top, result.right, result.bottom)
            }
        }
    }

    /**
     * The mode value becomes the argument of the size-bounded replay buffer.
     */
    override fun call(): ReplayBuffer = SizeBoundReplayBuffer(mode)

    fun containsPhoneNumber(text: SpannableStringBuilder, rangeStart: Int, end: Int): Boolean {
        return when (mode) {
            // The mode 17 branch rejects a span containing any character above code 256, a
            // following character below 256 that is not whitespace and not one of the characters
            // in "[$]", or a preceding '@'.
            17 -> {
                var i = rangeStart
                try {
                    while (i < end) {
                        if (text[i].code > 256) {
                            return false
                        }
                        i++
                    }
                    // Reading text[end] throws when the span ends at the text's end; the inner
                    // catch ignores that so the following '@' check still runs.
                    try {
                        val c = text[end]
                        if (c.code < 256 && "[$]".indexOf(c) < 0 && !c.isWhitespace()) {
                            return false
                        }
                    } catch (e: Exception) {
                    }
                    if (rangeStart != 0 && text[rangeStart - 1] == '@') {
                        return false
                    }
                    true
                } catch (e: Exception) {
                    true
                }
            }
            else -> {
                // In every other mode, a span counts as a match once it holds at least seven
                // digits; "555-1234" reaches seven at its last character.
                var matchNumber = 0
                var i = rangeStart
                while (i < end) {
                    if (text[i].isDigit() && ++matchNumber >= 7) {
                        return true
                    }
                    i++
                }
                false
            }
        }
    }

    fun addActivity(activity: Activity) {
        when (mode) {
            2 -> getActivities().add(activity)
            else -> getActivities().add(activity)
        }
    }

    /**
     * Every mode selects the ActivityRegistry list, so addActivity follows the same choice.
     */
    fun getActivities(): LinkedList<Activity> {
        return when (mode) {
            2 -> ActivityRegistry.activities.value
            else -> ActivityRegistry.activities.value
        }
    }

    /**
     * For BIND_VPN_SERVICE, the VPN consent intent is returned when it is usable; otherwise, and
     * for every other permission, the app-details settings screen is returned.
     */
    fun prepareVpnIntent(context: Activity, vpnPermission: String): Intent {
        return if (PermissionUtils.equalsPermission(
                        vpnPermission,
                        "android.permission.BIND_VPN_SERVICE"
                )
        ) {
            // VpnService.prepare returns null once the user has already granted VPN consent.
            val vpnIntent = VpnService.prepare(context)
            if (!PermissionUtils.isIntentAvailable(context, vpnIntent)) {
                PermissionIntents.getAppDetailsIntent(context)
            } else vpnIntent
        } else PermissionIntents.getAppDetailsIntent(context)
    }

    /**
     * True for any permission other than BIND_VPN_SERVICE; for that one, true only when prepare
     * returns null, meaning consent is already granted.
     */
    fun hasVpnPermission(context: Context?, vpnPermission: String): Boolean {
        return !PermissionUtils.equalsPermission(
                vpnPermission, "android.permission.BIND_VPN_SERVICE") || VpnService.prepare(context) == null
    }

    fun isEnabled(): Boolean {
        return false
    }

    /**
     * Mode 26 consumes the insets so views below this one receive none; other modes pass them on
     * unchanged.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        return when (mode) {
            26 -> WindowInsetsCompat.CONSUMED
            else -> insets
        }
    }

    companion object {

        /**
         * Returns the process-wide EventBus, created on first access.
         */
        @JvmStatic
        fun getInstance(): EventBus = EventBus.lazyInstance.value

        @JvmStatic
        fun openBrowser(context: Context?, title: String?, url: String?) {
            val intent = Intent(context, BrowserActivity::class.java)
            intent.putExtra("arg_title", title)
            intent.putExtra("arg_url", url)
            intent.putExtra("arg_show_menu", false)
            // NEW_TASK lets a non-Activity context such as the application context start the
            // browser.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // With a null context, the intent is built but nothing is started.
            context?.startActivity(intent)
        }

    }

    /**
     * Reads gradient stops as (position, r, g, b) groups, optionally followed by
     * (position, opacity) pairs that are interpolated into the colors' alpha.
     */
    @Throws(IOException::class)
    override fun readColorStops(reader: JsonReader, gammaCorrection: Float): Any {
        val colors = ArrayList<Float>()
        // The stops may be wrapped in a JSON array or read as the values remaining at the reader's
        // current level.
        val isArray = reader.peek() === JsonReader.Token.BEGIN_ARRAY
        if (isArray) {
            reader.beginArray()
        }

        while (reader.hasNext()) {
            colors.add(reader.nextDouble().toFloat())
        }

        if (isArray) {
            reader.endArray()
        }
        // Mode -1 means the stop count is unknown, so it is derived from the value count: 8 values
        // give 2 stops. The result is stored in mode, so later calls on this instance reuse that
        // count.
        if (mode == -1) {
            mode = colors.size / 4
        }

        val positions = FloatArray(mode)
        val colorInts = IntArray(mode)

        var r = 0
        var g = 0
        var b = 0
        // Each stop takes four values: a position, then red, green and blue as fractions that are
        // scaled to 0..255. A green of 0.5 becomes 127, and alpha starts at 255.
        for (i in 0 until mode * 4) {
            val colorIndex = i / 4
            val color = colors[i].toDouble()
            when (i % 4) {
                0 -> {
                    positions[colorIndex] = color.toFloat()
                }
                1 -> {
                    r = (color * 255).toInt()
                }
                2 -> {
                    g = (color * 255).toInt()
                }
                3 -> {
                    b = (color * 255).toInt()
                    val a = 255
                    colorInts[colorIndex] = Color.argb(a, r, g, b)
                }
            }
        }
        val result = GradientColor(positions, colorInts)
        // Values after the mode * 4 colour values are (position, opacity) pairs that override the
        // alpha of each colour.
        if (colors.size > mode * 4) {

            val otherPositionCount = (colors.size - mode * 4) / 2
            val otherPositions = DoubleArray(otherPositionCount)
            val otherOpacities = DoubleArray(otherPositionCount)
            var index = 0
            // Because mode * 4 is always even, even indices hold positions and odd indices hold
            // opacities, so index advances once per complete pair.
            for (i in mode * 4 until colors.size) {
                if (i % 2 == 0) {
                    otherPositions[index] = colors[i].toDouble()
                } else {
                    otherOpacities[index] = colors[i].toDouble()
                    index++
                }
            }

            for (i in result.colors.indices) {
                val offset: Double = result.positions[i].toDouble()
                val intColor = result.colors[i]

                var opacity: Double? = null
                // The stop's alpha is interpolated between the first pair of opacity points whose
                // upper position reaches the stop. With mode 2 and pairs (0, 1) and (1, 0.5), a
                // stop at position 1 gets progress 1 and opacity 0.5, while a stop at position 0
                // gets opacity 1.
                for (k in 1 until otherPositionCount) {
                    val point1 = otherPositions[k - 1]
                    val point2 = otherPositions[k]
                    if (point2 >= offset) {
                        val opacity1: Double = otherOpacities[k - 1]
                        val opacity2: Double = otherOpacities[k]
                        val progress = (offset - point1) / (point2 - point1)
                        opacity = opacity1 + (opacity2 - opacity1) * progress
                        break
                    }
                }
                // A stop beyond every opacity position takes the last opacity.
                if (opacity == null) {
                    opacity = otherOpacities[otherPositionCount - 1]
                }
                // The alpha is replaced while the RGB channels are kept: opacity 0.5 gives alpha
                // 127.
                result.colors[i] = Color.argb(
                        (opacity * 255).toInt(),
                        Color.red(intColor),
                        Color.green(intColor),
                        Color.blue(intColor)
                )
            }
        }
        return result
    }

}
