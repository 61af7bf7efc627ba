/*
 * Wraps an APK file as one kind of DownloadResult.
 */
package app.result

import java.io.File

class ApkResult(
    val apkFile: File,
) : DownloadResult()
