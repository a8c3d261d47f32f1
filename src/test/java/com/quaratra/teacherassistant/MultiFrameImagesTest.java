/*
 * Drives the multi-frame picture tool end to end under Robolectric, opening it each time from
 * position 2 of the home tab's list after toHome has logged in. The main path adds two pictures
 * through the list's tiles and answers each picker with a generated PNG. It then chooses a style,
 * types a description and submits, and follows the created-task dialog into the me tab to check
 * the listed work, the points left and the parameters the server kept. The other tests check the
 * refusals for a missing picture or description, a closed screen, and network failures.
 */
package com.quaratra.teacherassistant;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.quaratra.teacherassistant.ui.activity.MultiFrameImages;
import com.quaratra.teacherassistant.ui.fragment.MyFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 13: multi-frame video from several pictures, from the home tab to the work in "my works". */
public class MultiFrameImagesTest extends OneClickFilmTest {
    @Test
    public void picturesAndDescriptionMakeAWork() throws Exception {
        toHome();
        MultiFrameImages screen = fromHomeList(R.id.list_view, 2, MultiFrameImages.class);
        RecyclerView pictures = screen.findViewById(R.id.list_view);
        clickItem(pictures, 0, R.id.imag_tp);
        pick(screen, png(7));
        // The second picture is added from position 1 because the first pick already filled
        // position 0.
        clickItem(pictures, 1, R.id.imag_tp);
        pick(screen, png(8));
        // Two picked pictures give three items, so the list keeps one tile beyond the pictures.
        assertEquals(3, pictures.getAdapter().getItemCount());
        choose(screen, R.id.list_view2, "3D卡通");
        type(screen, R.id.edit_input, "花开四季");
        click(screen, R.id.text_submint);
        confirmCreated(screen);

        // The listed title is the typed description followed by a fixed suffix, not the
        // description alone.
        MyFragment my = myWorksShow("花开四季其他要求:");
        // A new account starts with 30 points, so 20 left means this task cost 10.
        assertEquals("剩余20灵感点", pointsShown(my));
        JsonObject task = lastTask();
        assertEquals("多帧视频", task.get("tasktype").getAsString());
        // The task keeps one comma-separated image entry for each picked picture.
        assertEquals(2, task.get("image").getAsString().split(",").length);
        assertEquals("3D卡通", task.get("style").getAsString());
    }

    @Test
    public void noPictureMakesNoTask() {
        toHome();
        MultiFrameImages screen = fromHomeList(R.id.list_view, 2, MultiFrameImages.class);
        type(screen, R.id.edit_input, "花开四季");
        click(screen, R.id.text_submint);
        assertTrue(toastIs("请上传至少一张图片"));
        // The refusal must come before any task reaches the server, so the token's task list stays
        // empty.
        assertTrue(server.tasks(token).isEmpty());
    }

    @Test
    public void emptyDescriptionMakesNoTask() throws Exception {
        toHome();
        MultiFrameImages screen = fromHomeList(R.id.list_view, 2, MultiFrameImages.class);
        clickItem(screen.findViewById(R.id.list_view), 0, R.id.imag_tp);
        pick(screen, png(9));
        click(screen, R.id.text_submint);
        assertTrue(toastIs("请填写您的描述"));
        assertTrue(server.tasks(token).isEmpty());
    }

    @Test
    public void aClosedScreenNoLongerAnswersTheAddTile() {
        toHome();
        clickItem(home.findViewById(R.id.list_view), 2, R.id.imag_tb);
        // The first screen is built by hand from the intent the home screen started, so that the
        // test can close and destroy it itself.
        ActivityController<MultiFrameImages> first = Robolectric.buildActivity(MultiFrameImages.class, nextStarted(home)).setup();
        click(first.get(), R.id.imag_fh);
        first.pause().stop().destroy();
        MultiFrameImages screen = fromHomeList(R.id.list_view, 2, MultiFrameImages.class);
        clickItem(screen.findViewById(R.id.list_view), 0, R.id.imag_tp);
        // Exactly one picker means the destroyed first screen did not also answer the tap on the
        // second screen's add tile.
        assertEquals("pickers opened", 1, pickersOpened(screen));
    }

    @Test
    public void failedRequestsAreShown() throws Exception {
        toHome();
        MultiFrameImages screen = fromHomeList(R.id.list_view, 2, MultiFrameImages.class);
        RecyclerView pictures = screen.findViewById(R.id.list_view);
        clickItem(pictures, 0, R.id.imag_tp);
        pick(screen, png(7));
        type(screen, R.id.edit_input, "花开四季");
        // After one picture, tile 1 is the one that starts the next upload, and png(8) answers it
        // while the server is down.
        assertFailuresShown(screen, () -> clickItem(pictures, 1, R.id.imag_tp), png(8));
    }
}
