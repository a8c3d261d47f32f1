/*
 * Drives the image-to-video tool on the fun-AI tab from start to finish. Pictures are added by
 * clicking a slot in the list and then calling pick; a description is typed, and the submission is
 * confirmed. The test then checks the resulting work, the task stored on the test server and the
 * points record. All three tests start from openTool, so each one begins on a freshly opened
 * screen. Order matters inside a test: a slot is clicked before pick supplies its image.
 */
package com.quaratra.teacherassistant;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.quaratra.teacherassistant.ui.activity.ImageToVideo;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 18: image to video, from the fun-AI tab to the work in "my works". */
public class ImageToVideoTest extends OneClickFilmTest {
    @Test
    public void picturesAndTextMakeAWork() throws Exception {
        ImageToVideo screen = openTool();
        RecyclerView pictures = screen.findViewById(R.id.list_view);
        clickItem(pictures, 0, R.id.imag_tp);
        pick(screen, png(1));
        clickItem(pictures, 1, R.id.imag_tp);
        pick(screen, png(2));
        // Two pictures are picked, yet three rows are expected, so the list keeps one row beyond
        // the picked pictures (picks plus one).
        assertEquals(3, pictures.getAdapter().getItemCount());
        type(screen, R.id.edit_input, "小猫在草地上奔跑");
        click(screen, R.id.text_submint);
        confirmCreated(screen);

        assertEquals("剩余20灵感点", pointsShown(myWorksShow("小猫在草地上奔跑")));
        JsonObject task = lastTask();
        assertEquals("图生视频", server.tasks(token).get(0).get("tasktype"));
        // The task's image field holds the uploaded files joined by commas, so splitting gives one
        // entry per picked picture. Here that is two entries, each served under the server's
        // /files/ path.
        String[] images = task.get("image").getAsString().split(",");
        assertEquals(2, images.length);
        assertTrue(images[0].startsWith(server.url() + "/files/") && images[1].startsWith(server.url() + "/files/"));
        assertEquals("10", lastPointsRecord().get("money").getAsString());
    }

    @Test
    public void pictureAndTextAreRequired() throws Exception {
        ImageToVideo screen = openTool();
        type(screen, R.id.edit_input, "小猫在草地上奔跑");
        click(screen, R.id.text_submint);
        assertTrue(toastIs("请上传至少一张图片"));
        // Clearing the text and adding one picture isolates the second rule: with a picture
        // present, only the missing description is reported, and no task reaches the server.
        type(screen, R.id.edit_input, "");
        clickItem(screen.findViewById(R.id.list_view), 0, R.id.imag_tp);
        pick(screen, png(1));
        click(screen, R.id.text_submint);
        assertTrue(toastIs("请填写您的描述"));
        assertTrue(server.tasks(token).isEmpty());
    }

    @Test
    public void failedRequestsAreShown() throws Exception {
        ImageToVideo screen = openTool();
        RecyclerView pictures = screen.findViewById(R.id.list_view);
        clickItem(pictures, 0, R.id.imag_tp);
        pick(screen, png(1));
        type(screen, R.id.edit_input, "小猫在草地上奔跑");
        assertFailuresShown(screen, () -> clickItem(pictures, 1, R.id.imag_tp), png(2));
    }


    private ImageToVideo openTool() {
        return fromFunTab(R.id.imag_tssp, ImageToVideo.class);
    }
}
