/*
 * Makes the server reject a logged-in token by closing the account with userzx, then checks two
 * places where that rejection lands. On the me tab the token must be cleared and the name return
 * to the login label. There must also be exactly one login dialog and one PasswordLogin start,
 * even if several calls are rejected. In PersonalInformation a rename must keep the old name and
 * send the user to PasswordLogin.
 */
package com.quaratra.teacherassistant;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.quaratra.teacherassistant.ui.activity.HomeActivity;
import com.quaratra.teacherassistant.ui.activity.PasswordLogin;
import com.quaratra.teacherassistant.ui.activity.PersonalInformation;
import com.quaratra.teacherassistant.ui.fragment.MyFragment;
import com.quaratra.teacherassistant.util.SpUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import standin.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 7: a token the server rejects (code "100") is cleared and the app goes back to logged out. */
public class TokenRejectedTest extends AppTest {
    @Test
    public void meTabCallRejected() throws Exception {
        String token = login();
        // The token is ended before home opens, so every call the me tab makes is rejected.
        endElsewhere(token);
        HomeActivity home = open(HomeActivity.class);
        click(home, R.id.linear_my);
        assertTrue("token cleared", Host.settle(() -> SpUtil.get("token", "").isEmpty(), 10000));
        Host.settle(300);
        MyFragment my = LoginTest.meTab(home);
        assertEquals("点击登录", ((TextView) my.requireView().findViewById(R.id.text_name)).getText().toString());
        // A further second lets any other rejected call land, so duplicates would show up as extra
        // dialogs or starts.
        Host.settle(1000);
        // Only dialogs that are showing and contain imag_dl count as login prompts.
        assertEquals("one login prompt", 1, ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(R.id.imag_dl) != null).count());
        int logins = 0;
        // Drains every started intent and counts only PasswordLogin starts; other activity starts
        // are ignored.
        for (Intent next = nextStarted(); next != null; next = nextStarted())
            if (PasswordLogin.class.getName().equals(next.getComponent().getClassName())) logins++;
        assertEquals("one login screen", 1, logins);
    }

    @Test
    public void profileEditRejected() throws Exception {
        String token = login();
        PersonalInformation info = open(PersonalInformation.class, new Intent().putExtra("nickname", "旧名"));
        // The token is ended after the screen opens, so only the rename request meets the rejected
        // token.
        endElsewhere(token);
        click(info, R.id.linear_niname);
        AlertDialog nameDialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(nameDialog).getView()).setText("新名");
        nameDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("token cleared", Host.settle(() -> SpUtil.get("token", "").isEmpty(), 10000));
        Host.settle(300);
        // The rename was refused, so the label keeps the name passed in the intent extra.
        assertEquals("旧名", ((TextView) info.findViewById(R.id.text_name)).getText().toString());
        assertEquals(PasswordLogin.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** The account is closed from another device (USERZX with the same token), so the server rejects the token. */
    private static void endElsewhere(String token) throws Exception {
        // The userzx answer itself is not checked; the userinfo call confirms that the token now
        // gets code "100".
        api("userzx", Map.of("token", token));
        assertEquals("100", LoginTest.userinfo(token).get("code").getAsString());
    }
}
