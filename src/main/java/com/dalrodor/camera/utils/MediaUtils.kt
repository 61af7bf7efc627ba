/*
 * Builds the list of photos and videos in the camera folder, and finds saved images by display
 * name. On Android 10 and above, getMediaEntities queries the MediaStore video and image tables
 * through the application's content resolver and keeps only rows whose relative path equals
 * cameraDirectory. Below that, it lists the folder's files on disk and wraps each one in a
 * FileProvider uri. Both paths fill one mutable list of MediaEntity values, each holding a content
 * uri, a video flag and a millisecond timestamp, and return that list reversed. getMediaEntities
 * reaches the context through requireApp, so AppContextHolder must hold the application before it
 * is called.
 */
package com.dalrodor.camera.utils

import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import androidx.core.content.FileProvider

import utils.AppContextHolder
import com.dalrodor.camera.entity.MediaEntity
import com.example.base.MvvmApplication

import java.io.File

object MediaUtils {
    //相机的文件夹路径
    val cameraDirectory by lazy {
        "${Environment.DIRECTORY_DCIM}/atom4/"
    }

    //获取应用实例，未初始化时抛出异常
    private fun requireApp(): MvvmApplication =
        AppContextHolder.application ?: throw RuntimeException("Utils::Init::Invoke init(context) first!")

    /**
     * 获取媒体库列表
     * 1. 构建media集合
     * 2. 查询多媒体
     * */
    fun getMediaEntities(): List<MediaEntity> {
        val currentVersion = Build.VERSION.SDK_INT
        val mediaList = mutableListOf<MediaEntity>()
        //适配sdk划分 sdk 29 以上适应 分区存储
        if (currentVersion >= Build.VERSION_CODES.Q) {
            val resolver = requireApp().applicationContext.contentResolver
            // 1. 查询视频
            resolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                arrayOf(
                    MediaStore.Video.Media._ID,
                    MediaStore.Video.Media.RELATIVE_PATH, // 目录
                    MediaStore.Video.Media.DATE_TAKEN    // 完成拍摄时间
                ), null,
                null,
                MediaStore.Video.Media.DISPLAY_NAME + " ASC"
            )?.use { cursor ->
                val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID)
                val pathColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.RELATIVE_PATH)
                val msTakenColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_TAKEN)
                // Videos keep DATE_TAKEN, which MediaStore gives in milliseconds, and are flagged
                // true. Rows in any other folder, including subfolders of cameraDirectory, are
                // skipped.
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(idColumn)
                    val path = cursor.getString(pathColumn)
                    val msTimestamp = cursor.getLong(msTakenColumn)
                    val contentUri =
                        ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id)
                    if (path == cameraDirectory) {
                        mediaList.add(MediaEntity(contentUri, true, msTimestamp))
                    }
                }
            }

            // 2. 查询图片
            resolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                arrayOf(
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.RELATIVE_PATH, // 目录
                    MediaStore.Images.Media.DATE_TAKEN,   // 完成拍摄时间
                    MediaStore.Images.Media.DATE_ADDED    //内容创建时间
                ), null,
                null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC"
            )?.use { cursor ->
                val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
                val pathColumn =
                    cursor.getColumnIndexOrThrow(MediaStore.Images.Media.RELATIVE_PATH)
                val msTakenColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_TAKEN)
                val msAddedColumn =
                    cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED)
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(idColumn)
                    val path = cursor.getString(pathColumn)
                    val msTakenTimestamp = cursor.getLong(msTakenColumn)
                    val msAddedTimestamp = cursor.getLong(msAddedColumn)
                    val contentUri =
                        ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
                    if (path == cameraDirectory) {
                        // DATE_ADDED is in seconds, so it is scaled to milliseconds to match the
                        // video timestamps; for example, 1700 becomes 1700000.
                        mediaList.add(MediaEntity(contentUri, false, msAddedTimestamp * 1000))
                    }
                }
                // This runs after both queries, so it orders the combined list of videos and
                // images; with zero or one entry there is nothing to sort.
                if (mediaList.size > 1) {
                    mediaList.sortWith(MultiComparator(0))
                }
            }
        } else {
            // listFiles returns null when the folder is missing or unreadable, and the list then
            // stays empty.
            val file = File(Environment.getExternalStorageDirectory(), cameraDirectory)
            file.listFiles()?.forEach {
                // The authority must match the FileProvider declared as "<package>.fileprovider", and
                // getUriForFile throws for files outside its configured paths.
                val packagePath = "${requireApp().applicationContext.packageName}.fileprovider"
                val contentUri =
                    FileProvider.getUriForFile(requireApp(), packagePath, it)
                // Only a lowercase "mp4" extension counts as video; every other file is flagged
                // false and carries its last-modified time in milliseconds.
                val isVideo = it.extension == "mp4"
                val lastModified = it.lastModified()
                mediaList.add(MediaEntity(contentUri, isVideo, lastModified))
            }
        }
        // asReversed returns a reversed view over the same list, not a copy, so callers read the
        // built order back to front.
        return mediaList.asReversed()
    }

    /**
     * 利用 MediaStore API 查找已保存图片的 Uri。
     */
    @SuppressLint("Recycle")
    fun findImageUri(context: Context, fileName: String): Uri? {
        // The lookup matches the exact display name and uses only the first matching row. It
        // returns null when the query gives no cursor, no rows or no _ID column.
        context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME),
            "${MediaStore.Images.Media.DISPLAY_NAME}=?",
            arrayOf(fileName),
            null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                val idColumnIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID)
                if (idColumnIndex != -1) {
                    val id = cursor.getLong(idColumnIndex)
                    return ContentUris.withAppendedId(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        id
                    )
                }
            }
        }
        return null
    }
    //获取文件名
    fun getFileName(url:String):String{
        // Keeps what follows the last '/', so "a/b/c.jpg" gives "c.jpg". With no '/',
        // lastIndexOf gives -1 and the whole string is returned.
        return url.substring(url.lastIndexOf('/') + 1)
    }
}
