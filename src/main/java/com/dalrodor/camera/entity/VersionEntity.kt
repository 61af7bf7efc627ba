/*
 * Describes an offered app version: title, notes, download url, size and force-update flags.
 */
package com.dalrodor.camera.entity

import java.io.Serializable

class VersionEntity : Serializable {

    var force = false
    var description = ""
    var last_version_force = ""
    var title = ""
    var url = ""
    var app_size = ""
    var version = ""
}
