/*
 * Start driver: runs the app in its host, Robolectric, with the stand-in server (StandInServer) in the
 * same JVM. It does the host's part and no more: launches the manifest's launcher activity, takes the user
 * through the guide to HomeActivity and its tabs, prints the texts of each screen and writes a screenshot
 * of each to target/screens/. Run: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
package standin;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @BeforeClass
    public static void server() throws Exception {
        System.out.println("stand-in server: " + StandInServer.start().url());
    }

    @Test
    public void start() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = pm.queryIntentActivities(main, 0).get(0);
        Class<? extends Activity> first = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(first, main).setup().get();
        int step = 0;
        Intent next = null;
        while (next == null && step < 10) {
            ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
            show(activity, String.format("%02d-%s", step, activity.getClass().getSimpleName()));
            activity.findViewById(activity.getResources().getIdentifier("text_next", "id", activity.getPackageName())).performClick();
            next = shadowOf(activity).getNextStartedActivity();
            step++;
        }
        ActivityController<? extends Activity> home = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
        Activity homeActivity = home.get();
        String[] tabs = {"linear_home", "linear_square", "linear_effects", "linear_member", "linear_my"};
        int n = 10;
        for (String tab : tabs) {
            View v = homeActivity.findViewById(homeActivity.getResources().getIdentifier(tab, "id", homeActivity.getPackageName()));
            v.performClick();
            Host.settle(1500);
            show(homeActivity, String.format("%02d-%s-%s", n++, homeActivity.getClass().getSimpleName(), tab));
        }
    }

    private static void show(Activity activity, String name) throws Exception {
        System.out.println("== " + name + " ==");
        for (String t : Host.texts(activity.getWindow().getDecorView())) System.out.println("  " + t);
        System.out.println("  screenshot: " + Host.screenshot(activity, name));
    }
}
