/*
 * Gson maps the dotted JSON keys through SerializedName onto version, share and a nullable Boolean
 * flag that starts false.
 */
package com.dalrodor.camera.entity

import com.google.gson.annotations.SerializedName

class ConfigEntity {
    @SerializedName("client.version.upgrade")
    var versionEntity: VersionEntity? = null

    @SerializedName("client.weixin.share")
    var wxShareEntity : WxShareEntity? = null

    @SerializedName("client.huawei.examine.allocation")
    var huaweiAllocation : Boolean? = false
}
