// Stand-in for the support-library type that the served SmartRefreshLayout 2.x artifacts were compiled
// against (no registry here serves the support library): a thin subtype of its AndroidX successor.
package android.support.v4.view;

public interface NestedScrollingChild extends androidx.core.view.NestedScrollingChild {
}
