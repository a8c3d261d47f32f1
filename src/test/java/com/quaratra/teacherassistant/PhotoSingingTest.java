/*
 * Runs the photo singing tool, reached from the fun-AI tab. A photo upload and a submit must
 * create a task whose image is a file stored on the server, and the work then appears in the me
 * tab. The other tests check that the photo is required, that network failures are shown, and that
 * leaving during an upload does not throw.
 */
package com.quaratra.teacherassistant;

import com.google.gson.JsonObject;
import com.quaratra.teacherassistant.ui.activity.PhotoSinging;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 23: photo singing, from the fun-AI tab to the work in "my works". */
public class PhotoSingingTest extends OneClickFilmTest {
    @Test
    public void photoMakesAWork() throws Exception {
        PhotoSinging screen = openTool();
        click(screen, R.id.imag_sctp);
        pick(screen, png(1));
        click(screen, R.id.text_submint);
        confirmCreated(screen);

        // The work is listed under the tool's own name, and 20 points left from 30 means the task
        // cost 10.
        assertEquals("剩余20灵感点", pointsShown(myWorksShow("照片唱歌")));
        JsonObject task = lastTask();
        assertEquals("照片唱歌", task.get("tasktype").getAsString());
        // The image must be a URL under the server's /files/ path, so the upload has been stored
        // there.
        assertTrue(task.get("image").getAsString().startsWith(server.url() + "/files/"));
    }

    @Test
    public void photoIsRequired() {
        PhotoSinging screen = openTool();
        click(screen, R.id.text_submint);
        assertTrue(toastIs("请上传一张图片"));
        assertTrue(server.tasks(token).isEmpty());
    }

    @Test
    public void failedRequestsAreShown() throws Exception {
        PhotoSinging screen = openTool();
        click(screen, R.id.imag_sctp);
        pick(screen, png(1));
        assertFailuresShown(screen, () -> click(screen, R.id.imag_sctp), png(2));
    }

    @Test
    public void leavingWhileUploadingIsSafe() throws Exception {
        toHome();
        // The fun-AI tab and tool are tapped by hand, without following, so that
        // leaveWhileUploading can build the screen from the started intent.
        click(home, R.id.linear_member);
        click(home, R.id.imag_zpcg);
        leaveWhileUploading(PhotoSinging.class, s -> click(s, R.id.imag_sctp), png(1));
    }


    private PhotoSinging openTool() {
        return fromFunTab(R.id.imag_zpcg, PhotoSinging.class);
    }
}
