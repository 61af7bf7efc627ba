/*
 * Shows a bottom-anchored watermark picker with a two-column staggered grid of
 * WaterMarkEntity.addWaterMark() items, where the entry whose markStatus name equals the
 * "markStatus" argument starts checked. Through listener, picking an item reports it without
 * closing, the clear icon unchecks everything, reports null and dismisses, and the close icon
 * dismisses without reporting anything.
 */
package com.dalrodor.camera.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.dalrodor.camera.R
import com.dalrodor.camera.databinding.DialogWatermarkBinding
import com.dalrodor.camera.entity.WaterMarkEntity
import utils.AppContextHolder

class WaterMarkDialogFragment: DialogFragment(),
    WaterMarkSelectListener{
    /**
     * Gets the picked entity, or null when the mark is cleared.
     */
    var listener: ((WaterMarkEntity?)->Unit)? = null
    private lateinit var binding: DialogWatermarkBinding

    /**
     * Created on first use and kept for the fragment's life, so each onCreateDialog reuses the
     * same adapter.
     */
    internal val adapter: WaterMarkAdapter by lazy {
        WaterMarkAdapter()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = layoutInflater.inflate(R.layout.dialog_watermark,null)
        binding = DialogWatermarkBinding.bind(view)

        // A null or unmatched markStatus leaves every item unchecked.
        val markStatus = arguments?.getString("markStatus")
        val staggeredLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.mRecyclerView.layoutManager = staggeredLayoutManager
        binding.mRecyclerView.adapter = adapter
        // The adapter's list is replaced with addWaterMark's result every time the dialog is
        // created.
        adapter.setList(WaterMarkEntity.addWaterMark())
        for (bean in adapter.data) {
            if (markStatus == bean.markStatus.name) {
                bean.check = true
            }
        }
        adapter.notifyDataSetChanged()

        // The fragment itself receives the adapter's taps through selectWaterMark.
        adapter.setOnBackClickListener(this)

        binding.ivClearMark.setOnClickListener {
            for (bean in adapter.data) {
                bean.check = false
            }
            adapter.notifyDataSetChanged()
            onBackPressed()
        }
        binding.ivClose.setOnClickListener {
            dismiss()
        }

        val dialog = Dialog(requireContext())
        dialog.setContentView(view)

        return dialog
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // When shown as a dialog, DialogFragment calls onCreateDialog before onCreateView, which
        // the non-null assertions rely on.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        val window = dialog!!.window

        val lp = window!!.attributes
        lp.dimAmount = 0.1f // 背景透明度
        // Full real screen width, anchored to the bottom with light dimming.
        lp.width = getScreenWidth()
        lp.gravity = Gravity.BOTTOM
        lp.windowAnimations = R.style.dialog_bottom // 设置从底部进入dialog的动画
        window.attributes= lp
    }

    // 屏幕宽度（像素），取不到窗口服务时返回 -1
    private fun getScreenWidth(): Int {
        val context: Context = AppContextHolder.application
            ?: throw RuntimeException("Utils::Init::Invoke init(context) first!")
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager? ?: return -1
        val point = Point()
        windowManager.defaultDisplay.getRealSize(point)
        return point.x
    }

    /**
     * Not an override: it is called from the clear icon and reports null before dismissing.
     */
    fun onBackPressed() {
        listener?.invoke(null)
        dismiss()
    }

    /** The kind tapped shows on the camera at once; the picker stays open. */
    override fun selectWaterMark(item: WaterMarkEntity) {
        listener?.invoke(item)
    }
}
