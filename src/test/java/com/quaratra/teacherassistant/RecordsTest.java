/*
 * Checks the two record lists reached from Settings against orders and works made directly through
 * the server API. Purchase records come from Alipay orders placed with order() and marked paid on
 * the server, then read from BuyRecord. Points records come from createWork calls and are read
 * from CharacterRecord in pages of ten. text() reads a row only once its view holder is bound, so
 * every check first waits with Host.settle.
 */
package com.quaratra.teacherassistant;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.quaratra.teacherassistant.ui.activity.BuyRecord;
import com.quaratra.teacherassistant.ui.activity.CharacterRecord;
import com.quaratra.teacherassistant.ui.activity.Settings;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.util.Map;

import standin.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Job 33: purchase records (BuyRecord) and points records (CharacterRecord), from Settings. */
public class RecordsTest extends AppTest {
    @Test
    public void purchaseRecordsListOnlyPaidOrders() throws Exception {
        String token = login();
        order(token, "28");
        BuyRecord records = openFromSettings(R.id.relative_gmjl, BuyRecord.class);
        // With only an unpaid order, the load hides fbrefresh and shows the empty view
        // linear_zwsj; the settle waits up to 10000 ms for that load to finish.
        assertTrue("unpaid order not listed", Host.settle(() -> records.findViewById(R.id.fbrefresh).getVisibility() == View.GONE, 10000));
        assertEquals(View.VISIBLE, records.findViewById(R.id.linear_zwsj).getVisibility());

        // BuyRecord is opened a second time rather than refreshed, so the paid order arrives
        // through a fresh first load.
        assertNotNull(server.markLastOrderPaid(token));
        BuyRecord again = openFromSettings(R.id.relative_gmjl, BuyRecord.class);
        RecyclerView list = again.findViewById(R.id.list_view);
        assertTrue(Host.settle(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1, 10000));
        // Only paid orders are listed, so the one row is the packgeid 28 order, with its name and
        // price from the server.
        assertEquals("100灵感点", text(list, 0, R.id.text_name));
        assertEquals("9.9", text(list, 0, R.id.text_price));

        order(token, "29");
        server.markLastOrderPaid(token);
        SmartRefreshLayout refresh = again.findViewById(R.id.fbrefresh);
        // autoRefresh starts a reload as a pull would; the newer paid packgeid 29 order must then
        // sit at row 0, giving two rows.
        refresh.autoRefresh();
        runAnimations();
        assertTrue(Host.settle(() -> list.getAdapter().getItemCount() == 2 && "500灵感点".equals(text(list, 0, R.id.text_name)), 10000));
        runAnimations();
        // Once the reload is done, the layout must have left the refreshing state; a load that
        // never finished would leave it refreshing.
        assertEquals(RefreshState.None, refresh.getState());
    }

    @Test
    public void pointsRecordsListEachTaskPagedByTen() throws Exception {
        String token = login();
        // Ten 1秒 文生视频 works and then one 5秒 AI生视频 work make eleven records, one more than a page,
        // with the newest first.
        for (int i = 0; i < 10; i++) createWork(token, "一键成片", "文生视频", "城市夜景" + i, "1秒");
        createWork(token, "一键成片", "AI生视频", "森林晨雾", "5秒");
        CharacterRecord records = openFromSettings(R.id.relative_xhjl, CharacterRecord.class);
        RecyclerView list = records.findViewById(R.id.list_view);
        assertTrue(Host.settle(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10, 10000));
        assertEquals("AI生视频", text(list, 0, R.id.text_name));
        // The newest record costs 10 points and each older 1秒 one costs 2, and both are shown as
        // negative amounts.
        assertEquals("-10积分", text(list, 0, R.id.text_price));
        assertEquals("-2积分", text(list, 1, R.id.text_price));

        SmartRefreshLayout refresh = records.findViewById(R.id.fbrefresh);
        // The second page holds only the eleventh record, so the count goes from 10 to 11.
        refresh.autoLoadMore();
        runAnimations();
        assertTrue("second page", Host.settle(() -> list.getAdapter().getItemCount() == 11, 10000));
    }

    @Test
    public void failedLoadMoreIsShownAndItsPageAskedForAgain() throws Exception {
        String token = login();
        // Eleven works again leave one record on the second page for the failed load more to
        // request.
        for (int i = 0; i < 11; i++) createWork(token, "一键成片", "文生视频", "城市夜景" + i, "1秒");
        CharacterRecord records = openFromSettings(R.id.relative_xhjl, CharacterRecord.class);
        RecyclerView list = records.findViewById(R.id.list_view);
        assertTrue(Host.settle(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10, 10000));
        SmartRefreshLayout refresh = records.findViewById(R.id.fbrefresh);
        // The load more fails first; the retry must ask for that same page, not skip it, and bring
        // the 文生视频 record.
        assertPullFails(refresh, refresh::autoLoadMore);
        assertFailedPageAskedForAgain(list, refresh, "文生视频");
    }

    /**
     * Opens Settings, clicks the given row, and opens the activity from the intent that Settings
     * started; the type passed in must match that intent.
     */
    private static <T extends android.app.Activity> T openFromSettings(int row, Class<T> type) {
        Settings settings = open(Settings.class);
        click(settings, row);
        return open(type, nextStarted(settings));
    }

    /**
     * Returns null while the row is not bound, so the settle conditions can compare it with equals
     * without a null check.
     */
    private static String text(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        return h == null ? null : ((TextView) h.itemView.findViewById(id)).getText().toString();
    }

    /** A membership order as the app's pay buttons make it (Alipay); it stays unpaid. */
    private static void order(String token, String plan) throws Exception {
        // chargetype 1 is the Alipay kind; code "0" counts as accepted, and the whole response
        // becomes the failure message.
        JsonObject r = api("getpaycs", Map.of("token", token, "packgeid", plan, "chargetype", "1"));
        assertEquals(r.toString(), "0", r.get("code").getAsString());
    }
}
