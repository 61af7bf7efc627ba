/*
 * Builds the self-timer option list, each entry pairing a normal and selected icon with a label
 * and a TimerMode, and picks the selected icons by the current skin. Each call returns a new list,
 * so check flags set on one list never carry over to the next.
 */
package com.dalrodor.camera.entity

import com.dalrodor.camera.R
import com.dalrodor.camera.ui.dialog.popup.TimerMode
import config.AppConfigReader
import utils.AppContextHolder

/**
 * 定时器设置
 */
class TimerEntity(var iconNormal:Int, var iconSelect:Int, var name: String, var mTimer: TimerMode, var check: Boolean = false) {
    companion object{
        fun addTimer(): List<TimerEntity> {
            return ArrayList<TimerEntity>().apply {
                // Throws while AppContextHolder.app is still null; BaseApplication.onCreate sets
                // it before any of these factories can read the skin.
                val app = AppContextHolder.app ?: throw RuntimeException("Utils::Init::Invoke init(context) first!")
                val skin = AppConfigReader.getInstance(app).skin
                // Skin 2 takes the _z selected icons; skin 1 or any other value uses the default
                // ones.
                if(skin == 2){
                    // Entries run from TimerMode.OFF through S5 and S10 to S20, all unchecked, so
                    // the caller must mark the current choice.
                    add(TimerEntity(R.mipmap.ic_timer_close_normal,R.mipmap.ic_timer_close_selected_z,"关闭", TimerMode.OFF,false))
                    add(TimerEntity(R.mipmap.ic_timer_5_normal,R.mipmap.ic_timer_5_selected_z,"5S", TimerMode.S5,false))
                    add(TimerEntity(R.mipmap.ic_timer_10_normal,R.mipmap.ic_timer_10_selected_z,"10S", TimerMode.S10,false))
                    add(TimerEntity(R.mipmap.ic_timer_20_normal,R.mipmap.ic_timer_20_selected_z,"20S", TimerMode.S20,false))
                }else{
                    add(TimerEntity(R.mipmap.ic_timer_close_normal,R.mipmap.ic_timer_close_selected,"关闭", TimerMode.OFF,false))
                    add(TimerEntity(R.mipmap.ic_timer_5_normal,R.mipmap.ic_timer_5_selected,"5S", TimerMode.S5,false))
                    add(TimerEntity(R.mipmap.ic_timer_10_normal,R.mipmap.ic_timer_10_selected,"10S", TimerMode.S10,false))
                    add(TimerEntity(R.mipmap.ic_timer_20_normal,R.mipmap.ic_timer_20_selected,"20S", TimerMode.S20,false))
                }
            }
        }
    }
}
