// Stand-in for the support-library type that the served SmartRefreshLayout 2.x artifacts were compiled
// against (no registry here serves the support library): a thin subtype of its AndroidX successor.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Unlike the support library, no constructor takes defStyleAttr.
 */
public class NestedScrollView extends androidx.core.widget.NestedScrollView {

    public NestedScrollView(Context context) {
        super(context);
    }

    public NestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
