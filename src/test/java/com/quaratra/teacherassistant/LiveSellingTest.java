/*
 * Exercises the AI selling tab's three kinds, chosen by index 0, 1 and 2 on its TabLayout. Each
 * test fills the pictures that kind requires, types a prompt, then submits and confirms. It then
 * checks the work in my works, the task sent to the server and the points charged. toAiSelling and
 * selectKind keep the selected tab and its visible panel in step, and submitAndConfirm waits for
 * the creation dialog before tapping its OK button. The validation test walks the toasts in order
 * as each kind's requirement is met.
 */
package com.quaratra.teacherassistant;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.quaratra.teacherassistant.ui.activity.AIPoster;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import standin.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 17: the AI selling tab's three kinds, each from its pictures and text to the work in "my works". */
public class LiveSellingTest extends OneClickFilmTest {
    @Test
    public void presenterMakesAWork() throws Exception {
        toAiSelling(0);
        // Each picture slot is clicked before pick, so the picked image lands in that slot: here
        // the person image first, then the product image.
        click(home, R.id.imag_rxgh);
        pick(home, png(1));
        click(home, R.id.imag_spgh);
        pick(home, png(2));
        type(home, R.id.edit_input, "护发精油限时优惠");
        submitAndConfirm();

        assertEquals("剩余20灵感点", pointsShown(myWorksShow("护发精油限时优惠")));
        JsonObject task = lastTask();
        assertEquals("真人讲解", task.get("tasktype").getAsString());
        assertEquals(2, task.get("image").getAsString().split(",").length);
        // No duration is chosen for this kind, yet the task carries 5.
        assertEquals("5", task.get("duration").getAsString());
    }

    @Test
    public void shortDramaSendsTheChosenOptions() throws Exception {
        toAiSelling(1);
        // choose selects an option by its visible label in each option list; the chosen style is
        // echoed in text_style, and all three choices reappear in the task.
        choose(home, R.id.list_view2, "水墨");
        choose(home, R.id.list_view1, "16:9");
        choose(home, R.id.list_view, "10秒");
        assertEquals("水墨", ((TextView) home.findViewById(R.id.text_style)).getText().toString());
        for (int id : new int[]{R.id.imag_ghdjz, R.id.imag_ghdjc, R.id.imag_ghdjf}) {
            click(home, id);
            pick(home, png(id));
        }
        type(home, R.id.edit_input, "懒人沙发一键躺平");
        submitAndConfirm();

        // The 10秒 duration costs more: the points record shows 20 charged and 10 remaining,
        // against 20 remaining after the presenter kind.
        assertEquals("剩余10灵感点", pointsShown(myWorksShow("懒人沙发一键躺平")));
        JsonObject task = lastTask();
        assertEquals("宣发小短剧", task.get("tasktype").getAsString());
        assertEquals(3, task.get("image").getAsString().split(",").length);
        assertEquals("水墨", task.get("style").getAsString());
        assertEquals("16:9", task.get("ratio").getAsString());
        assertEquals("10秒", task.get("duration").getAsString());
        assertEquals("20", lastPointsRecord().get("money").getAsString());
    }

    @Test
    public void sceneSendsTheChosenRatio() throws Exception {
        toAiSelling(2);
        click(home, R.id.linear_16b9);
        click(home, R.id.imag_qjgh);
        pick(home, png(3));
        type(home, R.id.edit_input, "雪山脚下的耳机");
        submitAndConfirm();

        myWorksShow("雪山脚下的耳机");
        JsonObject task = lastTask();
        assertEquals("情景剧带货", task.get("tasktype").getAsString());
        assertEquals("16:9", task.get("ratio").getAsString());
    }

    @Test
    public void eachKindAsksForItsPicturesAndText() throws Exception {
        toAiSelling(0);
        type(home, R.id.edit_input, "文案");
        click(home, R.id.text_submint);
        assertTrue(toastIs("请上传完人像和商品图片"));
        // Switching kind keeps the typed text, so each following submit reports the missing
        // pictures of the newly selected kind rather than the text.
        selectKind(1);
        click(home, R.id.text_submint);
        assertTrue(toastIs("请上传完三张图片"));
        selectKind(2);
        click(home, R.id.text_submint);
        assertTrue(toastIs("请上传带货图片"));
        click(home, R.id.imag_qjgh);
        pick(home, png(3));
        click(home, R.id.text_submint);
        assertTrue(toastIs("请填写剧情提示词"));
        assertTrue(server.tasks(token).isEmpty());
    }

    @Test
    public void optionPickedOnAnotherScreenDoesNotFailTheTab() {
        toAiSelling(0);
        // Clearing the log first means the EventBus entries checked below come only from the
        // choice made in AIPoster.
        ShadowLog.clear();
        click(home, R.id.linear_member);
        AIPoster poster = follow(home, R.id.imag_hb, AIPoster.class);
        choose(poster, R.id.list_view2, "水墨");
        // Any ERROR entry under the EventBus tag fails the test, with the logged message in the
        // failure text.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EventBus"))
            assertTrue("no subscriber failed: " + item.msg, item.type != Log.ERROR);
    }

    @Test
    public void failedRequestsAreShown() throws Exception {
        toAiSelling(2);
        click(home, R.id.imag_qjgh);
        pick(home, png(3));
        type(home, R.id.edit_input, "雪山脚下的耳机");
        assertFailuresShown(home, () -> click(home, R.id.imag_qjgh), png(4));
    }

    private void toAiSelling(int kind) {
        toHome();
        click(home, R.id.linear_effects);
        selectKind(kind);
    }

    private void selectKind(int kind) {
        TabLayout tabs = home.findViewById(R.id.tablayout);
        tabs.getTabAt(kind).view.performClick();
        // The short settle lets the tab click post its panel change before visibility is checked.
        Host.settle(100);
        // Indices map to panels in tab order: 0 to linear_zrjj, 1 to linear_xdj, 2 to linear_qjdh;
        // an index outside 0..2 throws here.
        assertEquals(View.VISIBLE, home.findViewById(new int[]{R.id.linear_zrjj, R.id.linear_xdj, R.id.linear_qjdh}[kind]).getVisibility());
    }

    private void submitAndConfirm() {
        click(home, R.id.text_submint);
        // Task creation is asynchronous, so the test waits up to 10 s for a showing dialog that
        // actually contains imag_ok, not just any dialog.
        assertTrue("task created", Host.settle(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.imag_ok) != null;
        }, 10000));
        ShadowDialog.getLatestDialog().findViewById(R.id.imag_ok).performClick();
        Host.settle(100);
    }
}
