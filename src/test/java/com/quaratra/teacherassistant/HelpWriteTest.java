/*
 * Tests the help-write flow reached through the text-to-video tool. Requirement sends the typed
 * text, and AIGeneratedResult then reveals the stored text a piece at a time. The tests cover
 * partial and then full display, copying, writing again, a pause and resume, and the error paths.
 * written reads the server's stored text back through the getails API, and every displayed text is
 * compared with it. Once the result screen is about to run, frame callbacks are paused with
 * ShadowChoreographer, so the reveal advances only as runUntil moves the clock; the checks on
 * partial text depend on that.
 */
package com.quaratra.teacherassistant;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.quaratra.teacherassistant.ui.activity.AIGeneratedRecords;
import com.quaratra.teacherassistant.ui.activity.AIGeneratedResult;
import com.quaratra.teacherassistant.ui.activity.HomeActivity;
import com.quaratra.teacherassistant.ui.activity.PasswordLogin;
import com.quaratra.teacherassistant.ui.activity.Requirement;
import com.quaratra.teacherassistant.ui.activity.TextToVideo;
import com.quaratra.teacherassistant.util.SpUtil;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.Map;

import standin.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 25: AI help-write from a tool: the requirement, the text arriving in pieces, copy, write again, back. */
public class HelpWriteTest extends ContentTest {
    @Test
    public void textArrivesInPiecesCopiedAndWrittenAgain() throws Exception {
        String token = login();
        Requirement requirement = openRequirement();
        type(requirement, R.id.edit_input, "春天的樱花");
        click(requirement, R.id.text_submint);
        // The requirement screen finishing marks that the submit went through; follow then picks
        // up the activity it started.
        assertTrue(Host.settle(requirement::isFinishing, 10000));
        // From here frames (the text's animation) move only with the clock that runUntil moves.
        ShadowChoreographer.setPaused(true);
        AIGeneratedResult result = follow(requirement, AIGeneratedResult.class);

        assertTrue("first pieces shown", runUntil(() -> text(result, R.id.text_context).length() > 0, 10000));
        String first = written(token, 0);
        assertTrue(first, first.contains("春天的樱花"));
        // Just after the first pieces appear, fewer characters are shown than the stored text has,
        // so the text is revealed gradually and not all at once.
        assertTrue("text still arriving", text(result, R.id.text_context).length() < first.length());
        assertTrue("whole text", runUntil(() -> first.equals(text(result, R.id.text_context)), 20000));
        // imag_zq is hidden by the time the whole text is shown.
        assertEquals(View.GONE, result.findViewById(R.id.imag_zq).getVisibility());

        click(result, R.id.linear_cope);
        // The toast is polled through runUntil, so the clock keeps moving while the test waits.
        assertTrue(runUntil(() -> "复制成功".equals(toast()), 5000));
        ClipboardManager clip = (ClipboardManager) result.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(first, clip.getText().toString());

        click(result, R.id.linear_cx);
        // A non-null entry at index 1 means a second task exists, so the newest entry at index 0
        // is the rewritten text.
        assertTrue("written again", runUntil(() -> written(token, 1) != null, 10000));
        String again = written(token, 0);
        // Writing again must yield a text different from the first one.
        assertNotEquals(first, again);
        assertTrue("new text shown", runUntil(() -> again.equals(text(result, R.id.text_context)), 20000));

        click(result, R.id.imag_fh);
        assertTrue(result.isFinishing());
    }

    @Test
    public void writingAgainWhileTheLastPieceAppearsShowsOnlyTheNewText() throws Exception {
        String token = login();
        // The result screen is built directly from the intent the requirement screen produced, and
        // frames are already paused by submitted.
        AIGeneratedResult result = Robolectric.buildActivity(AIGeneratedResult.class, submitted("夏日的海边")).setup().get();
        // imag_zq hides while the last piece is still appearing, which the next assertion relies
        // on.
        assertTrue("last piece", runUntil(() -> result.findViewById(R.id.imag_zq).getVisibility() == View.GONE, 20000));
        String first = written(token, 0);
        assertTrue("still appearing", text(result, R.id.text_context).length() < first.length());
        // Writing again in the middle of the old reveal must end with exactly the new text shown,
        // with no leftovers from the old one.
        click(result, R.id.linear_cx);
        assertTrue("written again", runUntil(() -> written(token, 1) != null, 10000));
        String again = written(token, 0);
        assertTrue("new text shown", runUntil(() -> again.equals(text(result, R.id.text_context)), 20000));
    }

    @Test
    public void textGoesOnAfterAPause() throws Exception {
        String token = login();
        ActivityController<AIGeneratedResult> screen = Robolectric.buildActivity(AIGeneratedResult.class, submitted("秋天的枫叶")).setup();
        AIGeneratedResult result = screen.get();
        assertTrue("first pieces shown", runUntil(() -> text(result, R.id.text_context).length() > 0, 10000));
        // After a stop of about 1.5 s and a resume, the reveal must still reach the whole stored
        // text.
        screen.pause().stop();
        Host.settle(1500);
        screen.start().resume();
        assertTrue("whole text", runUntil(() -> text(result, R.id.text_context).equals(written(token, 0)), 20000));
    }

    @Test
    public void failedRequestIsShown() {
        login();
        Requirement requirement = openRequirement();
        type(requirement, R.id.edit_input, "春天的樱花");
        // The server goes down only after the typing, so just the submit request fails.
        serverDown();
        click(requirement, R.id.text_submint);
        assertNetworkError();
        // A failed submit must start no activity.
        assertNull(nextStarted(requirement));
    }

    @Test
    public void emptyRequirementAsksForIt() throws Exception {
        String token = login();
        Requirement requirement = openRequirement();
        click(requirement, R.id.text_submint);
        assertTrue(toastIs("请填写要求"));
        assertNull(nextStarted(requirement));
        // The server holds no help-write task either.
        assertNull(written(token, 0));
    }

    @Test
    public void rejectedTokenLogsOut() {
        // Stores a token the server will reject before the screen opens.
        SpUtil.put("token", "stale");
        Requirement requirement = openRequirement();
        type(requirement, R.id.edit_input, "春天的樱花");
        click(requirement, R.id.text_submint);
        assertTrue(Host.settle(() -> SpUtil.get("token", "x").isEmpty(), 10000));
        // The extra 200 ms lets the login screen start after the token is cleared, before the next
        // started activity is read.
        Host.settle(200);
        assertEquals(PasswordLogin.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void failedWritingAgainAndFailedRecordsAreShown() throws Exception {
        String token = login();
        // Opened with open rather than buildActivity, so frames are not paused in this test.
        AIGeneratedResult result = open(AIGeneratedResult.class, submit("冬日的雪景"));
        assertTrue("whole text", runUntil(() -> text(result, R.id.text_context).equals(written(token, 0)), 20000));
        serverDown();
        click(result, R.id.linear_cx);
        assertNetworkError();

        // Each screen opened while the server is down must report the network error: the records
        // list for template type yjcpwssp, then a result screen opened by type and id.
        AIGeneratedRecords records = open(AIGeneratedRecords.class, new Intent().putExtra("template_type", "yjcpwssp"));
        assertNetworkError();
        runAnimations();
        // After the failed load and its animations, the refresh layout must be back at
        // RefreshState.None rather than stuck in a refreshing state.
        assertEquals(RefreshState.None, ((SmartRefreshLayout) records.findViewById(R.id.fbrefresh)).getState());
        open(AIGeneratedResult.class, new Intent().putExtra("type", "3").putExtra("id", "1"));
        assertNetworkError();
    }

    /** Submits the requirement and returns what it starts; the text's frames move with the clock from then on. */
    private static Intent submitted(String words) {
        Intent result = submit(words);
        // Pausing only after the submit leaves the requirement screen's own frames untouched; the
        // result screen built from the returned intent runs paused.
        ShadowChoreographer.setPaused(true);
        return result;
    }

    /** Submits the requirement and returns what it starts. */
    private static Intent submit(String words) {
        Requirement requirement = openRequirement();
        type(requirement, R.id.edit_input, words);
        click(requirement, R.id.text_submint);
        assertTrue(Host.settle(requirement::isFinishing, 10000));
        return nextStarted(requirement);
    }

    private static Requirement openRequirement() {
        HomeActivity home = open(HomeActivity.class);
        // Waits until the home config stored under videohome contains style before opening the
        // tool.
        assertTrue(Host.settle(() -> SpUtil.get("videohome", "").contains("style"), 10000));
        click(home, R.id.linear_wssp);
        TextToVideo tool = follow(home, TextToVideo.class);
        click(tool, R.id.linear_aibx);
        return follow(tool, Requirement.class);
    }

    /** The text of the user's help-write task at the given place, newest first (GETAILS), or null. */
    private static String written(String token, int index) {
        try {
            var list = api("getails", Map.of("token", token, "template_type", "yjcpwssp", "pageno", "1", "pagesize", "10"))
                    .getAsJsonObject("data").getAsJsonArray("list");
            // Reads page 1 with up to 10 entries. An index beyond the list gives null, e.g. index
            // 1 with one task gives null until a second task exists.
            return list.size() > index ? list.get(index).getAsJsonObject().get("template_res").getAsString() : null;
        } catch (Exception e) {
            // Checked exceptions become assertion failures, so this helper can be called inside
            // the BooleanSupplier lambdas given to runUntil.
            throw new AssertionError(e);
        }
    }
}
