package com.dalrodor.camera.entity

class WeChatEntity {
    /**
     * time_stamp :
     * nonce_str :
     * appid :
     * mch_id :
     * prepay_id :
     * package :
     * sign :
     */

    var time_stamp = ""
    var nonce_str = ""
    var appid = ""
    var mch_id = ""
    var prepay_id = ""
    /**
     * package is a Kotlin keyword, so backticks are needed to use it as a property name.
     */
    var `package` = ""
    var sign = ""
}
