/*
 * Carries a user's account, VIP and device fields, plus a nested OriginEntity with connection and
 * device origin details; outside code can read every field but assign none.
 */
package com.dalrodor.camera.entity

class UserEntity {

var role = 0
    private set
var vip =0
    private set
var corp_vip_expire = 0
    private set
val user_id = ""
val name = ""
val imei = ""
val phone = ""
val avater = ""
val appleid = ""
val oaid = ""
val os_version = ""
var origin: OriginEntity? = null
    private set
val unionid = ""
val adSource = ""
val vip_expire_time = ""
val vip_expire = ""
val vip_name = ""

class OriginEntity {

    val remote_ip = ""
    val platform = ""
    val channel = ""
    val brand = ""
    val model = ""
    val version = ""
    val device_id = ""
}
}
