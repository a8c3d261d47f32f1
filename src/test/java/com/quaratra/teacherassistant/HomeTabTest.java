/*
 * Checks three things on HomeActivity's home tab. The config fetched at start must be stored under
 * videohome with the first option of each choice marked. The carousel's two indicator dots must
 * follow the pager page. Each shortcut and list item must start the expected tool activity.
 * assertOpens takes the next started intent and compares its class, and tap waits for a list row
 * before clicking its imag_tb view.
 */
package com.quaratra.teacherassistant;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.Gson;
import com.quaratra.teacherassistant.javabean.HomenVideoBean;
import com.quaratra.teacherassistant.ui.activity.AIGeneratedVideo;
import com.quaratra.teacherassistant.ui.activity.ChangeHairstyle;
import com.quaratra.teacherassistant.ui.activity.HomeActivity;
import com.quaratra.teacherassistant.ui.activity.MultiFrameImages;
import com.quaratra.teacherassistant.ui.activity.OneClickoutfitChange;
import com.quaratra.teacherassistant.ui.activity.SpecialEffects;
import com.quaratra.teacherassistant.ui.activity.TextToVideo;
import com.quaratra.teacherassistant.ui.activity.VideoExtension;
import com.quaratra.teacherassistant.ui.activity.VideoToVideo;
import com.quaratra.teacherassistant.util.SpUtil;

import org.junit.Test;

import standin.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 8: the home tab stores the server's config, runs its carousel and opens the tools. */
public class HomeTabTest extends AppTest {
    @Test
    public void configStoredWithFirstOptionsPicked() {
        open(HomeActivity.class);
        // Waits until the stored JSON contains style before parsing it, so the fetched config has
        // been written.
        assertTrue(Host.settle(() -> SpUtil.get("videohome", "").contains("style"), 10000));
        HomenVideoBean config = new Gson().fromJson(SpUtil.get("videohome", ""), HomenVideoBean.class);
        assertEquals("写实", config.style.get(0).name);
        assertTrue(config.style.get(0).isxz);
        // Only the first style carries isxz; the second must not, so exactly the first option is
        // preselected.
        assertFalse(config.style.get(1).isxz);
        assertTrue(config.duration.get(0).isxz);
        assertTrue(config.texiao.get(0).isxz);
        assertEquals(16, config.video.size());
        assertEquals("一键成片", config.catelist.get(0).name);
    }

    @Test
    public void carouselPageSwitchesTheIndicator() {
        HomeActivity home = open(HomeActivity.class);
        ViewPager2 pager = home.findViewById(R.id.vp2_loop);
        // Moves one page without animation; the indicator then has to show the second dot and hide
        // the first.
        pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        Host.settle(100);
        assertEquals(View.INVISIBLE, home.findViewById(R.id.imag_spmd1).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.imag_spmd2).getVisibility());
        // Moving two more pages, three from the start, must bring the first dot back and hide the
        // second.
        pager.setCurrentItem(pager.getCurrentItem() + 2, false);
        Host.settle(100);
        assertEquals(View.VISIBLE, home.findViewById(R.id.imag_spmd1).getVisibility());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.imag_spmd2).getVisibility());
    }

    @Test
    public void shortcutsOpenTheTools() {
        HomeActivity home = open(HomeActivity.class);
        click(home, R.id.linear_aiscsp);
        assertOpens(home, AIGeneratedVideo.class);
        click(home, R.id.imag_sct);
        assertOpens(home, AIGeneratedVideo.class);
        click(home, R.id.linear_wssp);
        assertOpens(home, TextToVideo.class);
        click(home, R.id.linear_spssp);
        assertOpens(home, VideoToVideo.class);

        RecyclerView tools = home.findViewById(R.id.list_view);
        tap(tools, 0);
        // The first two tool rows both open VideoExtension and differ only in the type extra: "1"
        // for row 0 and "2" for row 1.
        assertEquals("1", assertOpens(home, VideoExtension.class).getStringExtra("type"));
        tap(tools, 1);
        assertEquals("2", assertOpens(home, VideoExtension.class).getStringExtra("type"));
        tap(tools, 2);
        assertOpens(home, MultiFrameImages.class);

        RecyclerView looks = home.findViewById(R.id.list_view1);
        tap(looks, 0);
        assertOpens(home, ChangeHairstyle.class);
        tap(looks, 1);
        assertOpens(home, OneClickoutfitChange.class);
        tap(looks, 2);
        assertOpens(home, SpecialEffects.class);
    }

    private static Intent assertOpens(HomeActivity home, Class<?> type) {
        Intent next = nextStarted(home);
        // Compares the class name of the started component, so the intent must name an explicit
        // component.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    private static void tap(RecyclerView list, int position) {
        // Rows may be laid out later than the activity, so waits up to 3 s for a view holder
        // before clicking its imag_tb.
        assertTrue("item " + position + " shown", Host.settle(() -> list.findViewHolderForAdapterPosition(position) != null, 3000));
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imag_tb).performClick();
    }
}
