/*
 * Shows the signed-in user's profile with phone and WeChat binding status, and runs both binding
 * flows. Phone binding goes through a BindPhoneFragment dialog: its send-code action fetches a
 * code response whose timestamp is stored and starts a countdown fed back to the dialog, and its
 * OK action posts the number, code and stored timestamp. WeChat binding sends an authorization
 * request, and a later WxLoginEvent carries the code that is sent to the server. Each successful
 * bind reloads the user through UserManager, whose user LiveData then drives updateUserInfo to
 * redraw the screen.
 */
package com.dalrodor.camera.ui.mine.bind

import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import androidx.core.content.ContextCompat
import coil.load
import coil.transform.CircleCropTransformation
import com.bumptech.glide.Countdown
import com.bumptech.glide.ToastUtils
import com.dalrodor.camera.R
import com.dalrodor.camera.common.ClickAction
import com.dalrodor.camera.databinding.FragmentBindAccountBinding
import com.dalrodor.camera.entity.event.WxLoginEvent
import com.dalrodor.camera.manager.UserManager
import com.dalrodor.camera.net.ApiRepository
import com.dalrodor.camera.ui.dialog.BindPhoneFragment
import com.example.base.ui.BaseFragment
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import app.util.ActivityHelper
import utils.AppContextHolder
import app.storage.PhoneValidator

class BindAccountFragment : BaseFragment<FragmentBindAccountBinding, BindAccountViewModel>() {

    /**
     * Created once, on first use, and reused, so every click sets its callback on the same dialog,
     * and the countdown and bind results reach that same instance.
     */
    private val bindPhoneFragment by lazy {
        BindPhoneFragment()
    }

    companion object {
        /**
         * INDEX is the constant 0, so every when(INDEX) in this class takes its 0 branch.
         */
        const val INDEX = 0
    }

    override fun initTitleBar() {
        super.initTitleBar()
        titleBar?.setBackgroundColor(ContextCompat.getColor(requireContext(), android.R.color.transparent))
    }

    override fun onViewModelReady() {
        super.onViewModelReady()
        // Fires on a send-code response: the returned timestamp is saved for the later bindPhone
        // call before the countdown starts.
        viewModel.sendCodeData.observe(this) {
            timestamp = it.timestamp
            viewModel.hideLoading()
            // The 60 s countdown until a code can be sent again.
            viewModel.disposable = Countdown.ofSeconds(60).subscribe(viewModel.countDownData::setValue)
        }
        // Each countdown value is forwarded to the dialog's countDownTimer.
        viewModel.countDownData.observe(this) { time ->
            bindPhoneFragment.countDownTimer(time)
        }
        // Handles WxLoginEvent posts; on success the event's code is exchanged through
        // ApiRepository.bindWx, and the result lands in wxBindData.
        val wxbindDisposable = ActivityHelper.getInstance().eventsOf(WxLoginEvent::class.java).subscribe { event ->
            if (event.success) {
                when(INDEX) {
                    0 -> {
                        viewModel.showLoading()
                        viewModel.launch({
                            viewModel.wxBindData.postValue(ApiRepository.bindWx(event.code))
                        }, {
                            viewModel.hideLoading()
                            ToastUtils.showShort(viewModel, it.message.toString())
                        })
                    }
                }
            } else {
                // On failure the event's code picks the toast: -4 for denied authorization, -2 for
                // cancellation, and anything else for a generic failure.
                when (event.code) {
                    "-4" -> {
                        ToastUtils.showShort(viewModel, "拒绝授权微信登录")
                    }
                    "-2" -> {
                        ToastUtils.showShort(viewModel, "取消微信登录")
                    }
                    else -> {
                        ToastUtils.showShort(viewModel, "微信登录失败")
                    }
                }
            }
        }
        // A successful bind reloads the user; the UserManager.user observer below then redraws the
        // screen.
        viewModel.wxBindData.observe(this) {
            viewModel.hideLoading()
            UserManager.loadUser()
        }
        // Same as the WeChat case, but the phone dialog is also closed once the bind succeeds.
        viewModel.phoneBindData.observe(this) {
            viewModel.hideLoading()
            UserManager.loadUser()
            bindPhoneFragment.dismiss()
        }
        UserManager.user.observe(this) {
            when(INDEX) {
                0 -> {
                    updateUserInfo()
                }
            }
        }
        // Registered through addDisposable, together with the fragment's other subscriptions.
        addDisposable(wxbindDisposable)
    }

    override fun setupToolbar() {
        super.setupToolbar()
        binding.bindPhoneLayout.setOnClickListener {
            when(INDEX) {
                0 -> {
                    val user = UserManager.getUser()
                    // The dialog opens only when the current user has no phone; otherwise the
                    // click does nothing.
                    if (TextUtils.isEmpty(user?.phone)) {
                        // Reassigned on every click, replacing any earlier callback on the shared
                        // dialog instance.
                        bindPhoneFragment.phoneLoginCallback = { action, phone, code ->
                            when(action) {
                                ClickAction.CLICK_OK -> {
                                    // OK expects the dialog to pass non-null phone and code;
                                    // checks then run in order (empty number, invalid format,
                                    // empty code), and only the first failure is shown.
                                    val phoneNumber = phone!!
                                    val verifyCode = code!!
                                    // Comes from the latest send-code response; if no code was
                                    // sent yet, it still holds its initial value.
                                    val time = timestamp
                                    if (TextUtils.isEmpty(phoneNumber)) {
                                        ToastUtils.showShort(viewModel, "请输入手机号")
                                    } else if (!PhoneValidator.isValidPhone(phoneNumber)) {
                                        ToastUtils.showShort(viewModel, "手机号输入错误，请重新输入！")
                                    } else if (TextUtils.isEmpty(verifyCode)) {
                                        ToastUtils.showShort(viewModel, "请输入验证码")
                                    } else {
                                        viewModel.showLoading()
                                        viewModel.launch({
                                            viewModel.phoneBindData.postValue(
                                                ApiRepository.bindPhone(phoneNumber, verifyCode, time))
                                        }, {
                                            viewModel.hideLoading()
                                            ToastUtils.showShort(viewModel, it.message.toString())
                                        })
                                    }
                                }
                                ClickAction.CLICK_SEND_CODE -> {
                                    // A null phone does nothing here, while an empty one shows a
                                    // prompt.
                                    if (phone != null) {
                                        if (TextUtils.isEmpty(phone)) {
                                            ToastUtils.showShort(viewModel, "请输入手机号")
                                        } else {
                                            viewModel.showLoading()
                                            viewModel.launch({
                                                viewModel.sendCodeData.postValue(ApiRepository.sendCode(phone))
                                            }, {
                                                viewModel.hideLoading()
                                                ToastUtils.showShort(viewModel, it.message.toString())
                                            })
                                        }
                                    }
                                }
                                else -> {
                                    // Any other action only closes the dialog.
                                    bindPhoneFragment.dismiss()
                                }
                            }
                        }
                        bindPhoneFragment.show(childFragmentManager, null)
                    }
                }
            }
        }
        binding.bindWxLayout.setOnClickListener {
            when(INDEX) {
                0 -> {
                    val user = UserManager.getUser()
                    // Only a user without a unionid can start WeChat binding; if WeChat is not
                    // installed, just a toast is shown.
                    if (TextUtils.isEmpty(user?.unionid)) {
                        val activity = requireActivity()
                        if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                            ToastUtils.showShort(viewModel, "未安装微信")
                        } else {
                            // AppContextHolder.app must already be set when this runs, or the
                            // RuntimeException is thrown.
                            val app = AppContextHolder.app
                                ?: throw RuntimeException("Utils::Init::Invoke init(context) first!")
                            val api: IWXAPI = WXAPIFactory.createWXAPI(app, "YOUR_WECHAT_APP_ID")
                            api.registerApp("YOUR_WECHAT_APP_ID")
                            val req = SendAuth.Req()
                            req.scope = "snsapi_userinfo"
                            req.state = "wechat_sdk_camera"
                            // Nothing here waits for a reply; this class acts on WeChat results
                            // only through the WxLoginEvent subscription in onViewModelReady.
                            api.sendReq(req)
                        }
                    }
                }
            }
        }
    }

    /**
     * Redraws the avatar, the phone and WeChat status, the membership label, nickname and ID from
     * UserManager.getUser(). It runs from initData and again on each UserManager.user emission, so
     * it must be able to run more than once.
     */
    private fun updateUserInfo() {
        binding.ivAvatar.load(UserManager.getUser()?.avater) {
            transformations(CircleCropTransformation())
            error(R.mipmap.ic_default_avatar)
            placeholder(R.mipmap.ic_default_avatar)
        }

        //绑定手机号
        val phoneBindStatusText = binding.tvPhoneBindStatus
        if (!TextUtils.isEmpty(UserManager.getUser()?.phone)) {
            val phone = UserManager.getUser()?.phone.toString()
            //隐藏手机号中间部分
            val phoneText = if (phone.trim { it <= ' ' }.isEmpty()) {
                ""
            } else {
                val sb = StringBuilder()
                // Keeps the first 3 and last 4 characters, with length - 7 asterisks between them.
                // Needs at least 4 characters, or subSequence/substring throws.
                sb.append(phone.subSequence(0, 3))
                // Example: 13812345678 (11 characters) gives 138, then four asterisks, then 5678.
                for (i in 0 until phone.length - 7) {
                    sb.append("*")
                }
                sb.append(phone.substring(phone.length - 4))
                sb.toString()
            }
            phoneBindStatusText.text = phoneText
            // A bound phone shows no end drawable; the unbound branch below shows the right arrow
            // instead.
            phoneBindStatusText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
            phoneBindStatusText.setTextColor(Color.parseColor("#6C6C6C"))
        } else {
            phoneBindStatusText.text = "未绑定"
            phoneBindStatusText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                ContextCompat.getDrawable(requireContext(), R.mipmap.ic_arrow_right_black), null)
            phoneBindStatusText.setTextColor(Color.parseColor("#6C6C6C"))
        }

        //绑定微信号
        val bindWxStatusText = binding.tvBindWxStatus
        if (TextUtils.isEmpty(UserManager.getUser()?.unionid)) {
            bindWxStatusText.text = "未绑定"
            bindWxStatusText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(requireContext(), R.mipmap.ic_arrow_right_black), null)
            bindWxStatusText.setTextColor(Color.parseColor("#6C6C6C"))
        } else {
            bindWxStatusText.text = "已绑定"
            bindWxStatusText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
            bindWxStatusText.setTextColor(Color.parseColor("#3DC07E"))
        }

        val context = AppContextHolder.app
            ?: throw RuntimeException("Utils::Init::Invoke init(context) first!")
        // The font is loaded again from assets on every call.
        val typeface: Typeface = Typeface.createFromAsset(context.assets, "fonts/ZihunBianTaoTi.TTF")
        binding.tvType.typeface = typeface
        // Any vip value other than 1, 2 or 3, or a null user, leaves tvType's text unchanged.
        when(UserManager.getUser()?.vip) {
            1 -> {
                binding.tvType.text = "普通用户"
            }
            2 -> {
                binding.tvType.text = "普通会员"
            }
            3 -> {
                binding.tvType.text = "终身会员"
            }
        }
        binding.tvNickName.text = UserManager.getUser()?.name
        binding.tvId.text = "ID:" + UserManager.getUser()?.user_id
    }

    override fun initData() {
        when(INDEX) {
            0 -> {
                updateUserInfo()
            }
        }
    }

    /**
     * Written by the sendCodeData observer and read when OK is pressed in the phone dialog.
     */
    var timestamp = ""
}
