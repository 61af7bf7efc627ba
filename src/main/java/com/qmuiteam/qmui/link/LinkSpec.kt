package com.qmuiteam.qmui.link

/** QMUILinkify's LinkSpec (package-private in QMUI) as MultiComparator orders it: a link's start and end. */
class LinkSpec(@JvmField val linkStart: Int, @JvmField val linkEnd: Int)
