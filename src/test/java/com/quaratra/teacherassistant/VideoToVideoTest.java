/*
 * Tests the video-to-video screen opened from home's linear_spssp. A clip, a 1:1 ratio and two
 * text fields make a work that must show in my works and cost points. The other tests check that a
 * missing clip, failing requests, and leaving in the middle of an upload are handled.
 */
package com.quaratra.teacherassistant;

import com.google.gson.JsonObject;
import com.quaratra.teacherassistant.ui.activity.VideoToVideo;
import com.quaratra.teacherassistant.ui.fragment.MyFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 11: video to video, from the home tab to the work in "my works". */
public class VideoToVideoTest extends OneClickFilmTest {
    @Test
    public void clipAndPromptMakeAWork() throws Exception {
        toHome();
        VideoToVideo screen = follow(home, R.id.linear_spssp, VideoToVideo.class);
        click(screen, R.id.imag_scsp);
        pick(screen, mp4(4));
        choose(screen, R.id.list_view1, "1:1");
        type(screen, R.id.edit_input, "变成油画风");
        type(screen, R.id.edit_inputxx, "色彩明亮");
        click(screen, R.id.text_submint);
        confirmCreated(screen);

        // The shown text joins edit_input, 其他要求： and edit_inputxx.
        MyFragment my = myWorksShow("变成油画风其他要求：色彩明亮");
        // A charge of 10 is 5 seconds at 2 points, the server's default when no duration digits
        // arrive, so a new account's 30 trial points leave 20.
        assertEquals("剩余20灵感点", pointsShown(my));
        JsonObject task = lastTask();
        assertEquals("视频生视频", task.get("tasktype").getAsString());
        assertTrue(task.get("video").getAsString().endsWith(".mp4"));
        assertEquals("1:1", task.get("ratio").getAsString());
        assertEquals("10", lastPointsRecord().get("money").getAsString());
    }

    @Test
    public void noClipMakesNoTask() {
        toHome();
        VideoToVideo screen = follow(home, R.id.linear_spssp, VideoToVideo.class);
        type(screen, R.id.edit_input, "变成油画风");
        click(screen, R.id.text_submint);
        // The missing clip is caught on the screen, so the server holds no task for this account.
        assertTrue(toastIs("请上传视频"));
        assertTrue(server.tasks(token).isEmpty());
    }

    @Test
    public void failedRequestsAreShown() throws Exception {
        toHome();
        VideoToVideo screen = follow(home, R.id.linear_spssp, VideoToVideo.class);
        click(screen, R.id.imag_scsp);
        pick(screen, mp4(4));
        type(screen, R.id.edit_input, "变成油画风");
        assertFailuresShown(screen, () -> click(screen, R.id.imag_scsp), mp4(5));
    }

    @Test
    public void leavingWhileUploadingIsSafe() throws Exception {
        toHome();
        click(home, R.id.linear_spssp);
        leaveWhileUploading(VideoToVideo.class, s -> click(s, R.id.imag_scsp), mp4(4));
    }
}
