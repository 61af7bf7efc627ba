/*
 * Builds the aspect-ratio option list, each entry pairing a normal and selected icon with a label
 * and an mAspectRatio code, with the selected icons chosen by the current skin.
 */
package com.dalrodor.camera.entity

import com.dalrodor.camera.R
import config.AppConfigReader
import utils.AppContextHolder

/**
 * 尺寸
 */
class RatioEntity(var iconNormal:Int, var iconSelect:Int, var name: String, var mAspectRatio: Int, var check: Boolean = false) {
    companion object{
        fun addSize(): List<RatioEntity> {
            return ArrayList<RatioEntity>().apply {
                // Throws while AppContextHolder.app is still null, since the skin comes from
                // AppConfigReader on that application.
                val app = AppContextHolder.app ?: throw RuntimeException("Utils::Init::Invoke init(context) first!")
                val skin = AppConfigReader.getInstance(app).skin
                // Only skin 2 uses the _z selected icons; every other value falls to the default
                // set.
                if(skin == 2){
                    // Here mAspectRatio equals the list index, running from 0 for 3:4 to 3 for
                    // full screen, so position and value agree.
                    add(RatioEntity(R.mipmap.ic_size_3_4_normal,R.mipmap.ic_size_3_4_selected_z,"3:4", 0,false))
                    add(RatioEntity(R.mipmap.ic_size_9_16_normal,R.mipmap.ic_size_9_16_selected_z,"9:16", 1,false))
                    add(RatioEntity(R.mipmap.ic_size_1_1_normal,R.mipmap.ic_size_1_1_selected_z,"1:1", 2,false))
                    add(RatioEntity(R.mipmap.ic_size_all_normal,R.mipmap.ic_size_all_selected_z,"全屏", 3,false))
                }else{
                    add(RatioEntity(R.mipmap.ic_size_3_4_normal,R.mipmap.ic_size_3_4_selected,"3:4", 0,false))
                    add(RatioEntity(R.mipmap.ic_size_9_16_normal,R.mipmap.ic_size_9_16_selected,"9:16", 1,false))
                    add(RatioEntity(R.mipmap.ic_size_1_1_normal,R.mipmap.ic_size_1_1_selected,"1:1", 2,false))
                    add(RatioEntity(R.mipmap.ic_size_all_normal,R.mipmap.ic_size_all_selected,"全屏", 3,false))
                }
            }
        }
    }
}
