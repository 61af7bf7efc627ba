/*
 * Models a watermark category tab with an id, label and checked flag, and builds the default six
 * tabs.
 */
package com.dalrodor.camera.entity

class WaterMarkTabEntity(var id: Int, var name: String, var check: Boolean) {


    companion object {
        /**
         * Returns a fresh list on each call; ids run 1000 to 1005, and only the second tab, id
         * 1001, starts checked.
         */
        fun addWaterMarkTab(): List<WaterMarkTabEntity> {
            val arrayList = ArrayList<WaterMarkTabEntity>()
            arrayList.add(WaterMarkTabEntity(1000, "我的水印", false))
            arrayList.add(WaterMarkTabEntity(1001, "旅游打卡", true))
            arrayList.add(WaterMarkTabEntity(1002, "考勤打卡", false))
            arrayList.add(WaterMarkTabEntity(1003, "工程记录", false))
            arrayList.add(WaterMarkTabEntity(1004, "物业管理", false))
            arrayList.add(WaterMarkTabEntity(1005, "酒店管理", false))
            return arrayList
        }

    }
}
