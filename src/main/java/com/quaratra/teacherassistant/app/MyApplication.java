/*
 * Holds the application context for static use and a list of activities registered through
 * addActivity, and turns a rejected token into a single trip to the login screen. init clears the
 * token, finishes every registered activity, posts a logged-out event and starts PasswordLogin.
 * loginClosed lets the next init do this again.
 */
package com.quaratra.teacherassistant.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.quaratra.teacherassistant.eventbus.ISDLEventBus;
import com.quaratra.teacherassistant.ui.activity.PasswordLogin;
import com.quaratra.teacherassistant.util.SpUtil;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * The Application: keeps the application context and the activities added by addActivity.
 */
public class MyApplication extends Application {
    private static Context context;
    private static final List<Activity> activities = new ArrayList<>();
    /** Set by init() until the login screen that it opened closes, so that one log-out opens one login screen. */
    private static boolean loginOpen;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        loginOpen = false;
    }

    public static Context getContext() {
        return context;
    }

    /** The server rejected the token: log out and open the login screen, once for all the replies rejected. */
    public static void init() {
        // The token is cleared on every call, even while a login screen is already open. Every
        // later request therefore carries an empty token.
        SpUtil.put("token", "");
        if (loginOpen) {
            return;
        }
        loginOpen = true;
        canlActivity();
        EventBus.getDefault().post(new ISDLEventBus("2"));
        Intent intent = new Intent(context, PasswordLogin.class);
        // Needed because the intent is started from the application context, which has no task of
        // its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void loginClosed() {
        loginOpen = false;
    }

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void canlActivity() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared after the loop, so the list holds only activities added since the last call.
        activities.clear();
    }
}
