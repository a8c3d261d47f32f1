/*
 * Holds static helpers for the content-screen tests. createWork makes a square work through the
 * server, and runUntil runs the main looper with its clock moving until a condition holds. The
 * other helpers are small lookups for a view's text, a home tab's view and a list row. row is
 * built on runUntil, so waiting for a row also advances timers and animations.
 */
package com.quaratra.teacherassistant;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quaratra.teacherassistant.ui.activity.HomeActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.Host;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps shared by the tests of the content screens (help-write, work detail, likes, messages, settings). */
public abstract class ContentTest extends AppTest {
    /** A work on the square, made the way a tool screen makes it (VIEDOSC); returns its id. */
    static String createWork(String token, String type, String prompt) throws Exception {
        // Fixes the first field and a duration of 1秒, so callers choose only the type and the
        // prompt.
        return createWork(token, "一键成片", type, prompt, "1秒");
    }

    /** Runs the main looper with its clock moving (timers and animations), until the condition holds. */
    static boolean runUntil(BooleanSupplier done, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            // Each pass moves the main looper's clock by 100 ms, so posted delays and animations
            // run even while real time barely passes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The condition is checked after every step, so it can hold on the first pass. The
            // timeout is wall-clock: 5000 ms allows as many 100 ms steps as fit into five real
            // seconds, each pass followed by Host.settle(10).
            if (done.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            Host.settle(10);
        }
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The view of the shown tab of HomeActivity of the given type. */
    static View tab(HomeActivity home, Class<? extends Fragment> type) {
        for (Fragment f : home.getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return f.requireView();
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    /** Waits for the row of a list and returns its view. */
    static View row(RecyclerView list, int position) {
        assertTrue("row " + position, runUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 5000));
        // The assertion above ensures a holder exists at this position, so this second lookup
        // returns it unless the list changed in between.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
