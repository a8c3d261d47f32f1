/*
 * Tests the video prompt screen reached from the home's member tab: its five required fields, the
 * text the server writes from them, the result screen that shows that text, and the history list
 * that leads back to it as a record. The shared helpers (openPrompt, fill, written) use the same
 * field ids and values in every test. written asks the server directly for the newest prompt of
 * this kind, so each screen can be checked against what the server really stored.
 */
package com.quaratra.teacherassistant;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quaratra.teacherassistant.ui.activity.AIGeneratedRecords;
import com.quaratra.teacherassistant.ui.activity.AIGeneratedResult;
import com.quaratra.teacherassistant.ui.activity.HomeActivity;
import com.quaratra.teacherassistant.ui.activity.VideoPrompt;

import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.Map;

import standin.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Job 26 (and the history of job 25): a video prompt written from its fields, then found in the
 * history (AIGeneratedRecords, reached from VideoPrompt only) and opened as a record.
 */
public class VideoPromptTest extends ContentTest {
    @Test
    public void failedRequestIsShown() {
        login();
        VideoPrompt prompt = openPrompt(open(HomeActivity.class));
        fill(prompt);
        // The fields are filled before the server goes down, so the only request that can fail is
        // the submit itself.
        serverDown();
        click(prompt, R.id.text_submint);
        assertNetworkError();
        // A failed submit must not start the result screen.
        assertNull(nextStarted(prompt));
    }


    /**
     * REQUIRED, MESSAGES and fill's values are parallel arrays: index i holds a field, the toast
     * shown when it is empty, and its test value, so reordering one breaks the others.
     */
    private static final int[] REQUIRED = {R.id.edit_hmms, R.id.edit_hmzt, R.id.edit_zttz, R.id.edit_sccj, R.id.edit_dzbh};
    private static final String[] MESSAGES = {"请填写画面描述", "请填写画面主体", "请填写主体特征", "请填写所处场景", "请填写动作变化"};

    @Test
    public void promptWrittenThenFoundInHistory() throws Exception {
        String token = login();
        HomeActivity home = open(HomeActivity.class);
        VideoPrompt prompt = openPrompt(home);
        fill(prompt);
        type(prompt, R.id.edit_jtxg, "缓慢推近");
        click(prompt, R.id.text_submint);
        // The prompt screen finishes itself once the request is accepted; settle idles the main
        // looper until then, giving up after 10 s.
        assertTrue(Host.settle(prompt::isFinishing, 10000));
        // From here frames (the text's animation) move only with the clock that runUntil moves.
        ShadowChoreographer.setPaused(true);
        AIGeneratedResult result = follow(prompt, AIGeneratedResult.class);
        assertEquals(View.GONE, result.findViewById(R.id.linear_thqw).getVisibility());
        assertEquals(View.VISIBLE, result.findViewById(R.id.linear_cx).getVisibility());
        String written = written(token);
        // The server writes each sent field as its label, a full-width comma and the value, so
        // subject 一只橘猫 becomes 画面主体，一只橘猫 and camera 缓慢推近 becomes 镜头效果，缓慢推近.
        assertTrue(written, written.contains("画面主体，一只橘猫") && written.contains("镜头效果，缓慢推近"));
        // The server hands the text out at most four six-code-point pieces per poll, so the whole
        // text appears only after several polls; 20 s leaves room for that.
        assertTrue("prompt shown", runUntil(() -> written.equals(text(result, R.id.text_context)), 20000));

        // again is a fresh VideoPrompt started from the same home activity.
        VideoPrompt again = openPrompt(home);
        click(again, R.id.imag_jl);
        AIGeneratedRecords records = follow(again, AIGeneratedRecords.class);
        RecyclerView list = records.findViewById(R.id.list_view);
        assertTrue(runUntil(() -> list.getAdapter() != null, 10000));
        // Exactly one row: the history lists only this account's prompts of this kind, and only
        // one was written.
        assertEquals(1, list.getAdapter().getItemCount());
        View row = row(list, 0);
        assertEquals(written, text(row, R.id.text_name));
        row.findViewById(R.id.linear_xq).performClick();
        AIGeneratedResult record = follow(records, AIGeneratedResult.class);
        assertTrue("record shown", runUntil(() -> written.equals(text(record, R.id.text_context)), 10000));
        // Opened as a record, the screen hides linear_cx, which the fresh result above showed.
        assertEquals(View.GONE, record.findViewById(R.id.linear_cx).getVisibility());
    }

    @Test
    public void eachRequiredFieldLeftEmptyIsAskedFor() throws Exception {
        String token = login();
        VideoPrompt prompt = openPrompt(open(HomeActivity.class));
        // Each pass refills every field, so only field i is empty and its own message, not an
        // earlier one, must be the toast.
        for (int i = 0; i < REQUIRED.length; i++) {
            fill(prompt);
            type(prompt, REQUIRED[i], "");
            click(prompt, R.id.text_submint);
            assertTrue(MESSAGES[i], toastIs(MESSAGES[i]));
        }
        assertNull(nextStarted(prompt));
        // written gives null when the history is empty, so this proves that no prompt reached the
        // server.
        assertNull(written(token));
    }

    private static VideoPrompt openPrompt(HomeActivity home) {
        click(home, R.id.linear_member);
        click(home, R.id.imag_sptsc);
        return follow(home, VideoPrompt.class);
    }

    private static void fill(VideoPrompt prompt) {
        String[] values = {"午后的窗台", "一只橘猫", "毛色金黄", "阳光洒落的客厅", "伸了个懒腰"};
        for (int i = 0; i < REQUIRED.length; i++) type(prompt, REQUIRED[i], values[i]);
    }

    private static String text(View v, int id) {
        return ((android.widget.TextView) v.findViewById(id)).getText().toString();
    }

    /** The newest video prompt the server wrote for the user (GETAILS), or null. */
    private static String written(String token) throws Exception {
        // Asks for the first page of up to 10 prompts of this kind; the server lists newest first,
        // so element 0 is the latest.
        var list = api("getails", Map.of("token", token, "template_type", "sptscscq", "pageno", "1", "pagesize", "10"))
                .getAsJsonObject("data").getAsJsonArray("list");
        return list.size() == 0 ? null : list.get(0).getAsJsonObject().get("template_res").getAsString();
    }
}
