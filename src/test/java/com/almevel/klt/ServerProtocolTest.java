package com.almevel.klt;

import android.app.Application;
import android.os.Looper;

import com.almevel.klt.server.Endpoints;
import com.almevel.klt.util.AESOperator;
import com.almevel.klt.util.HttpUtils;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** The protocol every job rests on: AES "data" out, {code,msg,data} back, on the main thread. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServerProtocolTest {

    @Test
    public void encryptedDataGoesThroughTheFixedAddressAndComesBackDecrypted() throws Exception {
        TestServer.start();
        Endpoints.add("http://203.0.113.10:50059/cloud_server/test/echo", true,
                req -> new JSONObject().put("mobile", req.str("mobile")).put("via", req.url));
        final String[] reply = new String[1];
        final Thread[] thread = new Thread[1];
        String data = AESOperator.getInstance().encrypt(new JSONObject().put("mobile", "13800000001").toString());
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50059/cloud_server/test/echo", "data", data,
                new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        reply[0] = "error " + e;
                    }

                    @Override
                    public void onResponse(String response) {
                        reply[0] = response;
                        thread[0] = Thread.currentThread();
                    }
                });
        TestServer.waitFor(() -> reply[0] != null);

        assertSame(Looper.getMainLooper().getThread(), thread[0]);
        JSONObject response = new JSONObject(reply[0]);
        assertEquals("200", response.getString("code"));
        JSONObject echoed = new JSONObject(AESOperator.getInstance().decrypt(response.getString("data")));
        assertEquals("13800000001", echoed.getString("mobile"));
        assertEquals("http://203.0.113.10:50059/cloud_server/test/echo", echoed.getString("via"));
    }
}
