/*
 * Checks that logging out from Settings, or deleting the account in DeleteAccount, clears the
 * stored token and returns the me tab to its logged-out look. A cancel or a failed deletion keeps
 * the user. Each test logs in and creates a work first, so the me tab has a user and works to
 * lose. The me tab's root view is captured before Settings opens, so assertLoggedOut checks the
 * same views after the action.
 */
package com.quaratra.teacherassistant;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.quaratra.teacherassistant.ui.activity.DeleteAccount;
import com.quaratra.teacherassistant.ui.activity.HomeActivity;
import com.quaratra.teacherassistant.ui.activity.PasswordLogin;
import com.quaratra.teacherassistant.ui.activity.Settings;
import com.quaratra.teacherassistant.util.SpUtil;

import org.junit.Test;

import standin.Host;

import static com.quaratra.teacherassistant.LoginPromptTest.dialogWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Job 6: log out in Settings; delete the account in DeleteAccount. */
public class LogoutTest extends AppTest {
    @Test
    public void logoutClearsTokenAndMeTab() throws Exception {
        String token = login();
        createWork(token, "一键成片", "AI生视频", "海边日落", "5秒");
        HomeActivity home = open(HomeActivity.class);
        View me = LoginTest.meTabLoaded(home).requireView();
        // Waiting for the works list to show proves it was visible, so its GONE state afterwards
        // is a real change.
        assertTrue("works shown", Host.settle(() -> me.findViewById(R.id.fbrefresh).getVisibility() == View.VISIBLE, 10000));
        click(home, R.id.imag_shezhi);
        Settings settings = open(Settings.class, nextStarted(home));

        click(settings, R.id.text_out);
        Dialog confirm = dialogWith(R.id.text_ok);
        assertEquals("您确定要退出吗？", ((TextView) confirm.findViewById(R.id.text_name)).getText().toString());
        // text_clear is the cancel button of the confirm dialog; the token must survive it.
        confirm.findViewById(R.id.text_clear).performClick();
        assertEquals("cancel keeps the user", token, SpUtil.get("token", ""));

        click(settings, R.id.text_out);
        dialogWith(R.id.text_ok).findViewById(R.id.text_ok).performClick();
        // The short settle lets work posted by the logout finish before the token and the me tab
        // are checked.
        Host.settle(100);
        assertEquals("", SpUtil.get("token", ""));
        assertTrue(settings.isFinishing());
        assertLoggedOut(me);
        // Once logged out, the home screen raises the login prompt again.
        assertNotNull("login prompt", dialogWith(R.id.imag_dl));
    }

    @Test
    public void deletedAccountTokenNoLongerAccepted() throws Exception {
        String token = login();
        createWork(token, "一键成片", "AI生视频", "林间小路", "5秒");
        View me = LoginTest.meTabLoaded(open(HomeActivity.class)).requireView();
        Settings settings = open(Settings.class);
        click(settings, R.id.relative_zxzh);
        DeleteAccount delete = open(DeleteAccount.class, nextStarted(settings));
        click(delete, R.id.text_qrzx);
        Dialog confirm = dialogWith(R.id.text_ok);
        confirm.findViewById(R.id.text_ok).performClick();
        assertTrue(toastIs("注销成功"));
        assertFalse(confirm.isShowing());
        assertEquals("", SpUtil.get("token", ""));
        assertEquals(PasswordLogin.class.getName(), nextStarted(delete).getComponent().getClassName());
        // The old token is now refused by the server: getuserinfo answers with code 100 for it.
        assertEquals("100", LoginTest.userinfo(token).get("code").getAsString());
        assertLoggedOut(me);
    }

    @Test
    public void failedDeletionIsShownAndKeepsTheUser() {
        String token = login();
        Settings settings = open(Settings.class);
        click(settings, R.id.relative_zxzh);
        DeleteAccount delete = open(DeleteAccount.class, nextStarted(settings));
        click(delete, R.id.text_qrzx);
        // The server goes down only after the confirm dialog is open, so only the deletion request
        // fails.
        serverDown();
        dialogWith(R.id.text_ok).findViewById(R.id.text_ok).performClick();
        assertNetworkError();
        assertEquals(token, SpUtil.get("token", ""));
    }

    /** The me tab of a logged-out user: no name, no points, no works. */
    private static void assertLoggedOut(View me) {
        assertEquals("点击登录", ((TextView) me.findViewById(R.id.text_name)).getText().toString());
        assertEquals(View.GONE, me.findViewById(R.id.text_points).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.fbrefresh).getVisibility());
        assertEquals(View.VISIBLE, me.findViewById(R.id.linear_zwsj).getVisibility());
    }
}
