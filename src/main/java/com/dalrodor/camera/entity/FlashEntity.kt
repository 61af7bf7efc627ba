/*
 * Builds the flash option list, each entry pairing a normal and selected icon with a label and a
 * flashModel code, with icons chosen by the current skin.
 */
package com.dalrodor.camera.entity

import com.dalrodor.camera.R
import config.AppConfigReader
import utils.AppContextHolder

/**
 * 闪光灯设置
 */
class FlashEntity(var iconNormal:Int, var iconSelect:Int, var name: String, var flashModel: Int,var check: Boolean = false) {
    companion object{
        fun addFlash(): List<FlashEntity> {
            return ArrayList<FlashEntity>().apply {
                // AppContextHolder.app is set in BaseApplication.onCreate; while it is null the
                // skin can't be read, so this throws instead of returning an empty list.
                val app = AppContextHolder.app ?: throw RuntimeException("Utils::Init::Invoke init(context) first!")
                val skin = AppConfigReader.getInstance(app).skin
                // Skin 2 swaps only the selected icons for their _z variants; any other skin
                // value, including 1, takes the else branch.
                if(skin == 2){
                    // List order isn't mode order: index 0 holds flashModel 2 and index 1 holds 0,
                    // so callers must read flashModel rather than the position.
                    add(FlashEntity(R.mipmap.ic_flash_guanbi_normal,R.mipmap.ic_flash_guanbi_selected_z,"关闭",2,false))
                    add(FlashEntity(R.mipmap.ic_flash_zidong_normal,R.mipmap.ic_flash_zidong_selected_z,"自动",0,false))
                    add(FlashEntity(R.mipmap.ic_flash_dakai_normal,R.mipmap.ic_flash_dakai_selected_z,"打开",1,false))
                    add(FlashEntity(R.mipmap.ic_flash_changliang_normal,R.mipmap.ic_flash_changliang_selected_z,"常亮",4,false))
                    add(FlashEntity(R.mipmap.ic_flash_yejian_normal,R.mipmap.ic_flash_yejian_selected_z,"夜景",5,false))
                }else{
                    add(FlashEntity(R.mipmap.ic_flash_guanbi_normal,R.mipmap.ic_flash_guanbi_selected,"关闭",2,false))
                    add(FlashEntity(R.mipmap.ic_flash_zidong_normal,R.mipmap.ic_flash_zidong_selected,"自动",0,false))
                    add(FlashEntity(R.mipmap.ic_flash_dakai_normal,R.mipmap.ic_flash_dakai_selected,"打开",1,false))
                    add(FlashEntity(R.mipmap.ic_flash_changliang_normal,R.mipmap.ic_flash_changliang_selected,"常亮",4,false))
                    add(FlashEntity(R.mipmap.ic_flash_yejian_normal,R.mipmap.ic_flash_yejian_selected,"夜景",5,false))
                }
            }
        }
    }
}
