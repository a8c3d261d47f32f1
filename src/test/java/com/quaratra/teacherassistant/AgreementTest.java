/*
 * Checks that the login, membership and settings screens open WebViewActivity with the right title
 * and address, and that the server answers that address with the expected page text. assertPage
 * follows the screen started last, reads its title bar, and takes the URL the WebView was asked to
 * load. It then fetches that URL directly over HTTP, because under Robolectric the WebView only
 * records the URL and renders nothing.
 */
package com.quaratra.teacherassistant;

import android.app.Activity;
import android.webkit.WebView;

import com.quaratra.teacherassistant.ui.activity.HomeActivity;
import com.quaratra.teacherassistant.ui.activity.MemberActivity;
import com.quaratra.teacherassistant.ui.activity.PasswordLogin;
import com.quaratra.teacherassistant.ui.activity.Settings;
import com.quaratra.teacherassistant.ui.activity.WebViewActivity;

import org.junit.Test;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 35: the agreement pages (WebViewActivity) from login, membership and settings. */
public class AgreementTest extends ContentTest {
    @Test
    public void fromLogin() throws Exception {
        PasswordLogin login = open(PasswordLogin.class);
        click(login, R.id.text_yhxy);
        assertPage(login, "用户协议", "/page/yhxy", "同一手机号对应同一账号");
        click(login, R.id.text_ysxy);
        assertPage(login, "隐私政策", "/page/ysxy", "我们收集的信息");
    }

    @Test
    public void fromMembership() throws Exception {
        login();
        HomeActivity home = open(HomeActivity.class);
        click(home, R.id.linear_my);
        click(home, R.id.imag_vip);
        MemberActivity member = follow(home, MemberActivity.class);
        click(member, R.id.text_hyxy);
        assertPage(member, "会员协议", "/page/hyxy", "月度会员 29.9元");
    }

    @Test
    public void fromSettings() throws Exception {
        login();
        HomeActivity home = open(HomeActivity.class);
        click(home, R.id.linear_my);
        click(home, R.id.imag_shezhi);
        Settings settings = follow(home, Settings.class);
        click(settings, R.id.relative_yhxy);
        assertPage(settings, "用户协议", "/page/yhxy", "同一手机号对应同一账号");
        click(settings, R.id.relative_ysxy);
        // Settings titles the same /page/ysxy page 隐私协议, while login titles it 隐私政策, because the
        // title comes from the opening screen's extra and not from the page.
        assertPage(settings, "隐私协议", "/page/ysxy", "我们收集的信息");
    }

    /** The page opened from the screen: its title shown, the server's page loaded, and what that page says. */
    private static void assertPage(Activity from, String title, String path, String says) throws Exception {
        WebViewActivity page = follow(from, WebViewActivity.class);
        assertEquals(title, text(page, R.id.text_title));
        // ShadowWebView keeps the last URL passed to loadUrl.
        String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals(server.url() + path, url);
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, c.getResponseCode());
        String html = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The HTML is passed as the assertion message, so a failure prints the page that came
        // back.
        assertTrue(html, html.contains(says));
    }
}
