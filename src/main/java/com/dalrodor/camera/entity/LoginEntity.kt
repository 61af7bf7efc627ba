/*
 * Holds user_id, name, avater and token, read-only and empty by default.
 */
package com.dalrodor.camera.entity

class LoginEntity {
    val user_id: String = ""
    val name: String = ""
    val avater: String = ""
    val token: String = ""
}
