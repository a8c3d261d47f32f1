/*
 * Tests the image-clarity tool from the fun-AI tab, which is submitted with a picture alone. With
 * one, it makes a work titled 图像清晰 in my works, charges points and stores a result image on the
 * server. Without one, no task is made. Failed requests and leaving during an upload are covered
 * through the shared helpers.
 */
package com.quaratra.teacherassistant;

import com.quaratra.teacherassistant.ui.activity.ImageClarity;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 21: image clarity, from the fun-AI tab to the clearer picture in "my works". */
public class ImageClarityTest extends OneClickFilmTest {
    @Test
    public void pictureMakesAWork() throws Exception {
        ImageClarity screen = openTool();
        click(screen, R.id.imag_sctp);
        pick(screen, png(1));
        click(screen, R.id.text_submint);
        confirmCreated(screen);

        assertEquals("剩余28灵感点", pointsShown(myWorksShow("图像清晰")));
        // Reads the first task as a string map from server.tasks instead of lastTask, because
        // result_image is checked here rather than image.
        Map<String, String> task = server.tasks(token).get(0);
        assertEquals("图像清晰", task.get("tasktype"));
        // The clearer picture must be stored under the same server's /files/ path.
        assertTrue(task.get("result_image").startsWith(server.url() + "/files/"));
        assertEquals("2", lastPointsRecord().get("money").getAsString());
    }

    @Test
    public void pictureIsRequired() {
        ImageClarity screen = openTool();
        click(screen, R.id.text_submint);
        assertTrue(toastIs("请上传一张图片"));
        // Besides the toast, the server must hold no task for this token.
        assertTrue(server.tasks(token).isEmpty());
    }

    @Test
    public void failedRequestsAreShown() throws Exception {
        ImageClarity screen = openTool();
        click(screen, R.id.imag_sctp);
        pick(screen, png(1));
        // Nothing is typed before the failure run; the retry reopens the picture slot with a
        // second file, png(2).
        assertFailuresShown(screen, () -> click(screen, R.id.imag_sctp), png(2));
    }

    @Test
    public void leavingWhileUploadingIsSafe() throws Exception {
        toHome();
        click(home, R.id.linear_member);
        click(home, R.id.imag_txqx);
        // Passes the class and the action that opens the picker, not an open screen.
        leaveWhileUploading(ImageClarity.class, s -> click(s, R.id.imag_sctp), png(1));
    }


    private ImageClarity openTool() {
        return fromFunTab(R.id.imag_txqx, ImageClarity.class);
    }
}
