/*
 * Tests the AI poster screen, opened from the fun-AI tab through openTool. A picture, a style from
 * list_view2, a ratio from list_view1 and a text together produce a task that carries those
 * options and a work in my works. A missing picture or missing text gives its own toast and
 * creates no task, and failed requests are reported.
 */
package com.quaratra.teacherassistant;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.quaratra.teacherassistant.ui.activity.AIPoster;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 19: AI poster, from the fun-AI tab with the chosen style and ratio to the work in "my works". */
public class AIPosterTest extends OneClickFilmTest {
    @Test
    public void pictureTextAndOptionsMakeAWork() throws Exception {
        AIPoster screen = openTool();
        clickItem(screen.findViewById(R.id.list_view), 0, R.id.imag_tp);
        pick(screen, png(1));
        choose(screen, R.id.list_view2, "电影感");
        choose(screen, R.id.list_view1, "1:1");
        type(screen, R.id.edit_input, "开业大吉海报");
        click(screen, R.id.text_submint);
        confirmCreated(screen);

        assertEquals("剩余20灵感点", pointsShown(myWorksShow("开业大吉海报")));
        JsonObject task = lastTask();
        assertEquals("AI海报", task.get("tasktype").getAsString());
        assertEquals("电影感", task.get("style").getAsString());
        assertEquals("1:1", task.get("ratio").getAsString());
        // The image field is a URL under the server's /files/ path, so the task refers to a copy
        // of the picked picture that the server holds.
        assertTrue(task.get("image").getAsString().startsWith(server.url() + "/files/"));
    }

    @Test
    public void pictureAndTextAreRequired() throws Exception {
        AIPoster screen = openTool();
        type(screen, R.id.edit_input, "开业大吉海报");
        click(screen, R.id.text_submint);
        assertTrue(toastIs("请上传至少一张图片"));
        // The text is cleared before a picture is added, so the second submit can fail only on the
        // text check.
        type(screen, R.id.edit_input, "");
        RecyclerView pictures = screen.findViewById(R.id.list_view);
        clickItem(pictures, 0, R.id.imag_tp);
        pick(screen, png(1));
        click(screen, R.id.text_submint);
        assertTrue(toastIs("请填写您的要求"));
        // Neither of the two rejected submits may have reached the server as a task.
        assertTrue(server.tasks(token).isEmpty());
    }

    @Test
    public void failedRequestsAreShown() throws Exception {
        AIPoster screen = openTool();
        RecyclerView pictures = screen.findViewById(R.id.list_view);
        clickItem(pictures, 0, R.id.imag_tp);
        pick(screen, png(1));
        type(screen, R.id.edit_input, "开业大吉海报");
        assertFailuresShown(screen, () -> clickItem(pictures, 1, R.id.imag_tp), png(2));
    }


    private AIPoster openTool() {
        return fromFunTab(R.id.imag_hb, AIPoster.class);
    }
}
