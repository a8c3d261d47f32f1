/*
 * Base class for the screens that also acts as their click listener, so subclasses can pass this
 * to setOnClickListener.
 */
package com.quaratra.teacherassistant.ui.activity.base

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the screens: sets the content view from getContentViewId(), then calls initView.
 */
abstract class BaseActivity : AppCompatActivity(), View.OnClickListener {

    abstract fun getContentViewId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout has to be set before initView runs, because initView finds its views with
        // findViewById.
        setContentView(getContentViewId())
        initView(savedInstanceState)
    }
}
