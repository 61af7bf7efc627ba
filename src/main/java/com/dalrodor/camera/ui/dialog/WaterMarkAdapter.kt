/*
 * Binds watermark entities into list cells and keeps a single selection: check picks the selected
 * background, and tapping a cell clears every check, marks that item, redraws the whole list and
 * reports the item to backListener.
 */
package com.dalrodor.camera.ui.dialog

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrodor.camera.R
import com.dalrodor.camera.entity.WaterMarkEntity
import com.example.base.ui.list.LoadMoreAdapter

class WaterMarkAdapter : LoadMoreAdapter<WaterMarkEntity>(R.layout.listitem_watermark){
    internal var backListener: WaterMarkSelectListener? = null
    override fun convert(holder: BaseViewHolder, item: WaterMarkEntity) {
        val ivCover = holder.getView<ImageView>(R.id.iv_watermark)
        ivCover.setImageResource(item.icon)
        holder.setText(R.id.tv_watermark_name,item.name)
        if (item.check) {
            holder.itemView.background = ContextCompat.getDrawable(context,R.drawable.bg_watermark_selected)
        } else {
            holder.itemView.background = ContextCompat.getDrawable(context,R.drawable.bg_watermark_normal)
        }
        // The cover keeps the entity's aspect ratio, e.g. width 3 and height 4 gives "3:4".
        val params = ivCover.layoutParams as ConstraintLayout.LayoutParams
        params.dimensionRatio = "${item.width}:${item.height}"
        ivCover.layoutParams = params
        holder.itemView.setOnClickListener {
            // Clearing all checks first leaves only the tapped item checked; notifyDataSetChanged
            // redraws every cell because the previous selection may be anywhere in the list.
            for (bean in  data) {
                bean.check =false
            }
            item.check = true
            notifyDataSetChanged()
            backListener?.selectWaterMark(item)
        }
    }

    fun setOnBackClickListener(backListener: WaterMarkSelectListener) {
        this.backListener = backListener
    }

}
