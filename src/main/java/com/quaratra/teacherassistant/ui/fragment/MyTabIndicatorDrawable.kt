/*
 * Forces the wrapped drawable to a fixed width around the centre of its bounds, and can widen as
 * well as narrow it. For example, bounds 10..30 with width 40 give centre 20 and a result of
 * 0..40.
 */
package com.quaratra.teacherassistant.ui.fragment

import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableWrapper

/**
 * 自定义 TabIndicatorDrawable
 */
class MyTabIndicatorDrawable(private val width: Float, drawable: Drawable) : DrawableWrapper(drawable) {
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
