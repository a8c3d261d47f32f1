/*
 * Covers phone-and-code login in PasswordLogin, reached from the home screen's prompt. The main
 * test checks the toasts, the stored token, the name on the me tab and the purchase dialog that
 * follows. The other tests each leave out one requirement (phone, code, agreement tick, correct
 * code, WeChat client) and check that no token is stored. The static helpers meTab, meTabLoaded
 * and userinfo are shared with other tests: they find the me tab fragment, wait for a logged-in
 * user on it, and query the server's user info.
 */
package com.quaratra.teacherassistant;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quaratra.teacherassistant.ui.activity.HomeActivity;
import com.quaratra.teacherassistant.ui.activity.PasswordLogin;
import com.quaratra.teacherassistant.ui.fragment.MyFragment;
import com.quaratra.teacherassistant.util.SpUtil;

import org.junit.Test;

import java.util.Map;

import standin.Host;

import static com.quaratra.teacherassistant.LoginPromptTest.dialogWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Job 4: log in with phone and code from the home screen's prompt; the me tab shows the user, then the purchase dialog. */
public class LoginTest extends AppTest {
    @Test
    public void loginShowsUserAndPurchaseDialog() {
        HomeActivity home = open(HomeActivity.class);
        dialogWith(R.id.imag_dl).findViewById(R.id.imag_dl).performClick();
        Intent toLogin = nextStarted(home);
        // The me tab is selected while still logged out, so the later name check shows it updating
        // after login without being reopened.
        click(home, R.id.linear_my);

        String phone = newPhone();
        PasswordLogin login = open(PasswordLogin.class, toLogin);
        type(login, R.id.edit_phone, phone);
        click(login, R.id.text_fsyzm);
        assertTrue(toastIs("验证码已发送"));
        // server.codeFor gives the code the server issued for this phone, so the test can type it
        // as a user would.
        type(login, R.id.edit_code, server.codeFor(phone));
        // linear_gx ticks the agreement; without it login is refused, as agreementNotTicked shows.
        click(login, R.id.linear_gx);
        click(login, R.id.relative_dl);
        assertTrue(toastIs("登录成功"));
        assertTrue(login.isFinishing());
        assertFalse(SpUtil.get("token", "").isEmpty());

        TextView name = meTab(home).requireView().findViewById(R.id.text_name);
        // The default name is 用户 plus the phone from index 7 on, e.g. phone 13812345678 gives
        // 用户5678.
        assertTrue("user shown", Host.settle(() -> ("用户" + phone.substring(7)).equals(name.getText().toString()), 10000));
        assertNotNull("purchase dialog", dialogWith(R.id.imag_submint));
    }

    @Test
    public void emptyPhone() {
        PasswordLogin login = open(PasswordLogin.class);
        click(login, R.id.text_fsyzm);
        assertEquals("请输入手机号", toast());
        click(login, R.id.linear_gx);
        click(login, R.id.relative_dl);
        assertEquals("请输入手机号", toast());
        assertEquals("", SpUtil.get("token", ""));
    }

    @Test
    public void missingCode() {
        PasswordLogin login = open(PasswordLogin.class);
        type(login, R.id.edit_phone, newPhone());
        click(login, R.id.linear_gx);
        click(login, R.id.relative_dl);
        assertEquals("请输入验证码", toast());
        assertEquals("", SpUtil.get("token", ""));
    }

    @Test
    public void agreementNotTicked() {
        String phone = newPhone();
        PasswordLogin login = open(PasswordLogin.class);
        type(login, R.id.edit_phone, phone);
        click(login, R.id.text_fsyzm);
        // The code is requested asynchronously, so the test waits until the server holds one
        // before reading it.
        assertTrue(Host.settle(() -> server.codeFor(phone) != null, 10000));
        type(login, R.id.edit_code, server.codeFor(phone));
        click(login, R.id.relative_dl);
        assertEquals("请阅读并同意用户协议和隐私政策", toast());
        // The missing tick stops login before the code is used, so the server still holds the same
        // code.
        assertNotNull("code not spent", server.codeFor(phone));
        assertEquals("", SpUtil.get("token", ""));
    }

    @Test
    public void wrongCodeShowsServerRefusal() {
        String phone = newPhone();
        PasswordLogin login = open(PasswordLogin.class);
        type(login, R.id.edit_phone, phone);
        click(login, R.id.text_fsyzm);
        assertTrue(Host.settle(() -> server.codeFor(phone) != null, 10000));
        // Chooses a code certain to differ from the issued one: 654321 if the server happened to
        // issue 123456, otherwise 123456.
        type(login, R.id.edit_code, server.codeFor(phone).equals("123456") ? "654321" : "123456");
        click(login, R.id.linear_gx);
        click(login, R.id.relative_dl);
        assertTrue(toastIs("验证码错误"));
        assertEquals("", SpUtil.get("token", ""));
    }

    @Test
    public void wechatLoginGetsTheSdkAnswer() {
        PasswordLogin login = open(PasswordLogin.class);
        click(login, R.id.imagh_wxdl);
        // With no WeChat client installed on the Robolectric device, the tap ends in the
        // not-installed toast.
        assertEquals("您还未安装微信客户端", toast());
        assertEquals("", SpUtil.get("token", ""));
    }

    static MyFragment meTab(HomeActivity home) {
        // Returns the first MyFragment among the activity's fragments; orElseThrow throws
        // NoSuchElementException if none has been added yet.
        return (MyFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyFragment).findFirst().orElseThrow();
    }

    /** Opens the me tab and waits until it shows the logged-in user. */
    static MyFragment meTabLoaded(HomeActivity home) {
        click(home, R.id.linear_my);
        MyFragment my = meTab(home);
        TextView id = my.requireView().findViewById(R.id.text_id);
        // text_id starting with "ID:" is the sign that the user info has arrived and been shown.
        assertTrue("user loaded", Host.settle(() -> id.getText().toString().startsWith("ID:"), 10000));
        return my;
    }

    /** The server's user info for a token, as the app's own GETUSERINFO call gets it. */
    static JsonObject userinfo(String token) throws Exception {
        return api("getuserinfo", Map.of("token", token));
    }
}
