/*
 * Checks the membership page reached from the me tab's VIP badge. Five plans load, and the
 * agreement tick gates ordering. Alipay and WeChat orders are created on the server with the
 * plan's package id and stay unpaid. Backing out shows a one-time offer that can also place an
 * order, and closing the page leaves nothing queued. memberPage returns the ActivityController, so
 * one test can drive the lifecycle down to destroy, while openMember returns just the activity.
 */
package com.quaratra.teacherassistant;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.quaratra.teacherassistant.ui.activity.HomeActivity;
import com.quaratra.teacherassistant.ui.activity.MemberActivity;

import org.junit.Rule;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import java.util.Map;

import standin.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 37: MemberActivity lists the plans; the picked plan is ordered with Alipay or WeChat and stays unpaid. */
public class MemberTest extends AppTest {
    @Rule
    public final PurchaseDialogTest.LoopbackOnly loopbackOnly = new PurchaseDialogTest.LoopbackOnly();

    @Test
    public void pickedPlanPaidWithAlipayStaysUnpaid() throws Exception {
        String token = login();
        MemberActivity member = openMember();
        RecyclerView plans = member.findViewById(R.id.list_view);
        assertEquals("月度会员", planName(plans, 0));
        assertEquals("30灵感点", ((TextView) member.findViewById(R.id.text_sylg)).getText().toString());
        assertTrue(((TextView) member.findViewById(R.id.text_sm)).getText().toString().startsWith("1. 支付成功后"));

        // Position 2 may be off screen, so it is scrolled into view and laid out first; otherwise
        // findViewHolderForAdapterPosition could return null.
        plans.scrollToPosition(2);
        Host.settle(100);
        plans.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.relaitvie_back).performClick();
        click(member, R.id.text_submint);
        // Without the agreement tick, submit only toasts and no order reaches the server.
        assertEquals("请勾选会员协议", toast());
        assertTrue(server.orders(token).isEmpty());

        click(member, R.id.linear_gx);
        click(member, R.id.relative_zfb);
        click(member, R.id.text_submint);
        // The third plan ordered with Alipay is expected as package 27, still unpaid.
        PurchaseDialogTest.assertAlipayOrderUnpaid(token, "27");
    }

    @Test
    public void firstPlanPaidWithWechatStaysUnpaid() {
        String token = login();
        MemberActivity member = openMember();
        click(member, R.id.linear_gx);
        click(member, R.id.relaive_wx);
        click(member, R.id.text_submint);
        assertTrue("order made", Host.settle(() -> server.orders(token).size() == 1, 10000));
        Host.settle(500);
        Map<String, String> order = server.orders(token).get(0);
        // The first plan is package 25, and the WeChat choice is recorded as chargetype 3; paid
        // stays 0 because nothing completes the payment.
        assertEquals("25", order.get("packgeid"));
        assertEquals("3", order.get("chargetype"));
        assertEquals("0", order.get("paid"));
    }

    @Test
    public void leavingOfferStaysUnpaid() {
        String token = login();
        MemberActivity member = openMember();
        click(member, R.id.imag_fh);
        // The first back press does not finish the page; it shows an offer dialog, found by its
        // imag_clear view, instead.
        assertFalse(member.isFinishing());
        Dialog offer = LoginPromptTest.dialogWith(R.id.imag_clear);
        offer.findViewById(R.id.linear_gx).performClick();
        offer.findViewById(R.id.imag_submint).performClick();
        assertTrue("order made", Host.settle(() -> server.orders(token).size() == 1, 10000));
        Map<String, String> order = server.orders(token).get(0);
        // The offer places its own order, for package 6, independent of the plans in the list.
        assertEquals("6", order.get("packgeid"));
        assertEquals("0", order.get("paid"));
        click(member, R.id.imag_fh);
        // A second back press finishes the page, so the offer appears only once per visit.
        assertTrue("the offer shows once", member.isFinishing());
    }

    @Test
    public void closedPageLeavesNothingRunning() throws Exception {
        login();
        ActivityController<MemberActivity> screen = memberPage();
        // Waits until the player view has a player attached, so playback really started before
        // teardown.
        assertTrue("video shown", Host.settle(() -> ((StyledPlayerView) screen.get().findViewById(R.id.styledPlayerView)).getPlayer() != null, 10000));
        screen.pause().stop().destroy();
        // Idling the main looper for one second lets delayed posts come due; none posted by
        // MemberActivity may still be pending after destroy.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, pendingRunnablesOf(MemberActivity.class));
    }

    @Test
    public void failedOrderIsShown() {
        login();
        MemberActivity member = openMember();
        click(member, R.id.linear_gx);
        serverDown();
        click(member, R.id.text_submint);
        assertNetworkError();
    }

    private static MemberActivity openMember() {
        return memberPage().get();
    }

    /** From the me tab's VIP badge, as a user gets there; waits for the plans. */
    private static ActivityController<MemberActivity> memberPage() {
        HomeActivity home = open(HomeActivity.class);
        LoginTest.meTabLoaded(home);
        click(home, R.id.imag_vip);
        ActivityController<MemberActivity> screen = Robolectric.buildActivity(MemberActivity.class, nextStarted(home)).setup();
        RecyclerView plans = screen.get().findViewById(R.id.list_view);
        // The page counts as ready only when the adapter holds exactly five plans.
        assertTrue("plans listed", Host.settle(() -> plans.getAdapter() != null && plans.getAdapter().getItemCount() == 5, 10000));
        return screen;
    }

    private static String planName(RecyclerView plans, int position) {
        // The settle lets the list lay out its rows, so the view holder at the position exists.
        Host.settle(100);
        return ((TextView) plans.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.text_name)).getText().toString();
    }
}
