/*
 * Exercises the Settings screen reached from the home screen's me tab: clearing the cache behind a
 * confirmation dialog, the version check, and contact us. The cache test writes a 50,000-byte file
 * under the cache directory so the shown size is not 0KB. It then checks that cancelling keeps the
 * file and that confirming deletes it.
 */
package com.quaratra.teacherassistant;

import android.app.Dialog;

import com.quaratra.teacherassistant.ui.activity.HomeActivity;
import com.quaratra.teacherassistant.ui.activity.Settings;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Job 36: settings: clear the cache (after a confirmation), the version, contact us. */
public class SettingsTest extends ContentTest {
    @Test
    public void cacheClearedAfterConfirming() throws Exception {
        login();
        HomeActivity home = open(HomeActivity.class);
        // The file is written before Settings opens, so the size shown on opening includes it.
        File cached = new File(home.getCacheDir(), "pictures/cover.jpg");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[50_000]);
        Settings settings = openSettings(home);
        assertNotEquals("0KB", text(settings, R.id.text_size));

        click(settings, R.id.relative_qlhc);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您确定要清理缓存吗？", text(dialog, R.id.text_name));
        // text_clear closes the dialog without clearing anything, so the file must still be there.
        dialog.findViewById(R.id.text_clear).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(cached.exists());

        click(settings, R.id.relative_qlhc);
        Dialog again = ShadowDialog.getLatestDialog();
        // text_ok confirms the clearing; after it the label must read 0KB and the file must be
        // gone.
        again.findViewById(R.id.text_ok).performClick();
        assertTrue(toastIs("清理成功"));
        assertEquals("0KB", text(settings, R.id.text_size));
        assertFalse(cached.exists());
    }

    @Test
    public void versionAndContactUs() {
        login();
        Settings settings = openSettings(open(HomeActivity.class));
        click(settings, R.id.relative_jcbb);
        assertTrue(toastIs("已是最新版"));
        click(settings, R.id.relative_lxwm);
        // Contact us goes through the WeChat SDK, which answers with this toast when WeChat is not
        // installed.
        assertTrue("the WeChat SDK's answer without WeChat", toastIs("请先安装微信"));
    }

    /**
     * The settings icon sits on the me tab, so linear_my is clicked first; follow then opens the
     * Settings activity that home started.
     */
    private static Settings openSettings(HomeActivity home) {
        click(home, R.id.linear_my);
        click(home, R.id.imag_shezhi);
        return follow(home, Settings.class);
    }

    private static String text(Dialog d, int id) {
        return ((android.widget.TextView) d.findViewById(id)).getText().toString();
    }
}
