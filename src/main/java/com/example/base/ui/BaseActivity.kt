/*
 * Hosts one subclass-supplied content fragment in a shared layout, with skinnable inflation,
 * transparent system bars and dark status-bar text. onCreate installs the QMUI inflater factory,
 * reads the AppConfigReader instance, inflates the layout and adds the fragment only when none was
 * restored. Tapping outside a focused EditText hides the soft keyboard. While started, the
 * activity is kept in the reader's weak-reference list and the current config is applied to its
 * content view.
 */
package com.example.base.ui

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.LayoutInflaterCompat
import androidx.fragment.app.Fragment
import com.example.base.R
import com.gyf.immersionbar.OSUtils
import com.gyf.immersionbar.ImmersionBar
import app.tracking.initialize
import config.AppConfigReader
import com.qmuiteam.qmui.skin.QMUISkinLayoutInflaterFactory
import java.lang.ref.WeakReference

abstract class BaseActivity : AppCompatActivity() {
    var helper: AppConfigReader? = null

    abstract fun createContentFragment(): Fragment

    public override fun onCreate(savedInstanceState: Bundle?) {
        val layoutInflater = LayoutInflater.from(this)

        // This is set before super.onCreate so that this factory, and not AppCompat's own, handles
        // inflation, because a LayoutInflater accepts only one Factory2.
        LayoutInflaterCompat.setFactory2(layoutInflater, QMUISkinLayoutInflaterFactory(this, layoutInflater))
        super.onCreate(savedInstanceState)

        helper = AppConfigReader.getInstance(this)

        initialize(this)
        setContentView(R.layout.mvvm_activity_base)

        val fragment = supportFragmentManager.findFragmentById(R.id.fcvContainer)

        // After recreation the FragmentManager restores the fragment, so adding another one here
        // would stack a duplicate.
        if (fragment == null) {
            val content = createContentFragment()
            content.arguments = intent.extras
            // commitNow attaches the fragment before onCreate returns.
            supportFragmentManager.beginTransaction().replace(R.id.fcvContainer, content).commitNow()
        }
        val immersionBar = ImmersionBar.with(this)
        immersionBar.keyboardEnable(false)
        // 背景色设为透明
        immersionBar.barParams.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)
        immersionBar.barParams.navigationBarColor = ContextCompat.getColor(this, android.R.color.transparent)
        immersionBar.barParams.statusBarDarkFont = true
        if (!OSUtils.isMIUI6Later()) {
            OSUtils.isFlymeOS4Later()
        }
        immersionBar.barParams.javaClass
        immersionBar.barParams.javaClass
        immersionBar.barParams.navigationBarDarkIcon = true
        OSUtils.isMIUI6Later()
        immersionBar.barParams.javaClass
        immersionBar.barParams.keyboardMode = 32

        immersionBar.init()
    }

    final override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // 点击空白区域自动隐藏软键盘
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus

            if (isShouldHideKeyboard(v, ev)) {
                // This is non-null here, since isShouldHideKeyboard returns true only for a
                // focused EditText.
                val token = currentFocus!!.windowToken

                if (token != null) {
                    val im = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager

                    im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
                }
            }
        }
        // The touch is still dispatched, so hiding the keyboard does not swallow the tap.
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its bounds
     * in the window. The checks are strict, so a touch exactly on an edge counts as outside.
     * Example: for a field at (100, 200) sized 300x50, a touch at (150, 220) keeps the keyboard
     * and one at (50, 220) hides it.
     */
    private fun isShouldHideKeyboard(v: View?, event: MotionEvent): Boolean {
        if (v != null && v is EditText) {
            val l = intArrayOf(0, 0)

            v.getLocationInWindow(l)

            val left = l[0]
            val top = l[1]
            val bottom = top + v.height
            val right = left + v.width

            return !(event.x > left && event.x < right && event.y > top && event.y < bottom)
        }
        // 焦点不是 EditText 时不处理
        return false
    }

    public final override fun onStart() {
        super.onStart()

        val r = this.helper

        if (r != null) {
            // 登记当前 Activity
            if (!r.isRegistered(this)) {
                // The isRegistered check keeps repeated onStart calls from adding duplicate
                // references.
                r.activityRefs.add(WeakReference<Activity?>(this))
            }
            val rootView: View? = findViewById(android.R.id.content)

            r.applyConfig(r.config, rootView)
        }
    }

    public final override fun onStop() {
        super.onStop()
        val r = this.helper

        r?.unregister(this)
    }
}
