package com.dalrodor.camera.entity.event

/**
 * Posted by WXEntryActivity with WeChat's answer to a login request: the one-time [code] when
 * [success], else WeChat's error code.
 */
class WxLoginEvent(val code: String, val success: Boolean = true)
