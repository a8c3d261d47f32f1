/*
 * Drives the blessing-video tool screen from start to finish. Each test opens it from the fun-AI
 * tab, picks a picture, types a wish and submits. It then checks the created task, the points text
 * under my works and the points record on the server. openTool is the shared entry path. The
 * leaving test walks the tabs itself because leaveWhileUploading is given the screen class and the
 * picker action rather than an open screen.
 */
package com.quaratra.teacherassistant;

import com.google.gson.JsonObject;
import com.quaratra.teacherassistant.ui.activity.BlessingVideo;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 20: blessing video, from the fun-AI tab to the work in "my works". */
public class BlessingVideoTest extends OneClickFilmTest {
    @Test
    public void pictureAndWishMakeAWork() throws Exception {
        BlessingVideo screen = openTool();
        click(screen, R.id.imag_sctp);
        pick(screen, png(1));
        type(screen, R.id.edit_input, "祝奶奶生日快乐");
        click(screen, R.id.text_submint);
        confirmCreated(screen);

        assertEquals("剩余20灵感点", pointsShown(myWorksShow("祝奶奶生日快乐")));
        JsonObject task = lastTask();
        assertEquals("祝福视频", task.get("tasktype").getAsString());
        // The image must point under the same server's /files/ path, so the picked picture was
        // uploaded before the task was created.
        assertTrue(task.get("image").getAsString().startsWith(server.url() + "/files/"));
        // Besides the remaining points shown on screen, the server's newest points record must
        // carry this charge.
        assertEquals("10", lastPointsRecord().get("money").getAsString());
    }

    @Test
    public void pictureAndWishAreRequired() throws Exception {
        BlessingVideo screen = openTool();
        assertPictureAndWordsRequired(screen, "祝奶奶生日快乐");
    }

    @Test
    public void failedRequestsAreShown() throws Exception {
        BlessingVideo screen = openTool();
        click(screen, R.id.imag_sctp);
        pick(screen, png(1));
        type(screen, R.id.edit_input, "祝奶奶生日快乐");
        assertFailuresShown(screen, () -> click(screen, R.id.imag_sctp), png(2));
    }

    @Test
    public void leavingWhileUploadingIsSafe() throws Exception {
        toHome();
        click(home, R.id.linear_member);
        click(home, R.id.imag_zfsp);
        // Only the screen class and the action that opens the picker are passed on; the helper
        // works on whatever BlessingVideo screen the tab clicks started.
        leaveWhileUploading(BlessingVideo.class, s -> click(s, R.id.imag_sctp), png(1));
    }


    private BlessingVideo openTool() {
        return fromFunTab(R.id.imag_zfsp, BlessingVideo.class);
    }
}
