/*
 * Drives the AI video screen from the home tab as a user would, through helpers inherited from
 * OneClickFilmTest, and checks both what the screen shows and what reached the server. The main
 * run fills a picture slot and a clip slot, chooses a style and a prompt, submits, and follows the
 * new work into my works. The other tests check the following. A missing picture or clip, or a
 * missing prompt, stops the submit with a toast and creates no task. A destroyed screen no longer
 * reacts to the add tile. Failed requests are reported.
 */
package com.quaratra.teacherassistant;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.quaratra.teacherassistant.ui.activity.AIGeneratedVideo;
import com.quaratra.teacherassistant.ui.fragment.MyFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 9: AI video from pictures and clips, from the home tab to the work in "my works". */
public class AIGeneratedVideoTest extends OneClickFilmTest {
    @Test
    public void pictureClipAndPromptMakeAWork() throws Exception {
        toHome();
        AIGeneratedVideo screen = follow(home, R.id.linear_aiscsp, AIGeneratedVideo.class);
        RecyclerView media = screen.findViewById(R.id.list_view);
        clickItem(media, 0, R.id.imag_tp);
        pick(screen, png(1));
        clickItem(media, 1, R.id.imag_tp);
        pick(screen, mp4(2));
        // After two picks the list has three rows, so it always keeps one more row than the number
        // of media picked so far.
        assertEquals(3, media.getAdapter().getItemCount());
        assertEquals("图片", ((TextView) item(media, 0).findViewById(R.id.text_type)).getText().toString());
        assertEquals("视频", ((TextView) item(media, 1).findViewById(R.id.text_type)).getText().toString());
        choose(screen, R.id.list_view2, "动漫");
        type(screen, R.id.edit_input, "小猫跳舞");
        click(screen, R.id.text_submint);
        confirmCreated(screen);

        MyFragment my = myWorksShow("小猫跳舞");
        assertEquals("剩余20灵感点", pointsShown(my));
        JsonObject task = lastTask();
        assertEquals("AI生视频", task.get("tasktype").getAsString());
        // The image and video fields end in the extensions of the picked files, so each slot's own
        // file reached the task.
        assertTrue(task.get("image").getAsString().endsWith(".png"));
        assertTrue(task.get("video").getAsString().endsWith(".mp4"));
        assertEquals("动漫", task.get("style").getAsString());
        // The test never chooses a duration, so 5秒 is the value the screen sends without a choice.
        assertEquals("5秒", task.get("duration").getAsString());
        // The points record shows 10 charged for this task, which matches the 20 remaining shown
        // in my works.
        assertEquals("10", lastPointsRecord().get("money").getAsString());
    }

    @Test
    public void noMediaMakesNoTask() {
        toHome();
        AIGeneratedVideo screen = follow(home, R.id.linear_aiscsp, AIGeneratedVideo.class);
        type(screen, R.id.edit_input, "小猫跳舞");
        click(screen, R.id.text_submint);
        assertTrue(toastIs("请上传图片或视频"));
        // The toast alone does not pass the test; the server must also hold no task for the test
        // user's token.
        assertTrue(server.tasks(token).isEmpty());
    }

    @Test
    public void emptyPromptMakesNoTask() throws Exception {
        toHome();
        AIGeneratedVideo screen = follow(home, R.id.linear_aiscsp, AIGeneratedVideo.class);
        clickItem(screen.findViewById(R.id.list_view), 0, R.id.imag_tp);
        pick(screen, png(3));
        click(screen, R.id.text_submint);
        assertTrue(toastIs("请输入视频提示词"));
        assertTrue(server.tasks(token).isEmpty());
    }

    @Test
    public void aClosedScreenNoLongerAnswersTheAddTile() {
        toHome();
        click(home, R.id.linear_aiscsp);
        // The first screen is built by hand from the started intent, so the test holds its
        // controller and can take it through pause, stop and destroy.
        ActivityController<AIGeneratedVideo> first = Robolectric.buildActivity(AIGeneratedVideo.class, nextStarted(home)).setup();
        click(first.get(), R.id.imag_fh);
        first.pause().stop().destroy();
        AIGeneratedVideo screen = follow(home, R.id.linear_aiscsp, AIGeneratedVideo.class);
        clickItem(screen.findViewById(R.id.list_view), 0, R.id.imag_tp);
        // Exactly one picker means only the live screen answered the tap, and the destroyed first
        // screen did not answer as well.
        assertEquals("pickers opened", 1, pickersOpened(screen));
    }
    @Test
    public void failedRequestsAreShown() throws Exception {
        toHome();
        AIGeneratedVideo screen = follow(home, R.id.linear_aiscsp, AIGeneratedVideo.class);
        RecyclerView media = screen.findViewById(R.id.list_view);
        clickItem(media, 0, R.id.imag_tp);
        pick(screen, png(4));
        type(screen, R.id.edit_input, "小猫跳舞");
        // With one picture and a prompt in place, the helper receives the step that opens the
        // second slot's picker, along with the file to pick there.
        assertFailuresShown(screen, () -> clickItem(media, 1, R.id.imag_tp), png(5));
    }
}
