/*
 * Drives the send-code button from a countdown value: a positive time locks and dims the button,
 * anything else restores it.
 */
package com.dalrodor.camera.ui.login

/**
 * 倒计时显示动作：剩余秒数大于 0 时在发送验证码按钮上显示秒数并禁用按钮，
 * 否则显示"重新发送"并恢复按钮。
 * 输入：剩余秒数 Long。
 * 输出：更新 tvSendCode 的文本、可用状态和透明度。
 */
class CountdownDisplayAction(private val fragment: LoginFragment) : (Long) -> Unit {
    override fun invoke(time: Long) {
        // Zero and negative values both take the reset branch. For example, 5 shows "5s" at half
        // opacity and disabled, while 0 shows the resend text and is enabled again.
        if (time > 0L) {
            fragment.binding.tvSendCode.text = "${time}s"
            fragment.binding.tvSendCode.isEnabled = false
            fragment.binding.tvSendCode.alpha = 0.5f
        } else {
            fragment.binding.tvSendCode.text = "重新发送"
            fragment.binding.tvSendCode.isEnabled = true
            fragment.binding.tvSendCode.alpha = 1f
        }
    }
}
