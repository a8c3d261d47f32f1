/*
 * Turns a server reply into one Handler message for the calling screen. Each screen supplies only
 * a name for logging, its Handler, its failure code and an Ok callback that parses data and picks
 * the success code. All of this runs on OkHttp's thread, the Ok callback included, so the callback
 * should only store results and leave view work to the Handler.
 */
package com.quaratra.teacherassistant.net;

import android.os.Handler;
import android.os.Message;

import com.quaratra.teacherassistant.util.SpUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The reply to a request that carries the token, handed to the screen's Handler: code "0" sends the
 * what that {@code ok} returns; "100" clears the stored token and sends 88; any other code sends 2
 * with the server's msg as obj; an unreadable reply or a failed request sends {@code failWhat}.
 */
public class ScreenReply implements Okhttp3Utils.MyNetCall {
    public interface Ok {
        int read(JSONObject reply) throws JSONException;
    }

    private final String name;
    private final Handler handler;
    private final int failWhat;
    private final Ok ok;

    public ScreenReply(String name, Handler handler, int failWhat, Ok ok) {
        this.name = name;
        this.handler = handler;
        this.failWhat = failWhat;
        this.ok = ok;
    }

    @Override
    public void success(Call call, Response response) throws IOException {
        // The body is read in full as text before parsing. A body that is not JSON, such as an
        // HTML error page, ends in failWhat.
        String string = response.body().string();
        try {
            System.out.println("===>>" + name + "返回：" + string);
            JSONObject jsonObject = new JSONObject(string);
            Message msg = new Message();
            // A missing code or msg field throws JSONException and ends in failWhat, and so does
            // any JSONException thrown inside ok.read.
            if (jsonObject.getString("code").equals("0")) {
                msg.what = ok.read(jsonObject);
            } else if (jsonObject.getString("code").equals("100")) {
                SpUtil.put("token", "");
                msg.what = 88;
            } else {
                msg.obj = jsonObject.getString("msg");
                msg.what = 2;
            }
            handler.sendMessage(msg);
        } catch (JSONException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(failWhat);
        }
    }

    @Override
    public void failed(Call call, IOException e) {
        handler.sendEmptyMessage(failWhat);
    }
}
