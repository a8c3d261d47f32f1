/*
 * Runs the effects screen opened from item 2 of the home screen's list_view1: a photo upload, an
 * effect chosen in SpecialEffectsList, and then the submit. Helpers inherited from
 * OneClickFilmTest drive the home screen and check the result in my works, in the points balance
 * and in the server's last task.
 */
package com.quaratra.teacherassistant;

import com.quaratra.teacherassistant.javabean.HomenVideoBean;
import com.quaratra.teacherassistant.ui.activity.SpecialEffects;
import com.quaratra.teacherassistant.ui.activity.SpecialEffectsList;
import com.quaratra.teacherassistant.ui.fragment.MyFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 16: effects: a photo and an effect chosen in the effects list, to the work in "my works". */
public class SpecialEffectsTest extends OneClickFilmTest {
    @Test
    public void photoAndEffectFromTheListMakeAWork() throws Exception {
        HomenVideoBean config = toHome();
        SpecialEffects screen = fromHomeList(R.id.list_view1, 2, SpecialEffects.class);
        click(screen, R.id.imag_sctp);
        pick(screen, png(12));
        SpecialEffectsList list = follow(screen, R.id.linear_ckgd, SpecialEffectsList.class);
        // The effect at position 3 is chosen so the final check can compare it with
        // config.texiao.get(3).
        clickItem(list.findViewById(R.id.list_view), 3, R.id.imag_tb);
        click(list, R.id.text_submint);
        // Confirming in the list finishes that list, which hands the choice back to the effects
        // screen.
        assertTrue(list.isFinishing());
        click(screen, R.id.text_submint);
        confirmCreated(screen);

        MyFragment my = myWorksShow("特效变身");
        assertEquals("剩余28灵感点", pointsShown(my));
        // The task's image field is comma-separated: the uploaded photo comes first and the chosen
        // effect's image second.
        String[] images = lastTask().get("image").getAsString().split(",");
        assertTrue(images[0].endsWith(".png"));
        assertEquals(config.texiao.get(3).image, images[1]);
    }

    @Test
    public void noPhotoMakesNoTask() {
        toHome();
        SpecialEffects screen = fromHomeList(R.id.list_view1, 2, SpecialEffects.class);
        click(screen, R.id.text_submint);
        assertTrue(toastIs("请上传图片"));
        // Without a photo the screen stops at the toast, so no task reaches the server.
        assertTrue(server.tasks(token).isEmpty());
    }

    @Test
    public void failedRequestsAreShown() throws Exception {
        toHome();
        SpecialEffects screen = fromHomeList(R.id.list_view1, 2, SpecialEffects.class);
        click(screen, R.id.imag_sctp);
        pick(screen, png(12));
        // One photo is uploaded first; the failure checks then repeat the upload with a second
        // image.
        assertFailuresShown(screen, () -> click(screen, R.id.imag_sctp), png(13));
    }

    @Test
    public void leavingWhileUploadingIsSafe() throws Exception {
        toHome();
        // Only the home item is clicked here; opening the SpecialEffects screen is left to
        // leaveWhileUploading.
        clickItem(home.findViewById(R.id.list_view1), 2, R.id.imag_tb);
        leaveWhileUploading(SpecialEffects.class, s -> click(s, R.id.imag_sctp), png(12));
    }
}
