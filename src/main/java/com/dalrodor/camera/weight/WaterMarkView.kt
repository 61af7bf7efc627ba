/*
 * Shows one of seven watermark overlays on a camera view and fills it with the current time,
 * weather and location. Assigning `status` swaps the child: it clears all views, then adds the
 * lazily inflated layout for that category, or hides the view for any other value.
 * updateMarkContent writes text and icons into the layout for the category it is given. It reads
 * the clock and checks location permission on every call. Each layout is inflated once and kept,
 * so text written earlier stays until overwritten. The method never attaches or switches the shown
 * layout, so callers set `status` and pass the same category.
 */
package com.dalrodor.camera.weight

import android.Manifest
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.amap.api.location.AMapLocation
import com.dalrodor.camera.R
import com.dalrodor.camera.entity.WeatherEntity
import util.formatDateDots
import util.formatHourMinute
import util.weekdayChinese
import permission.PermissionChecker.Companion.hasPermissions
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import utils.AppContextHolder

class WaterMarkView : ConstraintLayout {

    /**
     * The only permission checked before any location text is written. It is passed to
     * hasPermissions on every update.
     */
    val locationPermiss = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)

    /**
     * The setter runs on every assignment, even of the current value, so re-assigning removes and
     * re-adds the child view.
     */
    var status = JobCategory.LVYOU
        set(value){
            field = value
            // Clears every child, not only the previous watermark, so exactly one layout is left
            // afterwards.
            removeAllViews()
            // Visibility is reset first so that a view hidden by an earlier value shows again. The
            // else branch hides it afterwards.
            visibility = View.VISIBLE
            when(value){
                // Reading a lazy layout here inflates it on first use. Later the same view object
                // is re-added with its earlier text intact.
                JobCategory.LVYOU -> addView(waterMarkLvyou, markLayoutParams)
                JobCategory.SHANGBAN -> addView(waterMarkShangban, markLayoutParams)
                JobCategory.XIABAN -> addView(waterMarkXiaban, markLayoutParams)
                JobCategory.GONGCHENG -> addView(waterMarkGongcheng, markLayoutParams)
                JobCategory.WUYE -> addView(waterMarkWuye, markLayoutParams)
                JobCategory.JIUDIAN -> addView(waterMarkJiudian, markLayoutParams)
                JobCategory.WULIU -> addView(waterMarkWuliu, markLayoutParams)
                else -> visibility = View.GONE
            }
        }

    /**
     * One params object is shared by all seven layouts: full size in both directions, pinned to
     * the parent's top and right edges.
     */
    private val markLayoutParams by lazy {
        LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT).apply {
            rightToRight = LayoutParams.PARENT_ID
            topToTop = LayoutParams.PARENT_ID
        }
    }

    /**
     * Built once per instance, on first use (the WUYE kind). It throws unless
     * AppContextHolder.context is set and the font asset is there.
     */
    val typeface by lazy { Typeface.createFromAsset(
        (AppContextHolder.context ?: throw RuntimeException("Utils::Init::Invoke init(context) first!")).assets,
        "fonts/DINGTALK JINBUTI.TTF"
    ) }

    /**
     * Inflated against this parent without attaching, so the view gets suitable layout params but
     * joins the hierarchy only through the status setter.
     */
    internal val waterMarkLvyou by lazy { LayoutInflater.from(context).inflate(R.layout.layout_water_mark_1,this,false) }
    private val waterMarkShangban by lazy { LayoutInflater.from(context).inflate(R.layout.layout_water_mark_2,this,false) }
    private val waterMarkXiaban by lazy { LayoutInflater.from(context).inflate(R.layout.layout_water_mark_3,this,false) }
    private val waterMarkGongcheng by lazy { LayoutInflater.from(context).inflate(R.layout.layout_water_mark_4,this,false) }
    private val waterMarkWuye by lazy { LayoutInflater.from(context).inflate(R.layout.layout_water_mark_5,this,false) }
    private val waterMarkJiudian by lazy { LayoutInflater.from(context).inflate(R.layout.layout_water_mark_6,this,false) }
    private val waterMarkWuliu by lazy { LayoutInflater.from(context).inflate(R.layout.layout_water_mark_7,this,false) }

    constructor(context: Context) : super(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        isFocusable = true
        isClickable = true
        // This must stay after the lazy declarations. Initializers and init blocks run in textual
        // order, so the setter needs markLayoutParams and the layout delegates to exist already.
        status = JobCategory.LVYOU
    }

    /**
     * A null weather or addr leaves those fields as previously written. The exception is LVYOU,
     * which blanks its location when addr is null. Without permission, a fixed placeholder
     * replaces the location whether or not addr is given.
     */
    fun updateMarkContent(status: JobCategory, weather: WeatherEntity?, addr: AMapLocation?) {
        when (status) {
            JobCategory.LVYOU ->{
                // The four-digit year is split into its first two and last two digits, stacked on
                // two lines. For example, digits d1d2d3d4 become "d1d2\nd3d4".
                val year = SimpleDateFormat("yyyy", Locale.CHINA).format(System.currentTimeMillis())
                val year1 = year.substring(0, 2)
                val year2 = year.substring(2, 4)
                waterMarkLvyou.findViewById<TextView>(R.id.tv_year).text = "$year1\n$year2"
                // The month and day are shown as "/MM.dd", with the slash as a literal prefix.
                waterMarkLvyou.findViewById<TextView>(R.id.tv_day).text = "/" + SimpleDateFormat("MM.dd", Locale.CHINA).format(System.currentTimeMillis())
                // With no weather, the temperature and icon keep whatever an earlier call set.
                weather?.let{
                    waterMarkLvyou.findViewById<TextView>(R.id.tv_temperature).text = "${weather.temperature}°"
                    // The code is matched as a string from "1" to "8". Any other value leaves the
                    // icon unchanged.
                    when(weather.weather_code) {
                        "1" -> waterMarkLvyou.findViewById<ImageView>(R.id.iv_weather).setImageResource(R.mipmap.ic_weather_sunny)
                        "2" -> waterMarkLvyou.findViewById<ImageView>(R.id.iv_weather).setImageResource(R.mipmap.ic_weather_thunderstorm)
                        "3" -> waterMarkLvyou.findViewById<ImageView>(R.id.iv_weather).setImageResource(R.mipmap.ic_weather_cloud)
                        "4" -> waterMarkLvyou.findViewById<ImageView>(R.id.iv_weather).setImageResource(R.mipmap.ic_weather_fog)
                        "5" -> waterMarkLvyou.findViewById<ImageView>(R.id.iv_weather).setImageResource(R.mipmap.ic_weather_yin)
                        "6" -> waterMarkLvyou.findViewById<ImageView>(R.id.iv_weather).setImageResource(R.mipmap.ic_weather_rain)
                        "7" -> waterMarkLvyou.findViewById<ImageView>(R.id.iv_weather).setImageResource(R.mipmap.ic_weather_snow)
                        "8" -> waterMarkLvyou.findViewById<ImageView>(R.id.iv_weather).setImageResource(R.mipmap.ic_weather_wind)
                    }
                }

                // Permission is checked on each call, so a later grant takes effect on the next
                // update.
                if (hasPermissions(context,locationPermiss)){
                    addr?.let{
                        // City and district are joined with a middle dot.
                        waterMarkLvyou.findViewById<TextView>(R.id.tv_location).text = "${addr.city}·${addr.district}"
                    // With no address yet, the place is left blank.
                    }?: run { waterMarkLvyou.findViewById<TextView>(R.id.tv_location).text = "" }
                }else{
                    // Written even when addr is non-null, because the permission check comes
                    // first.
                    waterMarkLvyou.findViewById<TextView>(R.id.tv_location).text = "未授权位置"
                }

            }
            JobCategory.SHANGBAN ->{
                waterMarkShangban.findViewById<TextView>(R.id.tv_week).text = "上班丨${System.currentTimeMillis().weekdayChinese()}"
                waterMarkShangban.findViewById<TextView>(R.id.tv_time).text = System.currentTimeMillis().formatHourMinute()
                waterMarkShangban.findViewById<TextView>(R.id.tv_day).text = System.currentTimeMillis().formatDateDots()
                if (hasPermissions(context,locationPermiss)){
                    addr?.let{
                        // The full address string is used here. A null addr leaves the previous
                        // text, unlike the LVYOU branch, which blanks it.
                        waterMarkShangban.findViewById<TextView>(R.id.tv_location).text = addr.address.toString()
                    }
                }else{
                    waterMarkShangban.findViewById<TextView>(R.id.tv_location).text = "未授权位置"
                }
            }

            // Follows the SHANGBAN branch field for field, with only the weekday prefix differing.
            JobCategory.XIABAN ->{
                waterMarkXiaban.findViewById<TextView>(R.id.tv_week).text = "下班丨${System.currentTimeMillis().weekdayChinese()}"
                waterMarkXiaban.findViewById<TextView>(R.id.tv_time).text = System.currentTimeMillis().formatHourMinute()
                waterMarkXiaban.findViewById<TextView>(R.id.tv_day).text = System.currentTimeMillis().formatDateDots()
                if (hasPermissions(context,locationPermiss)){
                    addr?.let {
                        waterMarkXiaban.findViewById<TextView>(R.id.tv_location).text = addr.address.toString()
                    }
                }else{
                    waterMarkXiaban.findViewById<TextView>(R.id.tv_location).text = "未授权位置"
                }

            }

            JobCategory.GONGCHENG ->{
                if (hasPermissions(context,locationPermiss)){
                    addr?.let {
                        waterMarkGongcheng.findViewById<TextView>(R.id.tv_location).text = "地点：${addr.address}"
                        // Longitude is written before latitude.
                        waterMarkGongcheng.findViewById<TextView>(R.id.tv_lat).text = "经纬度：${addr.longitude}，${addr.latitude}"
                    }
                }else{
                    waterMarkGongcheng.findViewById<TextView>(R.id.tv_location).text = "地点：未授权位置"
                    // Without permission, both location lines get placeholder text.
                    waterMarkGongcheng.findViewById<TextView>(R.id.tv_lat).text = "经纬度：暂无"
                }
                // The time is written regardless of the permission result.
                waterMarkGongcheng.findViewById<TextView>(R.id.tv_time).text = "时间：${SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.CHINA).format(System.currentTimeMillis())}"
                // Inside apply, `weather` still names the parameter, smart-cast to non-null.
                weather?.apply {
                    waterMarkGongcheng.findViewById<TextView>(R.id.tv_weather).text = "天气：${weather.weather} ${weather.temperature}°"
                }
            }

            JobCategory.WUYE ->{
                // The first call here loads the shared typeface. The same three labels are
                // reassigned it on every call.
                waterMarkWuye.findViewById<TextView>(R.id.tv_mark_title).typeface = typeface
                waterMarkWuye.findViewById<TextView>(R.id.tv_hour).typeface = typeface
                waterMarkWuye.findViewById<TextView>(R.id.tv_title_desc).typeface = typeface
                waterMarkWuye.findViewById<TextView>(R.id.tv_time).text = System.currentTimeMillis().formatHourMinute()
                waterMarkWuye.findViewById<TextView>(R.id.tv_day).text = System.currentTimeMillis().formatDateDots()
                if (hasPermissions(context,locationPermiss)){
                    addr?.let {
                        waterMarkWuye.findViewById<TextView>(R.id.tv_location).text = "${addr.city}·${addr.district}"
                        weather?.apply{
                           // When weather is present, it overwrites the line set just above: the
                           // city comes from weather, the district from addr. Weather without addr
                           // writes nothing.
                           waterMarkWuye.findViewById<TextView>(R.id.tv_location).text = "${weather.city}·${addr.district} ${weather.weather} ${weather.temperature}°"
                        }
                    }
                }else{
                    waterMarkWuye.findViewById<TextView>(R.id.tv_location).text = "未授权位置"
                }
            }

            JobCategory.JIUDIAN ->{
                val year = SimpleDateFormat("yyyy", Locale.CHINA).format(System.currentTimeMillis())
                val year1 = year.substring(0, 2)
                val year2 = year.substring(2, 4)
                waterMarkJiudian.findViewById<TextView>(R.id.tv_year).text = "$year1\n$year2"
                // Calendar.MONTH is zero-based, so January's 0 is shown as "1". The day comes from
                // a second Calendar instance.
                waterMarkJiudian.findViewById<TextView>(R.id.tv_month).text = (Calendar.getInstance()[Calendar.MONTH] + 1).toString()
                waterMarkJiudian.findViewById<TextView>(R.id.tv_month_day).text = Calendar.getInstance()[Calendar.DAY_OF_MONTH].toString()
                waterMarkJiudian.findViewById<TextView>(R.id.tv_time).text = System.currentTimeMillis().formatHourMinute()
                if (hasPermissions(context,locationPermiss)) {
                    addr?.let {
                        waterMarkJiudian.findViewById<TextView>(R.id.tv_location).text = "${addr.city}·${addr.district}"
                        weather?.apply {
                            // Same override as the WUYE branch: the weather city and description
                            // replace the address city.
                            waterMarkJiudian.findViewById<TextView>(R.id.tv_location).text = "${weather.city}·${addr.district} ${weather.weather} ${weather.temperature}°"
                        }
                    }
                } else {
                    waterMarkJiudian.findViewById<TextView>(R.id.tv_location).text = "未授权位置"
                }
            }

            // Shows time and date only; there is no year or weather icon in this layout.
            JobCategory.WULIU ->{
                waterMarkWuliu.findViewById<TextView>(R.id.tv_time).text = System.currentTimeMillis().formatHourMinute()
                waterMarkWuliu.findViewById<TextView>(R.id.tv_day).text = System.currentTimeMillis().formatDateDots()

                if (hasPermissions(context,locationPermiss)) {
                    addr?.let {
                        waterMarkWuliu.findViewById<TextView>(R.id.tv_location).text = "${addr.city}·${addr.district}"
                        weather?.apply {
                            // Without addr, the weather is not shown at all, because this write
                            // sits inside the addr block.
                            waterMarkWuliu.findViewById<TextView>(R.id.tv_location).text = "${weather.city}·${addr.district} ${weather.weather} ${weather.temperature}°"
                        }
                    }
                } else {
                    waterMarkWuliu.findViewById<TextView>(R.id.tv_location).text = "未授权位置"
                }
            }


            else -> visibility = View.GONE
        }
    }
}
