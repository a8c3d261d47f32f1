// Stand-in for the support-library type that the served SmartRefreshLayout 2.x artifacts were compiled
// against (no registry here serves the support library): a thin subtype of its AndroidX successor.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Unlike the support library, no constructor takes defStyleAttr.
 */
public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
