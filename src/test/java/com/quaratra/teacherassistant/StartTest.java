/*
 * Steps through GuidePage with text_next and checks where it leads and what it leaves behind. Five
 * taps keep the guide open and reach the last step, which shows linear_six and hides text_skip; a
 * sixth tap starts HomeActivity. The other tests check three things: the last step's video player
 * is built only after a delay, it is never built once the guide is leaving, and destroying the
 * screen leaves no GuidePage runnables pending.
 */
package com.quaratra.teacherassistant;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import com.quaratra.teacherassistant.ui.activity.GuidePage;
import com.quaratra.teacherassistant.ui.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: the launcher GuidePage leads through the guide to HomeActivity. */
public class StartTest extends AppTest {
    @Test
    public void guideLeadsHome() {
        GuidePage guide = open(GuidePage.class);
        for (int step = 1; step <= 5; step++) {
            click(guide, R.id.text_next);
            // nextStarted gives null while no activity has been started, which shows that each
            // step stays on the guide.
            assertNull("still on the guide at step " + step, nextStarted(guide));
        }
        assertEquals(View.VISIBLE, guide.findViewById(R.id.linear_six).getVisibility());
        assertEquals(View.GONE, guide.findViewById(R.id.text_skip).getVisibility());
        click(guide, R.id.text_next);
        Intent home = nextStarted(guide);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void leavingFromTheLastStepBuildsNoPlayer() {
        GuidePage guide = open(GuidePage.class);
        // After these four taps, the fifth tap below reaches the last step and the sixth leaves at
        // once, before the player's delay has passed.
        for (int step = 1; step <= 4; step++) click(guide, R.id.text_next);
        View next = guide.findViewById(R.id.text_next);
        next.performClick();
        next.performClick();
        assertTrue(guide.isFinishing());
        // Three seconds of main-looper time let any delayed work run; because the guide is
        // finishing, no player may exist afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(((StyledPlayerView) guide.findViewById(R.id.styledPlayerView)).getPlayer());
    }

    @Test
    public void closedGuideLeavesNothingRunning() throws Exception {
        // An ActivityController is used so the screen can be paused, stopped and destroyed
        // explicitly.
        ActivityController<GuidePage> screen = Robolectric.buildActivity(GuidePage.class).setup();
        for (int step = 1; step <= 5; step++) click(screen.get(), R.id.text_next);
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // After five taps the last step is showing, and three seconds give the player time to be
        // built.
        main.idleFor(Duration.ofSeconds(3));
        assertNotNull("video player built", ((StyledPlayerView) screen.get().findViewById(R.id.styledPlayerView)).getPlayer());
        screen.pause().stop().destroy();
        main.idleFor(Duration.ofSeconds(1));
        // After destroy and one more second, no runnables of GuidePage may still be pending.
        assertEquals(0, pendingRunnablesOf(GuidePage.class));
    }

    @Test
    public void skipLeadsHome() {
        GuidePage guide = open(GuidePage.class);
        // Skip works from an early step: one tap on text_next, then text_skip goes straight to the
        // home screen.
        click(guide, R.id.text_next);
        click(guide, R.id.text_skip);
        assertEquals(HomeActivity.class.getName(), nextStarted(guide).getComponent().getClassName());
    }
}
