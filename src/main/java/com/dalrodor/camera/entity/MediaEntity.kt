/*
 * Read-only record of a media item's Uri, video flag and Long date.
 */
package com.dalrodor.camera.entity

import android.net.Uri

class MediaEntity(val uri: Uri,val isVideo:Boolean,val date: Long)
