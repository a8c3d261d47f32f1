/*
 * Infers whether the soft keyboard is open from the Activity window's layout and shows or hides
 * one View to match. startWatch first calls stopWatch, stores the activity, view and mode, then
 * registers a global layout listener on the decor view's ViewTreeObserver. Each layout pass
 * compares the decor height with the bottom of the visible frame. stopWatch detaches that listener
 * and clears the stored references.
 */
package com.quaratra.teacherassistant.util

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * 软键盘监听工具（Kotlin 版）
 * 功能：监听屏幕键盘的显示/隐藏，控制目标 View 的可见性
 */
class SoftKeyboardHelper {

    // 模式枚举：KEYBOARD_HIDE_TARGET=键盘显示时隐藏目标，KEYBOARD_SHOW_TARGET=键盘显示时显示目标
    enum class KeyboardMode {
        KEYBOARD_HIDE_TARGET,
        KEYBOARD_SHOW_TARGET
    }

    // 核心变量：监听器、目标View、宿主Activity
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var targetView: View? = null
    private var hostActivity: Activity? = null
    // 当前工作模式
    private var mode: KeyboardMode = KeyboardMode.KEYBOARD_HIDE_TARGET

    // 键盘显示阈值：屏幕高度变化超过此值，判定为键盘显示
    private val KEYBOARD_THRESHOLD_DP = 150F

    /**
     * 开始监听软键盘
     * @param activity 宿主Activity（Fragment需传getActivity()）
     * @param targetView 要控制显隐的目标View
     * @param mode 工作模式
     */
    fun startWatch(
        activity: Activity,
        targetView: View,
        mode: KeyboardMode = KeyboardMode.KEYBOARD_HIDE_TARGET
    ) {
        // 先停止旧监听，避免重复
        stopWatch()
        // 绑定核心变量
        this.hostActivity = activity
        this.targetView = targetView
        this.mode = mode
        // 获取根布局
        val rootView = activity.window.decorView

        // 构建布局监听器
        layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            // 计算屏幕高度变化：根布局高度 - 可视区域底部坐标 = 键盘高度
            val rect = Rect()
            rootView.getWindowVisibleDisplayFrame(rect)
            // A worked case: decor height 2400 px and rect.bottom 1500 px give a 900 px gap, which
            // exceeds 150 dp at density 3 (450 px), so the keyboard counts as shown.
            val screenHeightDiff = rootView.height - rect.bottom
            // 转换阈值为px（适配不同屏幕密度）
            val thresholdPx = dp2px(activity, KEYBOARD_THRESHOLD_DP)

            // 判断键盘是否显示
            val isKeyboardShow = screenHeightDiff > thresholdPx

            // 根据模式控制View显隐
            when (mode) {
                // The lambda captures the startWatch parameter mode, not the field, while it reads
                // the targetView field, so once stopWatch clears that field the update does
                // nothing.
                KeyboardMode.KEYBOARD_HIDE_TARGET -> {
                    this.targetView?.visibility = if (isKeyboardShow) View.GONE else View.VISIBLE
                }
                KeyboardMode.KEYBOARD_SHOW_TARGET -> {
                    this.targetView?.visibility = if (isKeyboardShow) View.VISIBLE else View.GONE
                }
            }
        }

        // 绑定监听（ViewTreeObserver未销毁时才能绑定）
        val viewTreeObserver = rootView.viewTreeObserver
        // If the observer is not alive, the listener stays stored but is never attached.
        if (viewTreeObserver.isAlive) {
            viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        }
    }

    /**
     * 停止监听软键盘
     */
    fun stopWatch() {
        // 空值保护
        val listener = layoutListener ?: return
        // With no stored listener or activity it returns before clearing anything, so calling it
        // on a fresh helper does nothing.
        val activity = hostActivity ?: return

        try {
            val rootView = activity.window.decorView
            val viewTreeObserver = rootView.viewTreeObserver
            // 解绑监听器
            if (viewTreeObserver.isAlive) {
                viewTreeObserver.removeOnGlobalLayoutListener(listener)
            }
        } catch (e: Exception) {
            // 异常捕获：避免ViewTree非法状态/Activity销毁导致崩溃
        }
        // 核心：强制置空所有变量，释放内存
        layoutListener = null
        targetView = null
        hostActivity = null
    }

    /**
     * dp转px工具
     */
    private fun dp2px(activity: Activity, dpValue: Float): Int {
        val scale = activity.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel; 150 dp at density 2.75 gives
        // 412.5 + 0.5, which becomes 413.
        return (dpValue * scale + 0.5F).toInt()
    }
}
