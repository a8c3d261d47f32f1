/*
 * Checks the me tab and the works it lists. The first two tests check the user line: the name, ID
 * and points shown, and that the points line is hidden once the trial points are spent. The other
 * tests create works through the app or directly through createWork, then find them in the me
 * tab's list and tap them. A video work opens MySameStyleDetails and an image work opens
 * ImageViewing, and each screen's save is compared with what the server holds. The private helpers
 * find the visible MyFragment and the list's view holders, which the tests read while Host.settle
 * repeats their conditions.
 */
package com.quaratra.teacherassistant;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.quaratra.teacherassistant.ui.activity.HomeActivity;
import com.quaratra.teacherassistant.ui.activity.ImageViewing;
import com.quaratra.teacherassistant.ui.activity.MySameStyleDetails;
import com.quaratra.teacherassistant.ui.activity.TextToVideo;
import com.quaratra.teacherassistant.ui.fragment.MyFragment;
import com.quaratra.teacherassistant.util.SpUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import standin.Host;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 30 and the me tab's user info: my works open in ImageViewing or MySameStyleDetails. */
public class MyWorksTest extends AppTest {
    @Test
    public void meTabShowsTheLoggedInUser() {
        String phone = newPhone();
        login(phone);
        View me = openMeTab(open(HomeActivity.class));
        TextView name = me.findViewById(R.id.text_name);
        // The expected name is the phone number from index 7 on; for an 11-digit number that is
        // its last four digits.
        assertTrue(Host.settle(() -> name.getText().toString().equals("用户" + phone.substring(7)), 10000));
        TextView points = me.findViewById(R.id.text_points);
        assertEquals(View.VISIBLE, points.getVisibility());
        // A fresh account shows its 30 trial points.
        assertEquals("剩余30灵感点", points.getText().toString());
        assertTrue(((TextView) me.findViewById(R.id.text_id)).getText().toString().matches("ID:\\d+"));
        assertEquals("0", SpUtil.get("ishy", ""));
    }

    @Test
    public void noPointsLeftHidesThePointsLine() throws Exception {
        String token = login();
        // Three 5-second works are made straight on the server so that the trial points are used
        // up before the home screen loads the user.
        for (int i = 0; i < 3; i++) createWork(token, "一键成片", "AI生视频", "海边日落" + i, "5秒");
        View me = openMeTab(open(HomeActivity.class));
        TextView id = me.findViewById(R.id.text_id);
        // The ID line shows that the user info has arrived, so the hidden points line is checked
        // only after the reply has been applied.
        assertTrue(Host.settle(() -> id.getText().toString().startsWith("ID:"), 10000));
        assertEquals(View.GONE, me.findViewById(R.id.text_points).getVisibility());
    }

    @Test
    public void videoWorkOpensItsDetailsAndSaves() throws Exception {
        String token = login();
        HomeActivity home = open(HomeActivity.class);
        // The home config must be stored before the tool is opened, because the tool reads its
        // options from it.
        assertTrue(Host.settle(() -> SpUtil.get("videohome", "").contains("style"), 10000));
        click(home, R.id.linear_wssp);
        TextToVideo tool = open(TextToVideo.class, nextStarted(home));
        type(tool, R.id.edit_input, "雪山上的日出");
        click(tool, R.id.text_submint);
        assertTrue(Host.settle(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.imag_ok) != null, 10000));
        Dialog done = ShadowDialog.getLatestDialog();
        done.findViewById(R.id.imag_ok).performClick();
        // The me tab and its selected kind are checked only after tapping the dialog's button has
        // had time to take effect.
        Host.settle(100);

        View me = shownFragment(home).requireView();
        TabLayout tabs = me.findViewById(R.id.tablayout);
        // The list opens on the kind of the tool just used, not on the first tab.
        assertEquals("文生视频", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        RecyclerView list = me.findViewById(R.id.list_view);
        assertTrue(Host.settle(() -> "雪山上的日出".equals(title(list, 0)), 10000));
        item(list, 0).findViewById(R.id.relative_item).performClick();
        Intent next = nextStarted();
        assertEquals(MySameStyleDetails.class.getName(), next.getComponent().getClassName());

        MySameStyleDetails details = open(MySameStyleDetails.class, next);
        assertEquals("雪山上的日出", ((TextView) details.findViewById(R.id.text_zjsm)).getText().toString());
        click(details, R.id.text_down);
        assertTrue(toastIs("保存成功"));
        File[] saved = details.getExternalFilesDir(Environment.DIRECTORY_MOVIES).listFiles();
        assertEquals(1, saved.length);
        Map<String, String> task = server.tasks(token).get(0);
        // The saved file must match, byte for byte, the result the server gives at the task's
        // result_info URL.
        assertArrayEquals(new URL(task.get("result_info")).openStream().readAllBytes(), Files.readAllBytes(saved[0].toPath()));
    }

    @Test
    @Config(shadows = MyWorksTest.Gallery.class)
    public void imageWorkOpensTheViewerAndSavesToTheGallery() throws Exception {
        String token = login();
        createWork(token, "一键成片", "秒变发型", "短发造型", "1秒");
        View me = openMeTab(open(HomeActivity.class));
        TabLayout tabs = me.findViewById(R.id.tablayout);
        // Tab 6 is the kind that lists this image work; the list only shows the selected kind.
        tabs.getTabAt(6).view.performClick();
        RecyclerView list = me.findViewById(R.id.list_view);
        assertTrue(Host.settle(() -> "短发造型".equals(title(list, 0)), 10000));
        item(list, 0).findViewById(R.id.relative_item).performClick();
        Intent next = nextStarted();
        assertEquals(ImageViewing.class.getName(), next.getComponent().getClassName());
        // The viewer gets the server's result_image as its url extra.
        assertEquals(server.tasks(token).get(0).get("result_image"), next.getStringExtra("url"));

        ImageViewing viewer = open(ImageViewing.class, next);
        ImageView shown = viewer.findViewById(R.id.imag_show);
        assertTrue("picture loaded", Host.settle(() -> shown.getDrawable() != null, 10000));
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.text_down).getVisibility());
        click(viewer, R.id.text_down);
        assertTrue(toastIs("保存成功"));
        File files = viewer.getExternalFilesDir(null);
        // The saved picture is looked for in a folder next to the app's external files folder
        // whose name ends in BarcodeBitmap.
        File[] dirs = files.getParentFile().listFiles((d, n) -> n.endsWith("BarcodeBitmap"));
        assertEquals(1, dirs.length);
        assertTrue(dirs[0].listFiles()[0].getName().endsWith(".jpg"));
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(viewer.getContentResolver()).getInsertStatements();
        // Besides the file, saving must also insert a row into the external images collection.
        assertTrue(inserts.stream().anyMatch(s -> s.getUri().equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)));
    }

    /**
     * The host's gallery: under Robolectric's legacy graphics ImageDecoder cannot open a file (SDK 35),
     * so insertImage(path) decodes the file with BitmapFactory, as a device decodes it, and inserts it.
     */
    @Implements(MediaStore.Images.Media.class)
    public static class Gallery {
        @Implementation
        protected static String insertImage(ContentResolver cr, String imagePath, String name, String description) {
            // This calls the Bitmap overload of insertImage, which this shadow does not replace,
            // so the call does not come back to this method.
            return MediaStore.Images.Media.insertImage(cr, BitmapFactory.decodeFile(imagePath), name, description);
        }
    }

    @Test
    public void failedLoadMoreIsShownAndItsPageAskedForAgain() throws Exception {
        String token = login();
        // Eleven works fill the first page of ten and leave one for the next page.
        for (int i = 0; i < 11; i++) createWork(token, "一键成片", "AI生视频", "海边日落" + i, "1秒");
        View me = openMeTab(open(HomeActivity.class));
        RecyclerView list = me.findViewById(R.id.list_view);
        // Exactly 10 items shows that only the first page has loaded.
        assertTrue(Host.settle(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10, 10000));
        SmartRefreshLayout refresh = me.findViewById(R.id.fbrefresh);
        assertPullFails(refresh, refresh::autoLoadMore);
        assertFailedPageAskedForAgain(list, refresh, "AI生视频");
    }

    @Test
    public void profileTappedBeforeTheUserArrivesWaitsForIt() {
        login();
        // With the server down, the user info never arrives, so both taps below come before any
        // user is known.
        serverDown();
        HomeActivity home = open(HomeActivity.class);
        View me = openMeTab(home);
        me.findViewById(R.id.linear_xx).performClick();
        me.findViewById(R.id.imag_vip).performClick();
        // Neither the profile row nor the VIP tap may start a screen while there is no user.
        assertNull(nextStarted(home));
    }

    /**
     * Switches the home screen to the me tab and returns the root view of the MyFragment that is
     * now visible.
     */
    private static View openMeTab(HomeActivity home) {
        click(home, R.id.linear_my);
        return shownFragment(home).requireView();
    }

    /**
     * The home screen keeps its tab fragments in one manager and hides the ones not in use, so the
     * me tab is the MyFragment that is not hidden.
     */
    private static Fragment shownFragment(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments())
            if (f instanceof MyFragment && !f.isHidden()) return f;
        throw new AssertionError("me tab not shown");
    }

    private static View item(RecyclerView list, int position) {
        // Host.settle gets up to 3000 for the holder to appear, and the test fails if it does not.
        assertTrue(Host.settle(() -> list.findViewHolderForAdapterPosition(position) != null, 3000));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String title(RecyclerView list, int position) {
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        // This returns null when no holder exists yet, so it can sit inside a Host.settle
        // condition without throwing.
        return h == null ? null : ((TextView) h.itemView.findViewById(R.id.text_name)).getText().toString();
    }
}
