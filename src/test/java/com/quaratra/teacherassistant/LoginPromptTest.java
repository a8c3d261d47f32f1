/*
 * Covers the login prompt dialog shown when the home screen opens logged out. Its imag_dl button
 * closes it and starts PasswordLogin, and its imag_gb button dismisses it without starting
 * anything. With the prompt closed, the me tab's imag_shezhi toasts and starts PasswordLogin.
 * dialogWith, which finds a showing dialog by a view id it contains, is also imported by the other
 * tests.
 */
package com.quaratra.teacherassistant;

import android.app.Dialog;

import com.quaratra.teacherassistant.ui.activity.HomeActivity;
import com.quaratra.teacherassistant.ui.activity.PasswordLogin;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Job 3: logged out, the home screen's login prompt (denglutk) and the account rows lead to PasswordLogin. */
public class LoginPromptTest extends AppTest {
    @Test
    public void promptLeadsToLogin() {
        HomeActivity home = open(HomeActivity.class);
        Dialog prompt = dialogWith(R.id.imag_dl);
        assertNotNull("login prompt shown", prompt);
        prompt.findViewById(R.id.imag_dl).performClick();
        assertFalse(prompt.isShowing());
        assertEquals(PasswordLogin.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void closedPromptStaysHome() {
        HomeActivity home = open(HomeActivity.class);
        Dialog prompt = dialogWith(R.id.imag_gb);
        prompt.findViewById(R.id.imag_gb).performClick();
        assertFalse(prompt.isShowing());
        // nextStarted returning null shows the close button started no activity at all.
        assertNull(nextStarted(home));
    }

    @Test
    public void accountRowOfMeTabLeadsToLogin() {
        HomeActivity home = open(HomeActivity.class);
        dialogWith(R.id.imag_gb).findViewById(R.id.imag_gb).performClick();
        click(home, R.id.linear_my);
        click(home, R.id.imag_shezhi);
        assertEquals("请先登录", toast());
        assertEquals(PasswordLogin.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    /** The showing dialog whose content has a view with this id, or null. */
    static Dialog dialogWith(int id) {
        // Scans every shown dialog and keeps the last one that is still showing and contains the
        // id, so a later match wins over an earlier one. The result is null when none match.
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && d.findViewById(id) != null) found = d;
        return found;
    }
}
