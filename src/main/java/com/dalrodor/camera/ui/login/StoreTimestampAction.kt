package com.dalrodor.camera.ui.login

import com.dalrodor.camera.entity.SendCodeEntity

/**
 * 保存验证码时间戳动作：记录发送验证码返回的时间戳，供登录时使用。
 * 输入：SendCodeEntity 包含 timestamp 字段。
 * 输出：将 entity.timestamp 保存为 fragment.codeTimestamp。
 */
class StoreTimestampAction(private val fragment: LoginFragment) : (SendCodeEntity) -> Unit {
    override fun invoke(entity: SendCodeEntity) {
        // This overwrites any earlier value, so login uses the timestamp from the most recent
        // send.
        fragment.codeTimestamp = entity.timestamp
    }
}
