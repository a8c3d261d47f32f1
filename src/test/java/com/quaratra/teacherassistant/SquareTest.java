/*
 * Tests the square tab of HomeActivity: works made through the API appear under their kind and
 * tab, ten to a page. openSquare returns the SquareFragment's view, linear_dh and linear_qw switch
 * the kind, and the TabLayout picks a category. Rows are read through item() and title(), which
 * depend on bound view holders, so each check first waits with Host.settle. Works come newest
 * first, so the last one created is row 0.
 */
package com.quaratra.teacherassistant;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.quaratra.teacherassistant.ui.activity.HomeActivity;
import com.quaratra.teacherassistant.ui.activity.ImageViewing;
import com.quaratra.teacherassistant.ui.activity.SameStyleDetails;
import com.quaratra.teacherassistant.ui.fragment.SquareFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;
import org.junit.Test;


import standin.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 28: the square lists published works by kind, ten a page, with refresh and load more. */
public class SquareTest extends AppTest {
    @Test
    public void worksByKindPagedRefreshedAndLoadedMore() throws Exception {
        String token = login();
        // Twelve works of one category give a full first page of ten and a second page of two.
        for (int i = 1; i <= 12; i++) createWork(token, "AI带货", "宣发小短剧", "新品短剧" + i, "1秒");

        View square = openSquare();
        square.findViewById(R.id.linear_dh).performClick();
        Host.settle(500);
        // The first tab of this kind has no works, so the list container fbrefresh is hidden.
        assertEquals("no 真人讲解 works", View.GONE, square.findViewById(R.id.fbrefresh).getVisibility());

        TabLayout tabs = square.findViewById(R.id.tablayout);
        // Tab 1 must be the category the works were created under.
        assertEquals("宣发小短剧", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).view.performClick();
        RecyclerView list = square.findViewById(R.id.list_view);
        assertTrue(Host.settle(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10, 10000));
        assertEquals("新品短剧12", title(list, 0));

        SmartRefreshLayout refresh = square.findViewById(R.id.fbrefresh);
        // The insert positions must be exactly [10]: the second page is added after the ten rows,
        // not loaded as a whole new list.
        List<Integer> inserts = insertsOf(list);
        refresh.autoLoadMore();
        runAnimations();
        assertTrue("second page", Host.settle(() -> list.getAdapter().getItemCount() == 12, 10000));
        assertEquals("inserted at the end", List.of(10), inserts);

        // Liking the first work in its detail screen reloads the square from page one, so the
        // count drops from 12 to 10.
        item(list, 0).findViewById(R.id.relative_item).performClick();
        click(open(SameStyleDetails.class, nextStarted()), R.id.imag_dz);
        assertTrue("like reloads from the first page", Host.settle(() -> list.getAdapter().getItemCount() == 10, 10000));
        // The extra 300 ms catches any late page load that would push the count past 10 again.
        Host.settle(300);
        assertEquals(10, list.getAdapter().getItemCount());

        // A new work must show at row 0 after a refresh, with the page still capped at ten rows.
        createWork(token, "AI带货", "宣发小短剧", "新品短剧13", "1秒");
        refresh.autoRefresh();
        runAnimations();
        assertTrue("refreshed", Host.settle(() -> list.getAdapter().getItemCount() == 10 && "新品短剧13".equals(title(list, 0)), 10000));

        item(list, 0).findViewById(R.id.relative_item).performClick();
        Intent detail = nextStarted();
        assertEquals(SameStyleDetails.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the work's prompt in the prompt extra.
        assertEquals("新品短剧13", detail.getStringExtra("prompt"));
    }

    @Test
    public void imageWorkOpensTheViewerWithoutDownload() throws Exception {
        String token = login();
        // An AI海报 work under 趣玩AI opens ImageViewing rather than SameStyleDetails, and that viewer
        // hides text_down.
        createWork(token, "趣玩AI", "AI海报", "开业海报", "1秒");
        View square = openSquare();
        square.findViewById(R.id.linear_qw).performClick();
        Host.settle(500);
        TabLayout tabs = square.findViewById(R.id.tablayout);
        tabs.getTabAt(1).view.performClick();
        RecyclerView list = square.findViewById(R.id.list_view);
        assertTrue(Host.settle(() -> list.getAdapter() != null && "开业海报".equals(title(list, 0)), 10000));

        item(list, 0).findViewById(R.id.relative_item).performClick();
        Intent next = nextStarted();
        assertEquals(ImageViewing.class.getName(), next.getComponent().getClassName());
        ImageViewing viewer = open(ImageViewing.class, next);
        assertEquals(View.GONE, viewer.findViewById(R.id.text_down).getVisibility());
    }

    @Test
    public void failedLoadIsShownAndStopsTheSpinner() throws Exception {
        String token = login();
        createWork(token, "一键成片", "文生视频", "海边日落", "1秒");
        View square = openSquare();
        ((TabLayout) square.findViewById(R.id.tablayout)).getTabAt(1).view.performClick();
        RecyclerView list = square.findViewById(R.id.list_view);
        assertTrue(Host.settle(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1, 10000));
        SmartRefreshLayout refresh = square.findViewById(R.id.fbrefresh);
        // The pull fails after a successful first load of one row, so the failure must be shown
        // and the spinner stopped.
        assertPullFails(refresh, refresh::autoRefresh);
    }

    /**
     * After linear_square is clicked, the SquareFragment is searched for among all fragments; if
     * none is found, the test fails.
     */
    private static View openSquare() {
        HomeActivity home = open(HomeActivity.class);
        click(home, R.id.linear_square);
        for (Fragment f : home.getSupportFragmentManager().getFragments())
            if (f instanceof SquareFragment) return f.requireView();
        throw new AssertionError("no square tab");
    }

    private static View item(RecyclerView list, int position) {
        // Waits up to 3000 ms for the row to be bound so the click target exists, then looks the
        // row up again.
        assertTrue(Host.settle(() -> list.findViewHolderForAdapterPosition(position) != null, 3000));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Returns null while the row is not bound, so the conditions put the literal first when
     * calling equals.
     */
    private static String title(RecyclerView list, int position) {
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        return h == null ? null : ((TextView) h.itemView.findViewById(R.id.text_name)).getText().toString();
    }
}
