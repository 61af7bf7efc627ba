/*
 * Turns a Throwable into user feedback: it closes and forgets the fragment's loading dialog, logs
 * the error and shows a long Toast. Network, timeout and cancellation exceptions, and
 * GalleryThumbnailFallback, all share one fixed message. Any other error shows its own message, or
 * an empty Toast when it has none.
 */
package com.example.base.ui

import android.widget.Toast
import androidx.viewbinding.ViewBinding
import com.example.base.viewmodel.BaseViewModel
import gallery.GalleryThumbnailFallback
import kotlinx.coroutines.TimeoutCancellationException
import app.storage.LogUtil
import retrofit2.HttpException
import utils.AppContextHolder
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeoutException

class ErrorHandler<VB : ViewBinding, VM : BaseViewModel>(
    private val fragment: BaseFragment<VB, VM>
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        fragment.loadingDialog?.dismiss()
        // Clearing the field makes LoadingHandler build a fresh dialog on the next visible
        // payload.
        fragment.loadingDialog = null

        val msg = when (e) {
            is ConnectException,
            is HttpException,
            is UnknownHostException,
            is TimeoutException,
            is TimeoutCancellationException,
            is SocketTimeoutException,
            is CancellationException,
            is GalleryThumbnailFallback -> "抱歉，网络连接失败"
            else -> e.message.orEmpty()
        }
        LogUtil.e(e.toString())
        // AppContextHolder.application must be set before the first error, or this throws inside
        // the handler and no Toast appears.
        val context = AppContextHolder.application
            ?: throw RuntimeException("Utils::Init::Invoke init(context) first!")
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
    }
}
