/*
 * Covers the hairstyle tool reached from row 0 of the home tab's second list (list_view1). A photo
 * plus a prompt and a further requirement become a task and a work. A missing photo makes no task,
 * failed requests are shown, and leaving during an upload is handled. Unlike the fun-AI tools, it
 * fills two text fields, edit_input and edit_inputxx.
 */
package com.quaratra.teacherassistant;

import com.google.gson.JsonObject;
import com.quaratra.teacherassistant.ui.activity.ChangeHairstyle;
import com.quaratra.teacherassistant.ui.fragment.MyFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 14: hairstyle change of a photo, from the home tab to the work in "my works". */
public class ChangeHairstyleTest extends OneClickFilmTest {
    @Test
    public void photoAndPromptMakeAWork() throws Exception {
        toHome();
        ChangeHairstyle screen = fromHomeList(R.id.list_view1, 0, ChangeHairstyle.class);
        click(screen, R.id.imag_scsp);
        pick(screen, png(10));
        type(screen, R.id.edit_input, "换成短发");
        type(screen, R.id.edit_inputxx, "自然黑");
        click(screen, R.id.text_submint);
        confirmCreated(screen);

        // The work is found by the prompt followed by the literal 其他要求: and the second field's
        // value, so changing either typed text changes this expected string.
        MyFragment my = myWorksShow("换成短发其他要求:自然黑");
        assertEquals("剩余28灵感点", pointsShown(my));
        JsonObject task = lastTask();
        assertEquals("秒变发型", task.get("tasktype").getAsString());
        // Only the .png ending of the stored image is checked here, not the server prefix.
        assertTrue(task.get("image").getAsString().endsWith(".png"));
        assertEquals("2", lastPointsRecord().get("money").getAsString());
    }

    @Test
    public void noPhotoMakesNoTask() {
        toHome();
        ChangeHairstyle screen = fromHomeList(R.id.list_view1, 0, ChangeHairstyle.class);
        type(screen, R.id.edit_input, "换成短发");
        click(screen, R.id.text_submint);
        // The toast alone would not prove that nothing was sent, so the server is also checked
        // below.
        assertTrue(toastIs("请上传图片"));
        // No task may exist for this token after the refused submit.
        assertTrue(server.tasks(token).isEmpty());
    }

    @Test
    public void failedRequestsAreShown() throws Exception {
        toHome();
        ChangeHairstyle screen = fromHomeList(R.id.list_view1, 0, ChangeHairstyle.class);
        click(screen, R.id.imag_scsp);
        pick(screen, png(10));
        type(screen, R.id.edit_input, "换成短发");
        // The retry reopens the same photo slot with a different file, png(11), than the one
        // already picked.
        assertFailuresShown(screen, () -> click(screen, R.id.imag_scsp), png(11));
    }

    @Test
    public void leavingWhileUploadingIsSafe() throws Exception {
        toHome();
        // Taps the imag_tb view of row 0 directly instead of calling fromHomeList, because
        // leaveWhileUploading takes the screen class rather than an open screen.
        clickItem(home.findViewById(R.id.list_view1), 0, R.id.imag_tb);
        leaveWhileUploading(ChangeHairstyle.class, s -> click(s, R.id.imag_scsp), png(10));
    }
}
