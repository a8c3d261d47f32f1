/*
 * The SmartRefresh pull-to-refresh header under the app's package; the (Context, AttributeSet)
 * constructor is the one used when the class is named in a layout XML.
 */
package com.quaratra.teacherassistant.util;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pull-to-refresh header of the app's lists.
 */
public class ClassicsHeader extends com.scwang.smart.refresh.header.ClassicsHeader {
    public ClassicsHeader(Context context) {
        super(context);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
