/*
 * Checks the message list and detail screens. Logged in, the me tab's message link lists two
 * messages, after which the server reports no new messages. Opening the first message shows its
 * titles and a WebView body. Logged out, the home tab's link opens the second notice directly.
 */
package com.quaratra.teacherassistant;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaratra.teacherassistant.ui.activity.HomeActivity;
import com.quaratra.teacherassistant.ui.activity.MessageDetails;
import com.quaratra.teacherassistant.ui.activity.MessageList;
import com.quaratra.teacherassistant.ui.fragment.MyFragment;

import org.junit.Test;

import java.util.Map;

import standin.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 32: messages from the me tab (MessageList → MessageDetails) and the home tab's message link. */
public class MessagesTest extends ContentTest {
    @Test
    public void listedThenOpened() throws Exception {
        String token = login();
        HomeActivity home = open(HomeActivity.class);
        click(home, R.id.linear_my);
        View me = tab(home, MyFragment.class);
        // Waits for the logged-in name to replace the 点击登录 placeholder, so the message link is
        // tapped as a logged-in user.
        assertTrue("user loaded", Host.settle(() -> !"点击登录".equals(((TextView) me.findViewById(R.id.text_name)).getText().toString()), 10000));
        click(home, R.id.text_message);
        MessageList messages = follow(home, MessageList.class);
        RecyclerView list = messages.findViewById(R.id.list_view);
        assertTrue(Host.settle(() -> list.getAdapter() != null, 10000));
        assertEquals(2, list.getAdapter().getItemCount());
        View welcome = row(list, 0);
        assertEquals("欢迎加入", ((TextView) welcome.findViewById(R.id.text_name)).getText().toString());
        assertEquals("新手指南", ((TextView) row(list, 1).findViewById(R.id.text_name)).getText().toString());
        // Once the list has loaded, the server's getnewxx must report has_new_message as 0.
        assertEquals("0", api("getnewxx", Map.of("token", token)).getAsJsonObject("data").get("has_new_message").getAsString());

        welcome.findViewById(R.id.linear_item).performClick();
        MessageDetails detail = follow(messages, MessageDetails.class);
        assertTrue(Host.settle(() -> "欢迎加入".equals(text(detail, R.id.text_ztitle)), 10000));
        assertEquals("新人体验灵感点已到账", text(detail, R.id.text_ftitle));
        // The body reaches the WebView through loadDataWithBaseURL, so the check reads the last
        // data Robolectric's shadow recorded and looks for the points text in it.
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains("30灵感点"));
    }

    @Test
    public void homeLinkOpensTheNotice() {
        HomeActivity home = open(HomeActivity.class);
        // No login is done here; the home link still opens the notice and its titles load.
        click(home, R.id.relative_zl);
        MessageDetails detail = follow(home, MessageDetails.class);
        assertTrue(Host.settle(() -> "新手指南".equals(text(detail, R.id.text_ztitle)), 10000));
        assertEquals("三步做出你的第一个AI作品", text(detail, R.id.text_ftitle));
    }
}
