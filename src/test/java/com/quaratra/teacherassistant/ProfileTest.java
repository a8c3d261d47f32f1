/*
 * Checks the profile screen reached from the me tab. One test edits the nickname in a text dialog,
 * the sex and the area in list pickers, and the picture through an ACTION_PICK request. It waits
 * for each change on screen and on the server, then opens a new home screen and profile to see the
 * same values, comparing the stored picture byte for byte. The other test checks that a blank
 * nickname is refused and the old name stays.
 */
package com.quaratra.teacherassistant;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaratra.teacherassistant.ui.activity.HomeActivity;
import com.quaratra.teacherassistant.ui.activity.PersonalInformation;
import com.quaratra.teacherassistant.ui.fragment.MyFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import standin.Host;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: the profile (PersonalInformation, from the me tab): nickname, sex, area and picture are saved and shown again. */
public class ProfileTest extends AppTest {
    @Test
    public void editsAreSavedAndShownAgain() throws Exception {
        String token = login();
        HomeActivity home = open(HomeActivity.class);
        MyFragment my = LoginTest.meTabLoaded(home);
        PersonalInformation info = openProfile(home);

        click(info, R.id.linear_niname);
        AlertDialog nameDialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(nameDialog).getView()).setText("小林");
        nameDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(Host.settle(() -> "小林".equals(text(info, R.id.text_name)), 10000));

        click(info, R.id.linear_sex);
        pick("女");
        assertTrue(Host.settle(() -> "女".equals(text(info, R.id.text_sex)), 10000));

        click(info, R.id.linear_city);
        pick("成都");
        assertTrue(Host.settle(() -> "成都".equals(text(info, R.id.text_city)), 10000));

        // A 24 by 24 PNG is written to the cache folder so the uploaded bytes can be compared with
        // what the server returns later.
        File png = new File(info.getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(info, R.id.linear_tx);
        ShadowActivity.IntentForResult pickImage = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pickImage.intent.getAction());
        shadowOf(info).receiveResult(pickImage.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The upload counts as saved once the server's user info has a non-empty cover.
        assertTrue("picture saved", Host.settle(() -> !cover(token).isEmpty(), 10000));

        TextView meName = my.requireView().findViewById(R.id.text_name);
        assertTrue("me tab shows the new name", Host.settle(() -> "小林".equals(meName.getText().toString()), 10000));
        HomeActivity reopened = open(HomeActivity.class);
        LoginTest.meTabLoaded(reopened);
        // The profile intent is kept so that the cover extra it carries can be compared with the
        // server's value.
        Intent shownAgain = profileIntent(reopened);
        PersonalInformation again = open(PersonalInformation.class, shownAgain);
        assertEquals("小林", text(again, R.id.text_name));
        assertEquals("女", text(again, R.id.text_sex));
        assertEquals("成都", text(again, R.id.text_city));
        assertEquals(cover(token), shownAgain.getStringExtra("cover"));
        try (InputStream in = new URL(cover(token)).openStream()) {
            // The server must return the picked file unchanged at the cover URL.
            assertArrayEquals(Files.readAllBytes(png.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void emptyNickname() {
        login();
        HomeActivity home = open(HomeActivity.class);
        LoginTest.meTabLoaded(home);
        PersonalInformation info = openProfile(home);
        String before = text(info, R.id.text_name);
        click(info, R.id.linear_niname);
        AlertDialog nameDialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(nameDialog).getView()).setText(" ");
        nameDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.settle(300);
        assertEquals("请输入昵称", toast());
        // The refused name must not change the shown name.
        assertEquals(before, text(info, R.id.text_name));
    }

    private static String cover(String token) {
        // Checked exceptions from the server call are wrapped in an AssertionError so this helper
        // can be used inside the lambdas given to Host.settle.
        try {
            return LoginTest.userinfo(token).getAsJsonObject("data").getAsJsonObject("userinfo").get("cover").getAsString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static PersonalInformation openProfile(HomeActivity home) {
        return open(PersonalInformation.class, profileIntent(home));
    }

    private static Intent profileIntent(HomeActivity home) {
        // Only the intent is taken here; the caller decides when to open the profile screen from
        // it.
        click(home, R.id.linear_xx);
        return nextStarted(home);
    }

    /** Picks the row with this name from the list in the latest picker dialog. */
    private static void pick(String name) {
        RecyclerView list = (RecyclerView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        Host.settle(100);
        // Only rows the list has laid out as child views are searched, so the name must be among
        // the visible rows.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = list.getChildAt(i).findViewById(R.id.text_name);
            if (name.contentEquals(row.getText())) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError(name + " not in the picker");
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
