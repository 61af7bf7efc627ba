/*
 * Binds RatioEntity rows into listitem_flash and handles single selection: a tap clears every
 * item's check flag, marks the tapped item, reports its adapter position to clickListener and
 * rebinds the whole list. convert then repaints each row's icon and label colour from its flag.
 * Painting a checked row reads the app config style, which throws unless
 * AppContextHolder.application is set.
 */
package com.dalrodor.camera.ui.dialog.popup

import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrodor.camera.R
import com.dalrodor.camera.entity.RatioEntity
import com.example.base.ui.list.LoadMoreAdapter
import config.AppConfigReader
import utils.AppContextHolder

class CameraSizeAdapter : LoadMoreAdapter<RatioEntity>(R.layout.listitem_flash) {

    var clickListener: CameraSizeItemClickListener? = null

    override fun convert(holder: BaseViewHolder, item: RatioEntity) {
        val ivIcon = holder.getView<ImageView>(R.id.tv_icon)
        ivIcon.setImageResource(item.iconNormal)
        holder.setText(R.id.tv_name, item.name)
        holder.itemView.setOnClickListener {
            // All items are cleared, not just the previously checked one, so after a tap exactly
            // one flag is true.
            data.forEach { it.check = false }
            item.check = true
            // adapterPosition is read at tap time, so it gives the row's current place in the list
            // rather than its place when it was bound.
            clickListener?.onItemClickLitener(holder.adapterPosition)
            notifyDataSetChanged()
        }
        if (item.check) {
            ivIcon.setImageResource(item.iconSelect)
            val app = AppContextHolder.application
                ?: throw RuntimeException("Utils::Init::Invoke init(context) first!")
            val config = AppConfigReader.read(app).style
            // Style 1 picks color_fce006 for the checked label. Any other style value, including
            // unknown ones, picks color_856bff.
            if (config == 1) {
                holder.setTextColor(R.id.tv_name, ContextCompat.getColor(context, R.color.color_fce006))
            } else {
                holder.setTextColor(R.id.tv_name, ContextCompat.getColor(context, R.color.color_856bff))
            }
        } else {
            ivIcon.setImageResource(item.iconNormal)
            holder.setTextColor(R.id.tv_name, ContextCompat.getColor(context, R.color.color_3d3d3d))
        }
    }

    fun setOnBackClickListener(backListener: CameraSizeItemClickListener) {
        this.clickListener = backListener
    }
}
