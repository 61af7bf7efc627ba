/*
 * Robolectric tests that check that a fragment named in an intent opens inside PublicActivity and
 * is wired to its binding, title bar and view model. open() builds the activity with the
 * fragment's class name and a title as extras. It then fetches the fragment from the fcvContainer
 * slot, and both tests rely on that lookup. The second test drives the view model's loading and
 * error events and idles the main looper after each one, so the screen's reaction has run before
 * it is checked.
 */
package com.example.base.ui

import android.content.Intent
import com.dalrodor.camera.activity.PublicActivity
import com.dalrodor.camera.databinding.FragmentAboutBinding
import com.example.base.R
import com.example.base.dialog.LoadingDialog
import com.example.base.viewmodel.BaseViewModel
import com.example.base.widget.TitleBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.net.ConnectException

@RunWith(RobolectricTestRunner::class)
class BaseScreensTest {
    /** A screen of the app's kind: a binding with a TitleBar and a plain view model. */
    class Screen : BaseFragment<FragmentAboutBinding, BaseViewModel>()

    private fun open(): Pair<PublicActivity, Screen> {
        val intent = Intent(RuntimeEnvironment.getApplication(), PublicActivity::class.java)
            .putExtra("fragment_class_name", Screen::class.java.name)
            .putExtra("arg_title", "关于")
        /**
         * setup() takes the activity through create, start, resume and visible, and the fragment
         * is expected to be in the container once it returns.
         */
        val activity = Robolectric.buildActivity(PublicActivity::class.java, intent).setup().get()
        /**
         * The cast fails unless the activity placed a Screen in fcvContainer.
         */
        val screen = activity.supportFragmentManager.findFragmentById(R.id.fcvContainer) as Screen
        return activity to screen
    }

    @Test
    fun publicActivityHostsTheNamedFragmentWithItsTitleBar() {
        val (activity, screen) = open()
        assertEquals("关于", screen.requireArguments().getString("arg_title"))
        val titleBar = screen.binding.root.findViewById<TitleBar>(com.dalrodor.camera.R.id.mTitleBar)
        // assertSame requires the fragment's titleBar to be the very view inside its inflated
        // layout, not another instance.
        assertSame(titleBar, screen.titleBar)
        assertTrue(activity.supportActionBar != null)
    }

    @Test
    fun loadingEventsShowThenHideTheDialogAndErrorsShowTheirMessage() {
        val (_, screen) = open()
        screen.viewModel.showLoading()
        // Idling runs everything queued on the main looper, so the dialog check sees the
        // fragment's reaction to the event.
        ShadowLooper.idleMainLooper()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is LoadingDialog && dialog.isShowing)

        screen.viewModel.hideLoading()
        ShadowLooper.idleMainLooper()
        // This is the same dialog object that was shown, so hiding must dismiss it rather than
        // open a new one.
        assertFalse(dialog.isShowing)

        // postValue delivers on the main looper, hence the idle before the toast is read; here the
        // exception's own message is expected as the text.
        screen.viewModel.errorEvent.postValue(IllegalStateException("手机号已注册"))
        ShadowLooper.idleMainLooper()
        assertEquals("手机号已注册", ShadowToast.getTextOfLatestToast())
        // ConnectException() has a null message, so the expected text can only come from the
        // screen's own handling of connection failures.
        screen.viewModel.errorEvent.postValue(ConnectException())
        ShadowLooper.idleMainLooper()
        assertEquals("抱歉，网络连接失败", ShadowToast.getTextOfLatestToast())
    }
}
