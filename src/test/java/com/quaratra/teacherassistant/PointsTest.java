/*
 * Checks that a submit without enough points is refused. The test first spends all 30 trial points
 * with a direct server call, then submits an image clarity task from the fun-AI tab. The server's
 * refusal must appear as a toast, no created-task dialog may show, the screen stays open and the
 * server adds no task.
 */
package com.quaratra.teacherassistant;

import android.app.Dialog;

import com.google.gson.JsonObject;
import com.quaratra.teacherassistant.ui.activity.ImageClarity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 27: with too few points the server's refusal is shown and no task is made. */
public class PointsTest extends OneClickFilmTest {
    @Test
    public void tooFewPointsAreRefused() throws Exception {
        toHome();
        spendAllTrialPoints();
        click(home, R.id.linear_member);
        ImageClarity screen = follow(home, R.id.imag_txqx, ImageClarity.class);
        click(screen, R.id.imag_sctp);
        pick(screen, png(1));
        click(screen, R.id.text_submint);

        // The toast repeats the server's numbers: this task needs 2 points and 0 are left.
        assertTrue(toastIs("灵感点不足：本次需要2灵感点，当前剩余0灵感点，请先购买会员或灵感点"));
        Dialog last = ShadowDialog.getLatestDialog();
        assertFalse("no task dialog", last.isShowing() && last.findViewById(R.id.imag_ok) != null);
        assertFalse(screen.isFinishing());
        // The one task counted is the 15-second task from spendAllTrialPoints, so the refused
        // submit added none.
        assertEquals(1, server.tasks(token).size());
    }

    /** A 15-second task costs the 30 trial points of a new account. */
    private void spendAllTrialPoints() throws Exception {
        JsonObject r = api("viedosc", Map.of("token", token, "taskcate", "趣玩AI", "tasktype", "祝福视频",
                "prompt", "新年快乐", "duration", "15"));
        // The response itself is the failure message, so a refused or partial spend shows what the
        // server answered.
        assertEquals(r.toString(), "0", r.getAsJsonObject("data").get("points").getAsString());
    }
}
