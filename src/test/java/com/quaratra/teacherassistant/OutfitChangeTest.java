/*
 * Runs the outfit change tool from position 1 of the home screen's list_view1. In the main path
 * the user uploads a photo, chooses the third outfit of the screen's outfit list, types a request
 * and submits. The test then checks the listed work, the points left and that the task pairs the
 * uploaded photo with that outfit's image from the home config. The other tests check the refusal
 * without a photo, network failures and leaving during an upload.
 */
package com.quaratra.teacherassistant;

import com.google.gson.JsonObject;
import com.quaratra.teacherassistant.javabean.HomenVideoBean;
import com.quaratra.teacherassistant.ui.activity.OneClickoutfitChange;
import com.quaratra.teacherassistant.ui.fragment.MyFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 15: outfit change of a photo with an outfit from the home config, to the work in "my works". */
public class OutfitChangeTest extends OneClickFilmTest {
    @Test
    public void photoAndChosenOutfitMakeAWork() throws Exception {
        // The parsed home config is kept to know the image of the outfit chosen below.
        HomenVideoBean config = toHome();
        OneClickoutfitChange screen = fromHomeList(R.id.list_view1, 1, OneClickoutfitChange.class);
        click(screen, R.id.imag_scsp);
        pick(screen, png(11));
        // Outfit position 2 is the third entry, which matches config.huanzhuang.get(2) checked at
        // the end.
        clickItem(screen.findViewById(R.id.list_viewyl), 2, R.id.imag_tb);
        type(screen, R.id.edit_input, "换成汉服");
        click(screen, R.id.text_submint);
        confirmCreated(screen);

        MyFragment my = myWorksShow("换成汉服");
        // 28 left from the 30 trial points means this task cost 2.
        assertEquals("剩余28灵感点", pointsShown(my));
        JsonObject task = lastTask();
        assertEquals("一键换装", task.get("tasktype").getAsString());
        // The task's image parameter holds the uploaded photo first and the outfit's image second.
        String[] images = task.get("image").getAsString().split(",");
        assertTrue(images[0].endsWith(".png"));
        assertEquals(config.huanzhuang.get(2).image, images[1]);
    }

    @Test
    public void noPhotoMakesNoTask() {
        toHome();
        OneClickoutfitChange screen = fromHomeList(R.id.list_view1, 1, OneClickoutfitChange.class);
        type(screen, R.id.edit_input, "换成汉服");
        click(screen, R.id.text_submint);
        assertTrue(toastIs("请上传图片"));
        assertTrue(server.tasks(token).isEmpty());
    }

    @Test
    public void failedRequestsAreShown() throws Exception {
        toHome();
        OneClickoutfitChange screen = fromHomeList(R.id.list_view1, 1, OneClickoutfitChange.class);
        click(screen, R.id.imag_scsp);
        pick(screen, png(11));
        clickItem(screen.findViewById(R.id.list_viewyl), 2, R.id.imag_tb);
        type(screen, R.id.edit_input, "换成汉服");
        assertFailuresShown(screen, () -> click(screen, R.id.imag_scsp), png(12));
    }

    @Test
    public void leavingWhileUploadingIsSafe() throws Exception {
        toHome();
        // The tool is entered by tapping alone, because leaveWhileUploading builds the screen
        // itself from the started intent.
        clickItem(home.findViewById(R.id.list_view1), 1, R.id.imag_tb);
        leaveWhileUploading(OneClickoutfitChange.class, s -> click(s, R.id.imag_scsp), png(11));
    }
}
