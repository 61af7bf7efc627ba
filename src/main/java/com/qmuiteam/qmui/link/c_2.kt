package com.qmuiteam.qmui.link

/** QMUILinkify's LinkSpec (package-private in QMUI) as MultiComparator orders it: [b] is the link's start, [c] its end. */
class c_2(@JvmField val b: Int, @JvmField val c: Int)
