/*
 * Checks the liked-works list reached from the me tab. A like made through the getdzfx API shows
 * up as a row, and unliking it in the detail screen empties the list on return. A logged-out tap
 * goes to login, and a failed or rejected refresh leaves the pull-to-refresh idle. The list
 * activity is built with a Robolectric controller rather than opened directly, so the test can
 * pause it while the detail screen runs and resume it afterwards. That resume triggers the reload
 * the final assertions wait on.
 */
package com.quaratra.teacherassistant;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaratra.teacherassistant.ui.activity.HomeActivity;
import com.quaratra.teacherassistant.ui.activity.LikeList;
import com.quaratra.teacherassistant.ui.activity.PasswordLogin;
import com.quaratra.teacherassistant.ui.activity.SameStyleDetails;
import com.quaratra.teacherassistant.ui.fragment.MyFragment;

import com.quaratra.teacherassistant.util.SpUtil;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import standin.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 31: the works the user liked (me tab → LikeList), opened and unliked, gone on return. */
public class LikeListTest extends ContentTest {
    @Test
    public void likedWorksListedAndGoneWhenUnliked() throws Exception {
        String token = login();
        // Two works are created, but only the first is liked (type 1), so the list must show
        // exactly one row, titled with the first description.
        String id = createWork(token, "文生视频", "海上日出");
        createWork(token, "文生视频", "林间小路");
        api("getdzfx", Map.of("token", token, "id", id, "type", "1"));

        HomeActivity home = openMeTab();
        View me = tab(home, MyFragment.class);
        // Waits until the me tab replaces its 点击登录 placeholder name, so the tap on text_mydz is
        // made as a logged-in user rather than triggering the login redirect tested below.
        assertTrue("user loaded", Host.settle(() -> !"点击登录".equals(((TextView) me.findViewById(R.id.text_name)).getText().toString()), 10000));
        click(home, R.id.text_mydz);
        Intent open = nextStarted(home);
        assertEquals(LikeList.class.getName(), open.getComponent().getClassName());
        ActivityController<LikeList> controller = Robolectric.buildActivity(LikeList.class, open).setup();
        LikeList likes = controller.get();
        RecyclerView list = likes.findViewById(R.id.list_view);
        assertTrue(Host.settle(() -> list.getAdapter() != null, 10000));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("海上日出", ((TextView) row(list, 0).findViewById(R.id.text_name)).getText().toString());

        row(list, 0).findViewById(R.id.relative_item).performClick();
        // Pausing the list before following mirrors it going to the background, which is what lets
        // the later resume() fire the reload.
        controller.pause();
        SameStyleDetails detail = follow(likes, SameStyleDetails.class);
        assertEquals("1", text(detail, R.id.text_dz));
        click(detail, R.id.imag_dz);
        // The unlike is confirmed on the server side: the work's zannum count must drop from the 1
        // shown in the detail screen to 0.
        assertTrue("unliked", Host.settle(() -> "0".equals(server.tasks(token).get(0).get("zannum")), 10000));
        detail.finish();

        controller.resume();
        // After resume, the empty-state view must become visible and the refresh layout must be
        // hidden, proving the list was refetched rather than kept from before.
        assertTrue("list reloaded empty", Host.settle(() -> likes.findViewById(R.id.linear_zwsj).getVisibility() == View.VISIBLE, 10000));
        assertEquals(View.GONE, likes.findViewById(R.id.fbrefresh).getVisibility());
    }

    @Test
    public void loggedOutIsSentToLogin() {
        HomeActivity home = openMeTab();
        click(home, R.id.text_mydz);
        assertTrue(toastIs("请先登录"));
        assertEquals(PasswordLogin.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void rejectedOrFailedRefreshStopsTheSpinner() throws Exception {
        String token = login();
        api("getdzfx", Map.of("token", token, "id", createWork(token, "文生视频", "海上日出"), "type", "1"));
        LikeList likes = open(LikeList.class);
        RecyclerView list = likes.findViewById(R.id.list_view);
        assertTrue(Host.settle(() -> list.getAdapter() != null, 10000));
        SmartRefreshLayout refresh = likes.findViewById(R.id.fbrefresh);
        // assertPullFails covers the failed-request case; serverUp then restores the server for
        // the rejected case that follows.
        assertPullFails(refresh, refresh::autoRefresh);

        serverUp();
        // A token the server will not accept makes the refresh come back rejected. The stored
        // token being cleared is the sign the rejection was handled, and only then is the spinner
        // expected back at RefreshState.None.
        SpUtil.put("token", "stale");
        refresh.autoRefresh();
        // Animations are run before and after the wait so the refresh header can finish both its
        // opening and its closing animation.
        runAnimations();
        assertTrue(Host.settle(() -> SpUtil.get("token", "x").isEmpty(), 10000));
        runAnimations();
        assertEquals(RefreshState.None, refresh.getState());
    }

    private static HomeActivity openMeTab() {
        HomeActivity home = open(HomeActivity.class);
        click(home, R.id.linear_my);
        return home;
    }
}
