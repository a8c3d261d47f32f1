/*
 * Checks the feedback screen reached from the my tab through Settings. Typing text, picking one
 * picture through the system picker and submitting stores one entry with that text and an uploaded
 * picture URL on the server. Submitting empty text stores nothing. openFeedback performs the
 * navigation, and png writes a small red PNG into the activity's external files dir to serve as
 * the chosen file.
 */
package com.quaratra.teacherassistant;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.quaratra.teacherassistant.ui.activity.HomeActivity;
import com.quaratra.teacherassistant.ui.activity.ReportSuggestions;
import com.quaratra.teacherassistant.ui.activity.Settings;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import standin.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 34: feedback (Settings → ReportSuggestions) with a picture, stored on the server. */
public class FeedbackTest extends ContentTest {
    @Test
    public void feedbackWithPictureIsStored() throws Exception {
        String token = login();
        ReportSuggestions feedback = openFeedback();
        type(feedback, R.id.edit_content, "希望增加更多视频风格");
        RecyclerView pictures = feedback.findViewById(R.id.list_view);
        // Tapping the image in row 0 of the picture list must start an ACTION_PICK activity for a
        // result.
        row(pictures, 0).findViewById(R.id.imag_tp).performClick();
        // Robolectric records activities started for result instead of launching them; the
        // recorded request is answered below with a file URI.
        ShadowActivity.IntentForResult pick = shadowOf(feedback).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(feedback).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png(feedback))));
        // Waits up to 10 s until the picture list has two items, which marks the upload as
        // finished before submitting.
        assertTrue("picture uploaded", Host.settle(() -> pictures.getAdapter().getItemCount() == 2, 10000));

        click(feedback, R.id.text_submint);
        assertTrue(toastIs("提交成功，感谢您的反馈"));
        // A successful submit both shows the thanks toast and closes the screen.
        assertTrue(feedback.isFinishing());
        List<Map<String, String>> stored = server.feedback(token);
        assertEquals(1, stored.size());
        assertEquals("希望增加更多视频风格", stored.get(0).get("content"));
        // \Q…\E quotes the server URL so that its dots and colon match literally, and the rest
        // must be a non-space name ending in .png, e.g. <url>/files/abc.png. The stored value is
        // also the failure message.
        assertTrue(stored.get(0).get("images"), stored.get(0).get("images").matches("\\Q" + server.url() + "/files/\\E\\S+\\.png"));
    }

    @Test
    public void emptyFeedbackIsAskedFor() {
        String token = login();
        ReportSuggestions feedback = openFeedback();
        click(feedback, R.id.text_submint);
        assertTrue(toastIs("请输入反馈内容"));
        // The server must hold no feedback for this token, so the empty submit sent nothing.
        assertTrue(server.feedback(token).isEmpty());
    }

    private static ReportSuggestions openFeedback() {
        HomeActivity home = open(HomeActivity.class);
        click(home, R.id.linear_my);
        click(home, R.id.imag_shezhi);
        Settings settings = follow(home, Settings.class);
        click(settings, R.id.relative_jbfk);
        return follow(settings, ReportSuggestions.class);
    }

    private static File png(Activity a) throws Exception {
        // 8×8 ARGB pixels filled red make a tiny valid PNG. The same file name is overwritten on
        // every call.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        File f = new File(a.getExternalFilesDir(null), "shot.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }
}
