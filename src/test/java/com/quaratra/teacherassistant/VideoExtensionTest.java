/*
 * Drives the VideoExtension screen in both of its modes, from uploading a clip and filling the
 * form to the finished work in my works and the task the server recorded. Row 0 of the home list
 * opens the extension mode (视频延展) and row 1 opens the modifier mode (视频修改器). Each test starts with
 * toHome and uses the base class's navigation, input and server helpers. The other tests cover
 * submitting without a clip, failing requests, and leaving the screen while an upload is still
 * running.
 */
package com.quaratra.teacherassistant;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quaratra.teacherassistant.ui.activity.VideoExtension;
import com.quaratra.teacherassistant.ui.fragment.MyFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 12: video extension and video modifier (one screen, two modes), from the home tab to "my works". */
public class VideoExtensionTest extends OneClickFilmTest {
    @Test
    public void extensionMakesAWork() throws Exception {
        toHome();
        VideoExtension screen = fromHomeList(R.id.list_view, 0, VideoExtension.class);
        assertEquals("视频延展", ((TextView) screen.findViewById(R.id.text_title)).getText().toString());
        click(screen, R.id.imag_scsp);
        pick(screen, mp4(5));
        choose(screen, R.id.list_view, "10秒");
        type(screen, R.id.edit_input, "镜头左移");
        click(screen, R.id.text_submint);
        confirmCreated(screen);

        // Nothing follows 其他要求： here because only edit_input is filled on this screen, unlike
        // VideoToVideoTest.
        MyFragment my = myWorksShow("镜头左移其他要求：");
        // The server charges 2 points a second, so 10秒 costs 20 (checked below as money), and a
        // new account's 30 trial points leave 10.
        assertEquals("剩余10灵感点", pointsShown(my));
        JsonObject task = lastTask();
        assertEquals("视频延展", task.get("tasktype").getAsString());
        assertTrue(task.get("video").getAsString().endsWith(".mp4"));
        assertEquals("10秒", task.get("duration").getAsString());
        assertEquals("20", lastPointsRecord().get("money").getAsString());
    }

    @Test
    public void modifierMakesAWork() throws Exception {
        toHome();
        // Row 1 opens the same screen class in its modifier mode; the title asserted next is what
        // tells the two modes apart.
        VideoExtension screen = fromHomeList(R.id.list_view, 1, VideoExtension.class);
        assertEquals("视频修改器", ((TextView) screen.findViewById(R.id.text_title)).getText().toString());
        click(screen, R.id.imag_scsp);
        pick(screen, mp4(6));
        type(screen, R.id.edit_input, "换成花海");
        click(screen, R.id.text_submint);
        confirmCreated(screen);

        myWorksShow("换成花海其他要求：");
        assertEquals("视频修改器", lastTask().get("tasktype").getAsString());
    }

    @Test
    public void noClipMakesNoTask() {
        toHome();
        VideoExtension screen = fromHomeList(R.id.list_view, 0, VideoExtension.class);
        type(screen, R.id.edit_input, "镜头左移");
        click(screen, R.id.text_submint);
        // The submit is refused on the screen, before any creation request is sent.
        assertTrue(toastIs("请上传视频"));
        // The server holds no task for this account, which shows that no creation call got
        // through.
        assertTrue(server.tasks(token).isEmpty());
    }

    @Test
    public void failedRequestsAreShown() throws Exception {
        toHome();
        VideoExtension screen = fromHomeList(R.id.list_view, 0, VideoExtension.class);
        click(screen, R.id.imag_scsp);
        pick(screen, mp4(5));
        type(screen, R.id.edit_input, "镜头左移");
        // The lambda taps the upload button again and mp4(6) is the clip to pick, both handed to
        // the shared failure check.
        assertFailuresShown(screen, () -> click(screen, R.id.imag_scsp), mp4(6));
    }

    @Test
    public void leavingWhileUploadingIsSafe() throws Exception {
        toHome();
        // Here the screen is started from the row's imag_tb rather than the whole row, and
        // leaveWhileUploading finds it by its class.
        clickItem(home.findViewById(R.id.list_view), 0, R.id.imag_tb);
        leaveWhileUploading(VideoExtension.class, s -> click(s, R.id.imag_scsp), mp4(5));
    }
}
