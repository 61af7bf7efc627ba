/*
 * Holds a single read-only timestamp string, empty by default.
 */
package com.dalrodor.camera.entity

class SendCodeEntity {
    val timestamp = ""
}
