/*
 * Drives the home screen's purchase dialog with clicks and checks the server's order list for the
 * token that login() returned. Each test finds the dialog by its submit view, ticks linear_gx, may
 * pick relative_zfb, and then submits. assertAlipayOrderUnpaid polls the server until exactly one
 * order exists and then reads that order's fields. The LoopbackOnly rule replaces the JVM-wide
 * ProxySelector for each test, so payment calls leave nothing unpaid by accident and never reach
 * an outside gateway.
 */
package com.quaratra.teacherassistant;

import android.app.Dialog;

import com.google.gson.JsonObject;
import com.quaratra.teacherassistant.ui.activity.HomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;
import java.util.Map;

import standin.Host;

import static com.quaratra.teacherassistant.LoginPromptTest.dialogWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Job 38: the home screen's purchase dialog orders the monthly plan; the order stays unpaid. */
public class PurchaseDialogTest extends AppTest {
    /**
     * JUnit runs before() ahead of each test and after() once the test ends, even when it fails,
     * so the proxy selector is swapped only for the length of one test.
     */
    @Rule
    public final LoopbackOnly loopbackOnly = new LoopbackOnly();

    @Test
    public void alipayOrderStaysUnpaid() throws Exception {
        String token = login();
        HomeActivity home = open(HomeActivity.class);
        Dialog buy = dialogWith(R.id.imag_submint);
        assertNotNull("purchase dialog", buy);

        // Submitting before linear_gx is ticked must show the toast and send nothing, so the
        // server holds no order for the token.
        buy.findViewById(R.id.imag_submint).performClick();
        Host.settle(100);
        assertEquals("请勾选会员协议", toast());
        assertTrue(server.orders(token).isEmpty());

        // The order of clicks matters here: linear_gx ticks the agreement, relative_zfb picks
        // Alipay, and only then does imag_submint submit.
        buy.findViewById(R.id.linear_gx).performClick();
        buy.findViewById(R.id.relative_zfb).performClick();
        buy.findViewById(R.id.imag_submint).performClick();
        assertAlipayOrderUnpaid(token, "25");
    }

    /** The one Alipay order of the plan is made, Alipay's answer shown, and it stays unpaid: no points, no VIP. */
    static void assertAlipayOrderUnpaid(String token, String plan) throws Exception {
        // Polls for up to 10000 ms until exactly one order exists; a double submit would keep the
        // condition false and fail here.
        assertTrue("order made", Host.settle(() -> server.orders(token).size() == 1, 10000));
        Map<String, String> order = server.orders(token).get(0);
        assertEquals(plan, order.get("packgeid"));
        assertEquals("1", order.get("chargetype"));
        // This failure toast comes from the payment call, which LoopbackOnly keeps from reaching
        // any gateway.
        assertTrue("Alipay's answer", toastIs("支付失败"));
        // The orders are read again so that paid reflects the state after the failed payment, not
        // the snapshot taken above.
        assertEquals("0", server.orders(token).get(0).get("paid"));
        JsonObject user = LoginTest.userinfo(token).getAsJsonObject("data").getAsJsonObject("userinfo");
        // The balance and the viptype must be unchanged: a failed payment adds no points and
        // leaves the user common.
        assertEquals("30", user.get("points").getAsString());
        assertEquals("common", user.get("viptype").getAsString());
    }

    @Test
    public void wechatOrderStaysUnpaid() {
        String token = login();
        open(HomeActivity.class);
        Dialog buy = dialogWith(R.id.imag_submint);
        buy.findViewById(R.id.linear_gx).performClick();
        buy.findViewById(R.id.imag_submint).performClick();
        assertTrue("order made", Host.settle(() -> server.orders(token).size() == 1, 10000));
        // After the order appears, a further 500 ms lets any late follow-up request land before
        // paid is checked.
        Host.settle(500);
        List<Map<String, String>> orders = server.orders(token);
        // Without the relative_zfb click the dialog submits with chargetype 3 rather than the 1 of
        // the Alipay test.
        assertEquals("3", orders.get(0).get("chargetype"));
        assertEquals("0", orders.get(0).get("paid"));
    }

    @Test
    public void failedOrderIsShown() {
        login();
        open(HomeActivity.class);
        Dialog buy = dialogWith(R.id.imag_submint);
        buy.findViewById(R.id.linear_gx).performClick();
        // The server goes down only after the dialog is ready and the agreement is ticked, so only
        // the order request fails.
        serverDown();
        buy.findViewById(R.id.imag_submint).performClick();
        assertNetworkError();
    }

    /**
     * The host's network: only this machine (the stand-in server). Calls of the payment SDKs to their
     * outside gateways are refused, as on this machine, whatever network the test runs on.
     */
    static final class LoopbackOnly extends ExternalResource {
        private ProxySelector saved;

        @Override
        protected void before() {
            saved = ProxySelector.getDefault();
            ProxySelector.setDefault(new ProxySelector() {
                @Override
                public List<Proxy> select(URI uri) {
                    // String.valueOf turns a URI with no host into "null", which falls to the
                    // proxy branch instead of throwing.
                    String host = String.valueOf(uri.getHost());
                    // Only these two loopback names connect directly.
                    if (host.equals("127.0.0.1") || host.equals("localhost")) return List.of(Proxy.NO_PROXY);
                    return List.of(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 1)));
                }

                @Override
                public void connectFailed(URI uri, SocketAddress sa, IOException e) {
                }
            });
        }

        @Override
        protected void after() {
            // Puts back the selector saved in before(); without this, later tests in the same JVM
            // would keep the loopback-only selector.
            ProxySelector.setDefault(saved);
        }
    }
}
