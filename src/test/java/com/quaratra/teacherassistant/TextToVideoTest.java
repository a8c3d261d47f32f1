/*
 * Runs the text-to-video screen opened from linear_wssp on the home tab: a style, a ratio and a
 * duration chosen from three lists, a prompt typed in, then the submit. The result is checked in
 * my works, in the points balance, and in the server's last task and points record. The other
 * tests cover an empty prompt, a user who is not logged in, and a server that is down.
 */
package com.quaratra.teacherassistant;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quaratra.teacherassistant.ui.activity.HomeActivity;
import com.quaratra.teacherassistant.ui.activity.PasswordLogin;
import com.quaratra.teacherassistant.ui.activity.TextToVideo;
import com.quaratra.teacherassistant.ui.fragment.MyFragment;
import com.quaratra.teacherassistant.util.SpUtil;

import org.junit.Test;

import standin.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 10: text to video, from the home tab to the work in "my works". */
public class TextToVideoTest extends OneClickFilmTest {
    @Test
    public void promptAndOptionsMakeAWork() throws Exception {
        toHome();
        TextToVideo screen = follow(home, R.id.linear_wssp, TextToVideo.class);
        // 写实 is the style shown before any choice is made.
        assertEquals("写实", ((TextView) screen.findViewById(R.id.text_style)).getText().toString());
        choose(screen, R.id.list_view2, "水墨");
        choose(screen, R.id.list_view1, "16:9");
        choose(screen, R.id.list_view, "10秒");
        type(screen, R.id.edit_input, "海边日落");
        click(screen, R.id.text_submint);
        confirmCreated(screen);

        MyFragment my = myWorksShow("海边日落");
        // After the task the balance reads 10, and the points record shows 20 charged for the 10秒
        // video.
        assertEquals("剩余10灵感点", pointsShown(my));
        JsonObject task = lastTask();
        assertEquals("文生视频", task.get("tasktype").getAsString());
        assertEquals("水墨", task.get("style").getAsString());
        assertEquals("16:9", task.get("ratio").getAsString());
        assertEquals("10秒", task.get("duration").getAsString());
        assertEquals("20", lastPointsRecord().get("money").getAsString());
    }

    @Test
    public void emptyPromptMakesNoTask() {
        toHome();
        TextToVideo screen = follow(home, R.id.linear_wssp, TextToVideo.class);
        click(screen, R.id.text_submint);
        assertTrue(toastIs("请填写您的视频提示词"));
        // An empty prompt stops at the toast, so no task reaches the server.
        assertTrue(server.tasks(token).isEmpty());
    }

    @Test
    public void loggedOutIsSentToLogin() {
        // home is opened without logging in; waiting until the stored config contains texiao means
        // the home data has loaded before linear_wssp is used.
        home = open(HomeActivity.class);
        assertTrue(Host.settle(() -> SpUtil.get("videohome", "").contains("texiao"), 10000));
        TextToVideo screen = follow(home, R.id.linear_wssp, TextToVideo.class);
        type(screen, R.id.edit_input, "海边日落");
        click(screen, R.id.text_submint);
        // Submitting while logged out shows the toast and then starts PasswordLogin.
        assertTrue(toastIs("请先登录"));
        follow(screen, PasswordLogin.class);
    }

    @Test
    public void failedRequestIsShown() {
        toHome();
        TextToVideo screen = follow(home, R.id.linear_wssp, TextToVideo.class);
        type(screen, R.id.edit_input, "海边日落");
        // The server goes down only after the screen is open and the prompt typed, so the failure
        // comes from the submit.
        serverDown();
        click(screen, R.id.text_submint);
        assertNetworkError();
    }
}
