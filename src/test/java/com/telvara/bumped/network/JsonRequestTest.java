/*
 * Sends requests through the app's Volley queue to an in-process API server and checks that
 * JsonRequest parses the reply. A JSON reply goes to the response listener as a JSONObject, and a
 * reply that is not JSON reaches the error listener as a ParseError. await runs the main looper
 * until a listener has stored a result, because Volley delivers its results on that looper.
 */
package com.telvara.bumped.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.telvara.bumped.app.ApiUrls;
import com.telvara.bumped.app.BAppController;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class JsonRequestTest
{
    /**
     * Started once for the class and shared by both tests.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception
    {
        server = ApiServer.start();
    }

    private static <T> T await(AtomicReference<T> reply)
    {
        // Waits at most 10 seconds. On timeout it returns null, so the chained call in the test
        // then throws.
        long end = System.currentTimeMillis() + 10000;
        while (reply.get() == null && System.currentTimeMillis() < end)
        {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return reply.get();
    }

    @Test
    public void repliesReachTheListenerAsParsedJson()
    {
        server.addUser("Ann Lee", "ann@mail.example", "secret1", true);
        Map<String, String> params = new HashMap<>();
        params.put("username", "ann@mail.example");
        params.put("password", "secret1");
        AtomicReference<JSONObject> reply = new AtomicReference<>();
        BAppController.getInstance().addToRequestQueue(
                new JsonRequest(Request.Method.POST, ApiUrls.LOGIN_URL, params, reply::set, null));

        // login_status arrives as a string, and user_details is a nested object.
        assertEquals("1", await(reply).optString("login_status"));
        assertEquals("Ann Lee", reply.get().optJSONObject("user_details").optString("fullname"));
    }

    @Test
    public void aReplyThatIsNotJsonReachesTheErrorListener()
    {
        AtomicReference<VolleyError> error = new AtomicReference<>();
        BAppController.getInstance().addToRequestQueue(
                new JsonRequest(Request.Method.GET, ApiUrls.ROOT_URL, null, response -> { }, error::set));

        assertTrue(await(error) instanceof ParseError);
    }
}
