package app.result

/** What an update download ends with: the APK ([ApkResult]) or an error ([ErrorResult]). */
sealed class DownloadResult
