/*
 * Groups a nullable ConfigEntity with token, role and name strings, all empty by default.
 */
package com.dalrodor.camera.entity

class UserConfigEntity {
    var config: ConfigEntity? = null
    var token = ""
    var role = ""
    var name = ""
}
