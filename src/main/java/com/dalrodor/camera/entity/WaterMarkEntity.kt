/*
 * Describes one watermark template and supplies the fixed built-in set of seven templates, each
 * created unchecked, so a selection screen can show them and track which one is chosen.
 */
package com.dalrodor.camera.entity

import com.dalrodor.camera.R
import com.dalrodor.camera.weight.JobCategory

/**
 * type numbers the built-in templates 1 to 7; width and height hold the sizes passed in, such as
 * 489 by 294 for the first template.
 */
class WaterMarkEntity(var icon: Int=0,var name: String="",var type:Int=0,var width: Int=0,var height: Int=0, var markStatus:JobCategory,var check:Boolean=false) {

    companion object{

        /**
         * Builds a new list on every call, so changing check on one result leaves others
         * untouched; list order follows type.
         */
        fun addWaterMark(): List<WaterMarkEntity> {
            val arrayList= ArrayList< WaterMarkEntity>()
            arrayList.add(WaterMarkEntity(R.mipmap.ic_watermark5,"旅游打卡",1,489,294,JobCategory.LVYOU,false))
            arrayList.add(WaterMarkEntity(R.mipmap.ic_watermark1,"考勤打卡-上班",2,489,294,JobCategory.SHANGBAN,false))
            arrayList.add(WaterMarkEntity(R.mipmap.ic_watermark2,"考勤打卡-下班",3,489,294,JobCategory.XIABAN,false))
            arrayList.add(WaterMarkEntity(R.mipmap.ic_watermark3,"工程记录",4,489,435,JobCategory.GONGCHENG,false))
            arrayList.add(WaterMarkEntity(R.mipmap.ic_watermark4,"物业管理",5,489,345,JobCategory.WUYE,false))
            arrayList.add(WaterMarkEntity(R.mipmap.ic_watermark6,"酒店管理",6,489,345,JobCategory.JIUDIAN,false))
            arrayList.add(WaterMarkEntity(R.mipmap.ic_watermark7,"物流运输",7,489,345,JobCategory.WULIU,false))
            return arrayList
        }

    }

}
