/*
 * Drives the login screen. setupToolbar wires every control to an action object that receives this
 * fragment, initTitleBar starts observe, and initData paints both agreement checkboxes. The screen
 * switches between a phone set and a WeChat set of views by flipping their visibility, and it
 * keeps a separate agreement flag for each mode. ViewModel emissions and WxLoginEvent bus events
 * are turned into further action calls. Every checkbox icon choice reads the config style, which
 * throws unless AppContextHolder.application is set.
 */
package com.dalrodor.camera.ui.login

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.util.ActivityHelper
import com.dalrodor.camera.R
import com.dalrodor.camera.databinding.FragmentLoginBinding
import com.dalrodor.camera.entity.LoginEntity
import com.dalrodor.camera.entity.SendCodeEntity
import com.dalrodor.camera.entity.event.WxLoginEvent
import com.example.base.ui.BaseFragment
import config.AppConfigReader
import utils.AppContextHolder

class LoginFragment : BaseFragment<FragmentLoginBinding, LoginViewModel>() {

    /**
     * Agreement flag for the phone mode. It starts false, and a tap on tvAgree flips it and then
     * repaints the icon through changeAgree.
     */
    var agreeChecked: Boolean = false

    /**
     * This flag is kept apart from agreeChecked, so agreeing in one mode does not carry over to
     * the other.
     */
    var wxAgreeChecked: Boolean = false

    /**
     * Current login mode. Each ivWxLogin tap steps it and wraps it back into 1..2.
     */
    var type: Int = 1

    var codeTimestamp: String = ""

    override fun setupToolbar() {
        super.setupToolbar()
        // Closing finishes the hosting activity, not just this fragment.
        binding!!.ivCloseLogin.setOnClickListener {
            requireActivity().finish()
        }

        // 切换手机号登录(1)与微信登录(2)
        binding!!.ivWxLogin.setOnClickListener {
            // Worked steps: 1 becomes 2 and shows the WeChat set, and 2 becomes 3, which the check
            // resets to 1. Any value above 2 also lands on 1.
            type++
            if (type > 2) {
                type = 1
            }
            // The else branch is the exact inverse of this one, so a view added to either mode
            // must be toggled in both branches.
            if (type == 1) {
                binding!!.tvSendCode.isVisible = true
                binding!!.tvAgree.isVisible = true
                binding!!.wxLoginBtn.isVisible = false
                binding!!.phoneLoginBtn.isVisible = true
                binding!!.tvProtocol.isVisible = true
                binding!!.tvPolicy.isVisible = true
                binding!!.tvProtocolWx.isVisible = false
                binding!!.tvPolicyWx.isVisible = false
                binding!!.tvAgreeWx.isVisible = false
            } else {
                binding!!.tvSendCode.isVisible = false
                binding!!.tvAgree.isVisible = false
                binding!!.wxLoginBtn.isVisible = true
                binding!!.phoneLoginBtn.isVisible = false
                binding!!.tvProtocol.isVisible = false
                binding!!.tvPolicy.isVisible = false
                binding!!.tvProtocolWx.isVisible = true
                binding!!.tvPolicyWx.isVisible = true
                binding!!.tvAgreeWx.isVisible = true
            }
        }

        binding!!.tvAgree.setOnClickListener {
            agreeChecked = !agreeChecked
            changeAgree()
        }
        binding!!.tvAgreeWx.setOnClickListener {
            wxAgreeChecked = !wxAgreeChecked
            changeWxAgree()
        }

        binding!!.tvProtocol.setOnClickListener {
            // Each click builds a new action object holding this fragment and calls it with the
            // clicked view. No action instance is kept between clicks.
            OpenUserAgreementAction(this)(it)
        }
        binding!!.tvPolicy.setOnClickListener {
            OpenPrivacyPolicyAction(this)(it)
        }
        binding!!.tvProtocolWx.setOnClickListener {
            OpenUserAgreementWxAction(this)(it)
        }
        binding!!.tvPolicyWx.setOnClickListener {
            OpenPrivacyPolicyWxAction(this)(it)
        }
        binding!!.tvSendCode.setOnClickListener {
            SendCodeAction(this)(it)
        }
        binding!!.phoneLoginBtn.setOnClickListener {
            LoginSubmitAction(this)(it)
        }
        binding!!.wxLoginBtn.setOnClickListener {
            WechatLoginAction(this)(it)
        }
    }

    override fun initData() {
        // Both are run so the icons match the initial false flags before any tap, whichever mode
        // is visible.
        changeAgree()
        changeWxAgree()
    }

    override fun initTitleBar() {
        super.initTitleBar()
        // Observers are registered here, after the base title bar setup, rather than in initData.
        observe()
    }

    private fun observe() {
        // Each sendCodeState emission shows the countdown on the send-code button.
        viewModel.sendCodeState.observe(this) {
            // The LiveData is typed Any, so this cast throws ClassCastException if anything other
            // than a Long is posted.
            CountdownDisplayAction(this)(it as Long)
        }

        viewModel.loginState.observe(this) {
            // loginState is cast to SendCodeEntity rather than a login result, and the same
            // unchecked-cast rule applies.
            StoreTimestampAction(this)(it as SendCodeEntity)
        }

        viewModel.wxLoginState.observe(this) {
            // wxLoginState must carry a LoginEntity, or the cast fails at delivery.
            LoginSuccessAction(this)(it as LoginEntity)
        }

        // Any WxLoginEvent posted on the app's bus logs in with its code. The subscription is passed to
        // addDisposable.
        val wxLoginDisposable = ActivityHelper.getInstance().toObservable(WxLoginEvent::class.java).subscribe {
            WxLoginEventAction(this)(it)
        }
        addDisposable(wxLoginDisposable)
    }

    /**
     * Sets the phone-login checkbox icon from agreeChecked. Style 2 uses the _z icon variants and
     * any other style uses the plain ones. Throws if AppContextHolder.application is unset.
     */
    fun changeAgree() {
        if (!agreeChecked) {
            var drawable: Drawable?
            val app = AppContextHolder.application
                ?: throw RuntimeException("Utils::Init::Invoke init(context) first!")
            val config = AppConfigReader.read(app).style
            if (config == 2) {
                drawable = ContextCompat.getDrawable(requireContext(), R.mipmap.ic_check_false_z)
            } else {
                drawable = ContextCompat.getDrawable(requireContext(), R.mipmap.ic_check_false)
            }
            // The icon goes in the relative start slot at its intrinsic size, so it sits before
            // the text in both text directions. A null drawable leaves the slot empty.
            binding!!.tvAgree.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
        } else {
            var drawable: Drawable?
            val app = AppContextHolder.application
                ?: throw RuntimeException("Utils::Init::Invoke init(context) first!")
            val config = AppConfigReader.read(app).style
            if (config == 2) {
                drawable = ContextCompat.getDrawable(requireContext(), R.mipmap.ic_check_true_z)
            } else {
                drawable = ContextCompat.getDrawable(requireContext(), R.mipmap.ic_check_true)
            }
            binding!!.tvAgree.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
        }
    }

    /**
     * 微信登录协议勾选状态
     */
    fun changeWxAgree() {
        // Applies the same icon rules as changeAgree to tvAgreeWx, driven by wxAgreeChecked.
        if (!wxAgreeChecked) {
            var drawable: Drawable?
            val app = AppContextHolder.application
                ?: throw RuntimeException("Utils::Init::Invoke init(context) first!")
            val config = AppConfigReader.read(app).style
            if (config == 2) {
                drawable = ContextCompat.getDrawable(requireContext(), R.mipmap.ic_check_false_z)
            } else {
                drawable = ContextCompat.getDrawable(requireContext(), R.mipmap.ic_check_false)
            }
            // The same start-slot placement as tvAgree keeps both checkboxes aligned when the
            // modes swap.
            binding!!.tvAgreeWx.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
        } else {
            var drawable: Drawable?
            val app = AppContextHolder.application
                ?: throw RuntimeException("Utils::Init::Invoke init(context) first!")
            val config = AppConfigReader.read(app).style
            if (config == 2) {
                drawable = ContextCompat.getDrawable(requireContext(), R.mipmap.ic_check_true_z)
            } else {
                drawable = ContextCompat.getDrawable(requireContext(), R.mipmap.ic_check_true)
            }
            binding!!.tvAgreeWx.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
        }
    }

    companion object {
        const val STATE_INDEX_DEFAULT = 0
    }
}
