/*
 * Clicks through HomeActivity's bottom bar and uses assertShown to check that exactly one fragment
 * is visible and that it has the expected type. The first test waits for the home config stored
 * under videohome, then checks the me tab's logged-out label, the bar's label colours and the home
 * tab's tool list. The second test recreates the activity after a tab switch and checks that the
 * home tab comes back alone and that switching still works.
 */
package com.quaratra.teacherassistant;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quaratra.teacherassistant.ui.activity.HomeActivity;
import com.quaratra.teacherassistant.ui.fragment.FunPlayFragment;
import com.quaratra.teacherassistant.ui.fragment.HomeFragment;
import com.quaratra.teacherassistant.ui.fragment.LiveSellingFragment;
import com.quaratra.teacherassistant.ui.fragment.MyFragment;
import com.quaratra.teacherassistant.ui.fragment.SquareFragment;
import com.quaratra.teacherassistant.util.SpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import standin.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 2: the tabs switch, each shows its own fragment, and their data loads. */
public class TabsTest extends AppTest {
    @Test
    public void tabsSwitchAndLoad() {
        HomeActivity home = open(HomeActivity.class);
        // Polls for up to 10000 ms until the stored config contains "style", so the tool list read
        // later has its data.
        assertTrue("home config stored", Host.settle(() -> SpUtil.get("videohome", "").contains("style"), 10000));
        assertShown(home, HomeFragment.class);

        click(home, R.id.linear_square);
        assertShown(home, SquareFragment.class);
        click(home, R.id.linear_effects);
        assertShown(home, LiveSellingFragment.class);
        click(home, R.id.linear_member);
        assertShown(home, FunPlayFragment.class);
        click(home, R.id.linear_my);
        Fragment my = assertShown(home, MyFragment.class);
        // This test does not log in, so the me tab shows 点击登录 in the name field.
        assertEquals("点击登录", ((TextView) my.requireView().findViewById(R.id.text_name)).getText().toString());
        // The selected tab's label is white and the others are grey, as these ARGB values show.
        assertEquals(0xFFFFFFFF, ((TextView) home.findViewById(R.id.text_my)).getCurrentTextColor());
        assertEquals(0xFF999999, ((TextView) home.findViewById(R.id.text_home)).getCurrentTextColor());

        click(home, R.id.linear_home);
        Fragment again = assertShown(home, HomeFragment.class);
        RecyclerView tools = again.requireView().findViewById(R.id.list_view);
        // The home tab's tool list holds three items.
        assertEquals(3, tools.getAdapter().getItemCount());
    }

    @Test
    public void recreatedScreenShowsOneTabAtATime() {
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class).setup();
        click(screen.get(), R.id.linear_square);
        // Recreation restores the fragments the manager saved; afterwards the home tab must be the
        // only visible one, with the square tab not left showing beside it.
        screen.recreate();
        HomeActivity home = screen.get();
        Host.settle(200);
        assertShown(home, HomeFragment.class);
        click(home, R.id.linear_square);
        assertShown(home, SquareFragment.class);
    }

    /**
     * Walks every fragment the manager holds; a second visible one fails "one tab at a time". If
     * none is visible, shown stays null and getClass throws a NullPointerException.
     */
    private static Fragment assertShown(HomeActivity home, Class<? extends Fragment> type) {
        Fragment shown = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                assertFalse("one tab at a time", shown != null);
                shown = f;
            }
        }
        assertEquals(type, shown.getClass());
        return shown;
    }
}
