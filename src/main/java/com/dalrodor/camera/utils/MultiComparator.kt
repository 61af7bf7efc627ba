@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.dalrodor.camera.utils

import com.dalrodor.camera.entity.MediaEntity
import com.qmuiteam.qmui.link.LinkSpec
import java.lang.reflect.Constructor
import kotlin.math.min
import okio.internal.ZipEntry

/**
 * Picks an ordering by kind: 0 MediaEntity date, 1 LinkSpec span, 2 natural order, 3 Constructor
 * parameter count, 4 String from index 4, and any other value ZipEntry canonicalPath. Objects of
 * the wrong type throw ClassCastException.
 */
class MultiComparator(val kind:Int) :Comparator<Any> {
    override fun compare(o1: Any, o2: Any): Int {
        when(kind){
            0 -> {
                // compareValues puts a null date before any non-null one.
                return compareValues((o1 as MediaEntity).date, (o2 as MediaEntity).date)
            }
            1 -> {
                // ascending by linkStart, then descending by linkEnd
                val first = o1 as LinkSpec
                val second = o2 as LinkSpec
                if (first.linkStart < second.linkStart) return -1
                if (first.linkStart > second.linkStart) return 1
                // When the starts tie, the longer span comes first, e.g. (2, 9) sorts before (2,
                // 5).
                if (first.linkEnd < second.linkEnd) return 1
                if (first.linkEnd > second.linkEnd) return -1
                return 0
            }
            2 -> {
                return compareValues((o1 as Comparable<*>) , (o2 as Comparable<*>))
            }
            3 -> {
                //constructor的构造参数个数
                return compareValues((o2 as Constructor<*>).parameterTypes.size , (o1 as Constructor<*>).parameterTypes.size)
            }
            4 -> {
                //字符串比较
                val s1 : String = o1 as String
                val s2 : String = o2 as String
                val length = min(s1.length, s2.length)
                // The first four characters are skipped, e.g. "img_b" against "vid_a" compares 'b'
                // with 'a' and returns 1. Strings of length 4 or less go straight to the length
                // check.
                for (i in 4 until length) {
                    if (s1[i] != s2[i]) {
                        if (s1[i].compareTo(s2[i]) < 0) {
                            return -1
                        } else {
                            return 1
                        }
                    }
                }
                // When the compared part matches, the shorter string sorts first.
                if (s1.length == s2.length) {
                    return 0
                } else {
                    return if (s1.length < s2.length) -1 else 1
                }
            }
            else ->{
                return compareValues((o1 as ZipEntry).canonicalPath, (o2 as ZipEntry).canonicalPath)
            }
        }
    }
}
