/*
 * Wraps a drawable and recentres it to a fixed width whenever the offered bounds differ from it.
 * For example, bounds 0..100 with width 40 give centre 50, so the result is 30..70.
 */
package com.quaratra.teacherassistant.ui.fragment

import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableWrapper

/**
 * 自定义 TabIndicatorDrawable
 */
class LiveSellingTabIndicatorDrawable(private val width: Float, drawable: Drawable) : DrawableWrapper(drawable) {
    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        var left = left
        var right = right
        if ((right - left).toFloat() != width) {
            val center: Float = left + (right - left) / 2f
            right = (center + width / 2).toInt()
            left = (center - width / 2).toInt()
        }
        super.setBounds(left, top, right, bottom)
    }
}
