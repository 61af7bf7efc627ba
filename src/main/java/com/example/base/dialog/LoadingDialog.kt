/*
 * A loading dialog that cannot be cancelled and has no title. It shows the loading layout on a
 * transparent background, anchored to the top and pushed down by a vertical margin.
 */
package com.example.base.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.Window
import androidx.appcompat.app.AppCompatDialog
import com.example.base.R

class LoadingDialog(context: Context?) : AppCompatDialog(context!!) {

    init {
        // The back key and outside taps cannot close it, so the owner must dismiss it.
        setCancelable(false)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.mvvm_dialog_loading)
        this.window?.setGravity(Gravity.TOP)
        this.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        this.window?.attributes?.let {
            //0代表最上方，1代表最下方
            it.verticalMargin = 0.4f
            // Writing the attributes back applies the margin, which is 40% of the height from the
            // top.
            window?.attributes = it
        }
    }

}
