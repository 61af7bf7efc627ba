package com.dalrodor.camera.utils

import android.text.TextUtils

import app.storage.LogUtil
import utils.AppContextHolder

object VersionUtils {
    fun isVersionNewer(version: String): Boolean {
        val current = AppContextHolder.application.run { packageManager.getPackageInfo(packageName, 0).versionName }
        // Only a non-empty version with exactly three dot-separated parts is compared against the
        // app's own version name.
        if (TextUtils.isEmpty(version) || TextUtils.isEmpty(current)) {
            return false
        }
        // Trailing empty parts are dropped, so "1.2.0." still counts as three parts.
        val split1 = version.split("\\.".toRegex())
            .dropLastWhile { it.isEmpty() }.toTypedArray()
        val split2 = current!!.split("\\.".toRegex())
            .dropLastWhile { it.isEmpty() }.toTypedArray()
        if (split1.size != 3) {
            return false
        }
        if (split2.size != 3) {
            return false
        }
        for (i in 0..2) {
            LogUtil.logFormatted(split1[i])
            LogUtil.logFormatted(split2[i])
            // Parts are compared left to right, so "1.2.0" returns true at the second part. A
            // non-numeric part makes toInt throw NumberFormatException.
            if (split1[i].toInt() > split2[i].toInt()) {
                return true
            } else if (split1[i].toInt() < split2[i].toInt()) {
                return false
            }
        }
        // An equal version is not newer.
        return false

    }
}
