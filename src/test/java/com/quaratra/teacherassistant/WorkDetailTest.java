/*
 * Tests the detail screen of a work reached from the square tab. The player shows the work's video
 * and toggles on a tap. Like and share change both the screen counts and the server's counts, and
 * make-the-same opens TextToVideo. A like while logged out is turned away, and a closed screen
 * must leave no queued work behind. Each test first makes a text-to-video work through the server
 * and then opens it the way a user would, through fromSquare. Server counts are waited for with
 * settle because those requests finish on other threads.
 */
package com.quaratra.teacherassistant;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.tabs.TabLayout;
import com.quaratra.teacherassistant.ui.activity.HomeActivity;
import com.quaratra.teacherassistant.ui.activity.PasswordLogin;
import com.quaratra.teacherassistant.ui.activity.SameStyleDetails;
import com.quaratra.teacherassistant.ui.activity.TextToVideo;
import com.quaratra.teacherassistant.ui.fragment.SquareFragment;
import com.quaratra.teacherassistant.util.SpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import java.util.Map;

import standin.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 29: a work opened from the square: play, like/unlike, share, make the same. */
public class WorkDetailTest extends ContentTest {
    @Test
    public void playLikeShareAndMakeTheSame() throws Exception {
        String token = login();
        createWork(token, "文生视频", "雪山下的小木屋");
        // tasks lists this account's works in creation order; the only one is at 0, and its
        // result_info is the video URL that the detail screen plays and shares.
        Map<String, String> work = server.tasks(token).get(0);
        SameStyleDetails detail = openFromSquare("雪山下的小木屋");
        assertEquals("雪山下的小木屋", text(detail, R.id.text_zjsm));
        // A new work has no likers, so the like count starts at 0.
        assertEquals("0", text(detail, R.id.text_dz));

        Player player = ((StyledPlayerView) detail.findViewById(R.id.styledPlayerView)).getPlayer();
        assertEquals(work.get("result_info"), player.getCurrentMediaItem().localConfiguration.uri.toString());
        // settle idles the main looper until the player reports playing, giving up after 10 s.
        assertTrue("playing", Host.settle(player::isPlaying, 10000));
        // A tap on the player view pauses it and a second tap resumes it; exo_play is visible only
        // while paused.
        detail.findViewById(R.id.styledPlayerView).performClick();
        assertTrue("paused", Host.settle(() -> !player.isPlaying(), 5000));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.exo_play).getVisibility());
        detail.findViewById(R.id.styledPlayerView).performClick();
        assertTrue("playing again", Host.settle(player::isPlaying, 5000));
        assertEquals(View.GONE, detail.findViewById(R.id.exo_play).getVisibility());

        click(detail, R.id.imag_dz);
        // The screen count is checked straight after the tap, while the server count is waited
        // for, because the like request finishes later.
        assertEquals("1", text(detail, R.id.text_dz));
        assertTrue("liked", Host.settle(() -> "1".equals(server.tasks(token).get(0).get("zannum")), 10000));
        // A second tap undoes the like: the server removes this account from the likers, and the
        // count goes back to 0.
        click(detail, R.id.imag_dz);
        assertEquals("0", text(detail, R.id.text_dz));
        assertTrue("unliked", Host.settle(() -> "0".equals(server.tasks(token).get(0).get("zannum")), 10000));

        click(detail, R.id.imag_fx);
        // The chooser wraps the actual send intent in EXTRA_INTENT, and that intent's text must
        // end with the work's video URL.
        Intent share = nextStarted(detail);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(work.get("result_info")));
        // Sharing is counted too: the screen shows 1 at once and the server's sharenum follows.
        assertEquals("1", text(detail, R.id.text_fx));
        assertTrue("shared", Host.settle(() -> "1".equals(server.tasks(token).get(0).get("sharenum")), 10000));

        click(detail, R.id.linear_jtk);
        assertEquals(TextToVideo.class.getName(), nextStarted(detail).getComponent().getClassName());
    }

    @Test
    public void loggedOutLikeAsksToLogIn() throws Exception {
        String token = login();
        createWork(token, "文生视频", "湖面上的白鹭");
        // Clearing the saved token logs the app out while the work stays on the server.
        SpUtil.put("token", "");
        SameStyleDetails detail = openFromSquare("湖面上的白鹭");
        click(detail, R.id.imag_dz);
        // The like is refused in the app: the login screen is started and the count stays 0 both
        // on screen and on the server.
        assertTrue(toastIs("请先登录"));
        assertEquals(PasswordLogin.class.getName(), nextStarted(detail).getComponent().getClassName());
        assertEquals("0", text(detail, R.id.text_dz));
        assertEquals("0", server.tasks(token).get(0).get("zannum"));
    }

    @Test
    public void closedDetailLeavesNothingRunning() throws Exception {
        String token = login();
        createWork(token, "文生视频", "山间的云海");
        // The activity is built directly from the intent the square would send, so that its
        // lifecycle can be driven step by step.
        ActivityController<SameStyleDetails> screen = Robolectric.buildActivity(SameStyleDetails.class, fromSquare("山间的云海")).setup();
        screen.pause().stop().destroy();
        // Advancing the main looper's clock by 1 s lets delayed posts come due before counting
        // what is still queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, pendingRunnablesOf(SameStyleDetails.class));
    }

    private static SameStyleDetails openFromSquare(String title) {
        return open(SameStyleDetails.class, fromSquare(title));
    }

    /** The square tab, the 文生视频 kind, the newest work (asserted by its title) tapped; returns what it starts. */
    private static Intent fromSquare(String title) {
        HomeActivity home = open(HomeActivity.class);
        click(home, R.id.linear_square);
        View square = tab(home, SquareFragment.class);
        ((TabLayout) square.findViewById(R.id.tablayout)).getTabAt(1).view.performClick();
        RecyclerView list = square.findViewById(R.id.list_view);
        // The square lists newest first, so row 0 must be the work just made; waiting for it to
        // show the title also waits for the list to load.
        assertTrue(Host.settle(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(0) != null
                && title.equals(((TextView) row(list, 0).findViewById(R.id.text_name)).getText().toString()), 10000));
        row(list, 0).findViewById(R.id.relative_item).performClick();
        // The intent the tap started is checked and returned for the caller to open.
        Intent next = nextStarted(home);
        assertEquals(SameStyleDetails.class.getName(), next.getComponent().getClassName());
        return next;
    }
}
