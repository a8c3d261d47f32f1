package com.quaratra.teacherassistant;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaratra.teacherassistant.ui.activity.HomeActivity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps shared by the tests of the content screens (help-write, work detail, likes, messages, settings). */
public abstract class ContentTest extends AppTest {
    /** Calls the stand-in server's API as the app's screens do; returns its reply. */
    static JsonObject api(String name, Map<String, String> body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/api/" + name).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream o = c.getOutputStream()) {
            o.write(new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
        }
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** A work on the square, made the way a tool screen makes it (VIEDOSC); returns its id. */
    static String createWork(String token, String type, String prompt) throws Exception {
        JsonObject r = api("viedosc", Map.of("token", token, "taskcate", "一键成片", "tasktype", type,
                "prompt", prompt, "duration", "1秒"));
        assertEquals(r.toString(), "0", r.get("code").getAsString());
        return r.getAsJsonObject("data").get("taskid").getAsString();
    }

    /** Runs the main looper with its clock moving (timers and animations), until the condition holds. */
    static boolean runUntil(BooleanSupplier done, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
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
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Follows the screen that the activity started last, asserting its type. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = nextStarted(from);
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return open(type, next);
    }
}
