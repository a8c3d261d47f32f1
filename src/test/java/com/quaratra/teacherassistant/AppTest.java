/*
 * Base class for the Robolectric tests. It starts a StandInServer once per test class in this JVM.
 * It offers helpers that act as a user on real screens (open, type, click, follow) and helpers
 * that call the server's API directly. A test can stop the server with serverDown, and the
 * serverUp after-hook starts a new one before the next test. Another after-hook resets the
 * EventBus default instance. Waiting uses Host.settle and advances the paused main looper in
 * runAnimations, so tests see toasts, dialogs and list changes made from other threads.
 */
package com.quaratra.teacherassistant;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaratra.teacherassistant.ui.activity.PasswordLogin;
import com.quaratra.teacherassistant.util.SpUtil;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import de.greenrobot.event.EventBus;
import standin.Host;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Base of the tests: the stand-in server in this JVM, and a user's steps on the screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Seeded from the clock and incremented by newPhone, so every phone number handed out in one
     * run differs from the previous ones.
     */
    private static final AtomicInteger phones = new AtomicInteger((int) (System.nanoTime() % 1000000));
    protected static StandInServer server;
    private static boolean serverDown;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void forgetSubscribers() throws Exception {
        // Activities of one test stay registered with the process-wide EventBus; the next test starts clean.
        Field f = EventBus.class.getDeclaredField("defaultInstance");
        f.setAccessible(true);
        // With the static field set to null, EventBus.getDefault builds a new bus on its next
        // call.
        f.set(null, null);
    }

    @After
    public void serverUp() {
        if (serverDown) {
            // Starts a new server in place of the stopped one. The flag makes the restart happen
            // only once, even if the test already called serverUp itself.
            server = StandInServer.start();
            serverDown = false;
        }
    }

    /** Stops the stand-in server: requests then go to its port, where nothing listens. */
    protected static void serverDown() {
        server.stop();
        serverDown = true;
    }

    /** With the server gone, the pull (a refresh or a load-more) shows the network error and its spinner stops. */
    protected static void assertPullFails(SmartRefreshLayout refresh, Runnable pull) {
        serverDown();
        pull.run();
        // The first runAnimations lets the failed request and its toast arrive. assertNetworkError
        // then clears the toast, and the second run lets the finishing animation end, so the
        // layout is back in RefreshState.None.
        runAnimations();
        assertNetworkError();
        runAnimations();
        assertEquals(RefreshState.None, refresh.getState());
    }

    /**
     * After a failed load-more of a list of ten rows: with the server back and a new user holding eleven
     * works of the kind, the next load-more asks for the second page again and appends its row at the end.
     */
    protected void assertFailedPageAskedForAgain(RecyclerView list, SmartRefreshLayout refresh, String type) throws IOException {
        // Restarts the server at once; the after-hook later finds the flag already cleared and
        // does not restart it a second time.
        serverUp();
        String phone = newPhone();
        api("getcode", Map.of("phone", phone));
        // A brand-new user logs in through the API, and the token is stored where the app reads
        // it, so the list then shows only this user's works.
        JsonObject r = api("phonelogin", Map.of("phone", phone, "code", server.codeFor(phone)));
        String token = r.getAsJsonObject("data").get("token").getAsString();
        SpUtil.put("token", token);
        // Eleven works fill a first page of ten and leave one row for page two.
        for (int i = 0; i < 11; i++) createWork(token, "一键成片", type, "海港灯火" + i, "1秒");
        // The observer is registered before the load-more, so only the rows that this load inserts
        // are recorded.
        List<Integer> inserts = insertsOf(list);
        refresh.autoLoadMore();
        runAnimations();
        assertTrue("second page", Host.settle(() -> list.getAdapter().getItemCount() == 11, 10000));
        // Exactly one insert at position 10: the second page's row goes after the ten rows already
        // shown, and nothing is inserted twice.
        assertEquals("inserted at the end", List.of(10), inserts);
    }

    /** The failed request's message is shown and the loading dialog is gone. */
    protected static void assertNetworkError() {
        assertTrue("network error shown", toastIs("网络异常，请稍后重试"));
        // getLatestDialog needs a dialog to have been shown earlier in the test, such as the app's
        // loading dialog.
        assertTrue("loading dialog hidden", Host.settle(() -> !ShadowDialog.getLatestDialog().isShowing(), 3000));
        // Clearing the toast stops a later toastIs from matching this message again.
        ShadowToast.reset();
    }

    /** Records where the list's adapter reports rows inserted. */
    protected static List<Integer> insertsOf(RecyclerView list) {
        List<Integer> starts = new ArrayList<>();
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                starts.add(positionStart);
            }
        });
        // The list fills as inserts happen, so the caller keeps it and reads it after the action;
        // only the adapter attached at this moment is observed.
        return starts;
    }

    /** How many runnables of the screen's code wait on the main looper. */
    protected static int pendingRunnablesOf(Class<? extends Activity> screen) throws ReflectiveOperationException {
        // mMessages is the head of the queue's private linked list of pending messages, and next
        // links each message to the one after it; the loop only reads them and runs nothing.
        Field head = MessageQueue.class.getDeclaredField("mMessages");
        Field next = Message.class.getDeclaredField("next");
        head.setAccessible(true);
        next.setAccessible(true);
        int n = 0;
        for (Message m = (Message) head.get(Looper.getMainLooper().getQueue()); m != null; m = (Message) next.get(m))
            if (m.getCallback() != null && m.getCallback().getClass().getName().startsWith(screen.getName() + "$")) n++;
        return n;
    }

    protected static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent());
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        // The component is set on the given intent, so an intent taken from nextStarted keeps its
        // extras; setup takes the activity through create, start and resume.
        intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), type);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static String newPhone() {
        // A counter value of 123457 gives 13900123457; the modulo keeps exactly eight digits after
        // 139.
        return String.format("139%08d", phones.incrementAndGet() % 100000000);
    }

    /** Logs a new user in through PasswordLogin, as a user does; returns the stored token. */
    protected static String login() {
        return login(newPhone());
    }

    protected static String login(String phone) {
        PasswordLogin login = open(PasswordLogin.class);
        type(login, R.id.edit_phone, phone);
        click(login, R.id.text_fsyzm);
        // The code the server issued for this phone is then typed into edit_code as a user would
        // type it.
        assertTrue(Host.settle(() -> server.codeFor(phone) != null, 10000));
        type(login, R.id.edit_code, server.codeFor(phone));
        click(login, R.id.linear_gx);
        click(login, R.id.relative_dl);
        // Login counts as done once a non-empty token is stored.
        assertTrue("logged in", Host.settle(() -> !SpUtil.get("token", "").isEmpty(), 10000));
        return SpUtil.get("token", "");
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        v.performClick();
        // Each tap is followed by a short Host.settle, so the next step sees the work the tap
        // started.
        Host.settle(100);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the screen's toast is the given text. */
    protected static boolean toastIs(String text) {
        return Host.settle(() -> text.equals(toast()), 10000);
    }

    protected static Intent nextStarted(Activity a) {
        // getNextStartedActivity removes the intent it returns, so each start can be followed only
        // once.
        return shadowOf(a).getNextStartedActivity();
    }

    protected static Intent nextStarted() {
        // For screens started with the application context rather than from an activity.
        return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Follows the user to the screen the activity started last, asserting its type. */
    protected static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = nextStarted(from);
        // Fails with the expected screen's name if nothing was started. Otherwise the started
        // intent is replayed into a new activity, because Robolectric records starts without
        // creating the screen.
        assertNotNull(type.getSimpleName() + " started from " + from.getClass().getSimpleName(), next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return open(type, next);
    }

    /** Taps a view of the screen and follows the user to the screen it starts. */
    protected static <T extends Activity> T follow(Activity from, int id, Class<T> type) {
        click(from, id);
        return follow(from, type);
    }

    /** Calls the stand-in server's API as the app's screens do (a JSON body); returns its reply. */
    protected static JsonObject api(String name, String jsonBody) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/api/" + name).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream o = c.getOutputStream()) {
            o.write(jsonBody.getBytes(StandardCharsets.UTF_8));
        }
        // Any status other than 200 fails the test before the body is read.
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    protected static JsonObject api(String name, Map<String, String> body) throws IOException {
        // A Map.of body becomes a flat JSON object of string values.
        return api(name, new Gson().toJson(body));
    }

    /** A creation task made through the server's API (VIEDOSC) as the tool screens make it; returns its id. */
    protected static String createWork(String token, String cate, String type, String prompt, String duration) throws IOException {
        JsonObject r = api("viedosc", Map.of("token", token, "taskcate", cate, "tasktype", type, "prompt", prompt,
                "duration", duration));
        // Code "0" means success; the whole reply is used as the failure message.
        assertEquals(r.toString(), "0", r.get("code").getAsString());
        return r.getAsJsonObject("data").get("taskid").getAsString();
    }

    /** Runs the main looper's clock for two seconds, letting refresh and load-more animations finish. */
    protected static void runAnimations() {
        // Twenty steps of 100 ms make two seconds of looper time, and the settle between steps
        // lets other threads post their results before the next step.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Host.settle(20);
        }
    }
}
