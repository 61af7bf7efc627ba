/*
 * Holds a corp id and an address that Gson reads from the dotted key kf.address.
 */
package com.dalrodor.camera.entity

import com.google.gson.annotations.SerializedName

class WxServiceEntity {
    /**
     * corpid :
     * kf.address :
     */

    var corpid = ""
    @SerializedName("kf.address")
    var address = ""
}
