/*
 * Drives the funny-video tool from the fun-AI tab: a picture plus an idea become a task and a work
 * in my works. It also checks that both inputs are required, that failed requests are shown and
 * that leaving during an upload is handled. openTool is the shared way in. The leaving test clicks
 * the tabs itself because leaveWhileUploading receives the screen class.
 */
package com.quaratra.teacherassistant;

import com.google.gson.JsonObject;
import com.quaratra.teacherassistant.ui.activity.FunnyVideo;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 24: funny video, from the fun-AI tab to the work in "my works". */
public class FunnyVideoTest extends OneClickFilmTest {
    @Test
    public void pictureAndIdeaMakeAWork() throws Exception {
        FunnyVideo screen = openTool();
        click(screen, R.id.imag_sctp);
        pick(screen, png(1));
        type(screen, R.id.edit_input, "小狗学跳广场舞");
        click(screen, R.id.text_submint);
        confirmCreated(screen);

        assertEquals("剩余20灵感点", pointsShown(myWorksShow("小狗学跳广场舞")));
        JsonObject task = lastTask();
        // Only the task type is checked here, along with the image's server prefix below; no
        // points record is asserted for this tool.
        assertEquals("AI搞笑视频", task.get("tasktype").getAsString());
        assertTrue(task.get("image").getAsString().startsWith(server.url() + "/files/"));
    }

    @Test
    public void pictureAndIdeaAreRequired() throws Exception {
        FunnyVideo screen = openTool();
        assertPictureAndWordsRequired(screen, "小狗学跳广场舞");
    }

    @Test
    public void failedRequestsAreShown() throws Exception {
        FunnyVideo screen = openTool();
        click(screen, R.id.imag_sctp);
        pick(screen, png(1));
        type(screen, R.id.edit_input, "小狗学跳广场舞");
        // The first picture and the idea are already set; the retry reopens the picture slot with
        // a different file, png(2).
        assertFailuresShown(screen, () -> click(screen, R.id.imag_sctp), png(2));
    }

    @Test
    public void leavingWhileUploadingIsSafe() throws Exception {
        toHome();
        click(home, R.id.linear_member);
        click(home, R.id.imag_gxsp);
        // Hands over the class and the action that opens the picker, not an open screen.
        leaveWhileUploading(FunnyVideo.class, s -> click(s, R.id.imag_sctp), png(1));
    }


    private FunnyVideo openTool() {
        return fromFunTab(R.id.imag_gxsp, FunnyVideo.class);
    }
}
