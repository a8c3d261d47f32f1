/*
 * The SmartRefresh load-more footer under the app's package; the (Context, AttributeSet)
 * constructor is the one used when the class is named in a layout XML.
 */
package com.quaratra.teacherassistant.util;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The load-more footer of the app's lists.
 */
public class ClassicsFooter extends com.scwang.smart.refresh.footer.ClassicsFooter {
    public ClassicsFooter(Context context) {
        super(context);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
