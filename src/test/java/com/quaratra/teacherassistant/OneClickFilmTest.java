/*
 * Shared base of the one-click tool tests. toHome logs in, opens HomeActivity and stores the token
 * and the home screen in fields that the other instance helpers read, so it has to run first. The
 * helpers then walk a tool's flow: tap into the tool from a list or the fun-AI tab, answer its
 * pickers with generated media, choose options in its dialog and submit. After the created-task
 * dialog they read the result back from the me tab and the server. Several checks poll with
 * Host.settle and wrap the result in assertTrue, so a condition that never holds fails the test.
 */
package com.quaratra.teacherassistant;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quaratra.teacherassistant.javabean.HomenVideoBean;
import com.quaratra.teacherassistant.ui.activity.HomeActivity;
import com.quaratra.teacherassistant.ui.fragment.MyFragment;
import com.quaratra.teacherassistant.util.SpUtil;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import standin.Host;
import standin.StandInMedia;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Base of the tests of the one-click tools: home config, picking media, the option dialog, the result in "my works". */
public abstract class OneClickFilmTest extends AppTest {
    /**
     * Set by toHome and used to ask the server for this user's tasks and records.
     */
    protected String token;
    /**
     * The home screen toHome opened; fromHomeList, leaveWhileUploading and myWorksShow start from
     * it.
     */
    protected HomeActivity home;

    /** Logs in and opens the home screen, which stores the tools' options; returns them. */
    protected HomenVideoBean toHome() {
        token = login();
        home = open(HomeActivity.class);
        // The stored config is checked for its texiao key, so parsing waits until the home config
        // has fully arrived.
        assertTrue("home config stored", Host.settle(() -> SpUtil.get("videohome", "").contains("texiao"), 10000));
        return new Gson().fromJson(SpUtil.get("videohome", ""), HomenVideoBean.class);
    }

    /** Logs in and taps the tool of the home screen's fun-AI tab, following the user to it. */
    protected <T extends Activity> T fromFunTab(int id, Class<T> type) {
        toHome();
        click(home, R.id.linear_member);
        return follow(home, id, type);
    }

    /** Submitting without a picture, then without the words, is refused with the screen's messages; no task is made. */
    protected void assertPictureAndWordsRequired(Activity screen, String words) throws IOException {
        type(screen, R.id.edit_input, words);
        click(screen, R.id.text_submint);
        assertTrue(toastIs("请上传一张图片"));
        type(screen, R.id.edit_input, "");
        click(screen, R.id.imag_sctp);
        pick(screen, png(1));
        click(screen, R.id.text_submint);
        assertTrue(toastIs("请填写您的要求"));
        assertTrue(server.tasks(token).isEmpty());
    }

    /** Taps the tool at position in the home tab's list listId and follows the user there. */
    protected <T extends Activity> T fromHomeList(int listId, int position, Class<T> type) {
        clickItem(home.findViewById(listId), position, R.id.imag_tb);
        return follow(home, type);
    }

    /** The shown item at position (laying the list out if it has not been yet), or null. */
    protected static View shownItem(RecyclerView list, int position) {
        // A missing adapter and a position past the last item both give null rather than an error.
        if (list.getAdapter() == null || position >= list.getAdapter().getItemCount()) return null;
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            // Under Robolectric the list may not have been laid out, so it is measured at 1080
            // wide and up to 1920 high and laid out once before a second lookup.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
            holder = list.findViewHolderForAdapterPosition(position);
        }
        return holder == null ? null : holder.itemView;
    }

    /**
     * Same as shownItem, but the test fails when the item cannot be shown.
     */
    protected static View item(RecyclerView list, int position) {
        View item = shownItem(list, position);
        assertNotNull("item " + position + " shown", item);
        return item;
    }

    /** Taps the view childId of the list item at position. */
    protected static void clickItem(RecyclerView list, int position, int childId) {
        item(list, position).findViewById(childId).performClick();
        // The short settle after the tap lets the screen's response run before the next step.
        Host.settle(100);
    }

    /** Opens the style / ratio / duration dialog with linear_xdj and taps the option named so in the list listId. */
    protected static void choose(Activity screen, int listId, String name) {
        click(screen, R.id.linear_xdj);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(listId);
        // Options are matched by the text in their text_name view; the first match is tapped.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (name.equals(((TextView) item(list, i).findViewById(R.id.text_name)).getText().toString())) {
                clickItem(list, i, R.id.text_name);
                // Choosing an option must also close the dialog.
                assertTrue("option dialog closed", !dialog.isShowing());
                return;
            }
        }
        // No row with that name fails the test instead of going on with the default option.
        throw new AssertionError("no option " + name);
    }

    protected static File png(int seed) throws IOException {
        // The temp file is deleted when the JVM exits; different seeds give different pictures, so
        // uploads can be told apart.
        File f = Files.createTempFile("pick", ".png").toFile();
        f.deleteOnExit();
        StandInMedia.png(f.toPath(), 64, 96, seed);
        return f;
    }

    protected static File mp4(int seed) throws IOException {
        File f = Files.createTempFile("pick", ".mp4").toFile();
        f.deleteOnExit();
        StandInMedia.clip(f.toPath(), 96, 160, seed);
        return f;
    }

    /** Answers the picker the screen has just opened with the file, and waits for its upload. */
    protected static void pick(Activity screen, File file) {
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        // A request without a component is an implicit one, such as a media picker, rather than a
        // named screen of the app.
        assertTrue("a picker opened", request != null && request.intent.getComponent() == null);
        // The picker is answered with RESULT_OK and a file URI, as a picker would return the
        // chosen file.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The upload counts as done once the latest dialog stops showing, so the screen must have
        // shown a dialog during the upload.
        assertTrue("uploaded", Host.settle(() -> !ShadowDialog.getLatestDialog().isShowing(), 10000));
    }

    /** With the server gone, the screen's submit, then a new upload, each show the network error. */
    protected static void assertFailuresShown(Activity screen, Runnable tapUpload, File file) {
        // The server is taken down before both tries, so the submit and the following upload each
        // have to fail on their own.
        serverDown();
        click(screen, R.id.text_submint);
        assertNetworkError();
        tapUpload.run();
        pick(screen, file);
        assertNetworkError();
    }

    /** The user leaves the tool that the home screen has just started while its upload is on the way. */
    protected <T extends Activity> void leaveWhileUploading(Class<T> type, Consumer<T> tapUpload, File file) {
        // The screen is built from the intent the home screen just started, so the caller must
        // have tapped the tool's entry first.
        ActivityController<T> screen = Robolectric.buildActivity(type, nextStarted(home)).setup();
        tapUpload.accept(screen.get());
        ShadowActivity.IntentForResult request = shadowOf(screen.get()).getNextStartedActivityForResult();
        shadowOf(screen.get()).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The screen is destroyed right after the picker answer, while the upload it started may
        // still be running.
        screen.pause().stop().destroy();
        // The wait lets any late reply arrive after the destroy; the test fails only if that
        // throws.
        Host.settle(1000);
    }

    /** How many media pickers (requests without a named screen) were started, counting them off. */
    protected static int pickersOpened(Activity screen) {
        int n = 0;
        // Each read removes the request from the queue, so a later call counts only pickers
        // started after this one.
        for (ShadowActivity.IntentForResult r; (r = shadowOf(screen).getNextStartedActivityForResult()) != null; )
            if (r.intent.getComponent() == null) n++;
        return n;
    }

    /** Waits for the "task created" dialog and taps its button that leads to the user's works. */
    protected void confirmCreated(Activity screen) {
        assertTrue("task created", Host.settle(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.imag_ok) != null;
        }, 10000));
        // The screen must still be open under the dialog; only the dialog's button may close it.
        assertFalse("the screen stays open under its dialog", screen.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.imag_ok).performClick();
        Host.settle(100);
        assertTrue(screen.isFinishing());
    }

    /** The me tab HomeActivity switched to; waits until its works list shows the one work, titled so. */
    protected MyFragment myWorksShow(String title) {
        MyFragment my = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments())
            if (f instanceof MyFragment && !f.isHidden()) my = (MyFragment) f;
        assertNotNull("me tab shown", my);
        View me = my.requireView();
        RecyclerView works = me.findViewById(R.id.list_view);
        // The list counts as shown once the refresh layout is visible, it has exactly one item,
        // and that item carries the title.
        BooleanSupplier shown = () -> me.findViewById(R.id.fbrefresh).getVisibility() == View.VISIBLE
                && works.getAdapter() != null && works.getAdapter().getItemCount() == 1 && shownItem(works, 0) != null
                && title.equals(((TextView) shownItem(works, 0).findViewById(R.id.text_name)).getText().toString());
        if (!Host.settle(shown, 3000)) {
            // The me tab also asks for its default kind when it opens; when that reply comes back
            // last it empties the list, and the user then taps another kind and back.
            TabLayout kinds = me.findViewById(R.id.tablayout);
            int kind = kinds.getSelectedTabPosition();
            // The other kind is tab 1 when tab 0 is selected and tab 0 otherwise; the second tap
            // goes back to the original kind.
            kinds.getTabAt(kind == 0 ? 1 : 0).view.performClick();
            Host.settle(1000);
            kinds.getTabAt(kind).view.performClick();
        }
        assertTrue("work listed", Host.settle(shown, 10000));
        return my;
    }

    /** The points the me tab shows. */
    protected static String pointsShown(MyFragment my) {
        TextView points = my.requireView().findViewById(R.id.text_points);
        // Empty text means the user info has not been applied yet; the result of this wait is not
        // checked, so the text read below may still be empty.
        Host.settle(() -> points.getText().length() > 0, 10000);
        return points.getText().toString();
    }

    /** The parameters of the user's last task, as the server keeps them. */
    protected JsonObject lastTask() throws IOException {
        JsonObject r = api("myvidoslist", "{\"token\":\"" + token + "\"}");
        // Takes the first entry of data.videolist as the last task and returns its param object.
        return r.getAsJsonObject("data").getAsJsonArray("videolist").get(0).getAsJsonObject().getAsJsonObject("param");
    }

    /** The user's last points record, as the server keeps it. */
    protected JsonObject lastPointsRecord() throws IOException {
        JsonObject r = api("getzijl", "{\"token\":\"" + token + "\"}");
        // Takes the first entry of data.moneylogs as the last record.
        return r.getAsJsonObject("data").getAsJsonArray("moneylogs").get(0).getAsJsonObject();
    }
}
