// Stand-in for the support-library type that the served SmartRefreshLayout 2.x artifacts were compiled
// against (no registry here serves the support library): a thin subtype of its AndroidX successor.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Unlike the support library, no constructor takes a defStyleAttr.
 */
public class CoordinatorLayout extends androidx.coordinatorlayout.widget.CoordinatorLayout {

    public CoordinatorLayout(Context context) {
        super(context);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
