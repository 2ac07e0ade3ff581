/*
 * Tests the phone-binding check of EfunSDKBindPhone over HTTP, both directly and through the
 * Sdkefun_sdk_g36hmt adapter's extendFunc. Local servers on two fixed ports serve the preferred
 * and spare URLs and record the port, method, URI and body of each request. The tests check how
 * each answer maps to a binding state, that the spare URL is tried after an empty preferred
 * answer, and which signed form fields are posted. A last test checks that the personal page close
 * callback is passed through PlatformManager.
 */
package com.talnora.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;

import com.efuntw.platform.entrance.PlatformManager;
import com.efuntw.platform.entrance.impl.OnEfunPageCloseCallBack;
import com.netease.ntunisdk.Sdkefun_sdk_g36hmt;
import com.sun.net.httpserver.HttpServer;
import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.platform.login.comm.callback.OnEfunLoginListener;
import com.talnora.sdk.entrance.EfunSDK;
import com.talnora.sdk.entrance.entity.EfunLoginEntity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class EfunCheckBindPhoneTest {
    /** The ports of the efunLoginPreferredUrl and efunLoginSpareUrl settings. */
    private static final int PREFERRED = 18731;
    private static final int SPARE = 18732;
    /**
     * Every server a test started, so all of them are stopped after the test.
     */
    private final List<HttpServer> servers = new ArrayList<>();
    /**
     * Each entry is "port METHOD URI body" joined by spaces; tests split on spaces, which works
     * because a form-encoded body has no spaces.
     */
    private final List<String> received = new ArrayList<>();
    private final List<String> states = new ArrayList<>();
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    private void serve(int port, String answer) throws Exception {
        // The ports are fixed, not ephemeral, because the code under test reads its URLs from
        // settings; binding a port that is still open fails, which is why the loop below stops
        // servers first.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            synchronized (received) {
                received.add(port + " " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body);
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            // -1 means no body, so an empty answer arrives as an empty response.
            exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        servers.add(server);
    }

    @After
    public void stopServers() {
        for (HttpServer server : servers) {
            server.stop(0);
        }
    }

    private String check() throws Exception {
        // Cleared so that await returns the state from this call, not an earlier one.
        states.clear();
        EfunSDKBindPhone.getInstance().efunCheckBindPhoneState(activity, "1234", state -> {
            // The state must be delivered on the main thread; a failure here surfaces while await
            // drains the looper.
            assertSame(Looper.getMainLooper(), Looper.myLooper());
            states.add(state);
        });
        return await(states);
    }

    private static String await(List<String> values) throws Exception {
        for (int i = 0; i < 400 && values.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Throws IndexOutOfBoundsException if nothing arrived within about 10 s.
        return values.get(0);
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        // BigInteger(1, …) reads the digest as positive, and %032x pads to 32 hex digits so a
        // leading zero byte keeps the length.
        return String.format("%032x", new BigInteger(1, digest));
    }

    @Test
    public void adapterCheckPostsTheSignedFieldsToThePreferredUrl() throws Exception {
        serve(PREFERRED, "{\"code\":\"1000\",\"isAuthPhone\":\"1\"}");
        serve(SPARE, "{\"code\":\"1000\",\"isAuthPhone\":\"0\"}");
        Sdkefun_sdk_g36hmt sdk = new Sdkefun_sdk_g36hmt(activity);
        // The test EfunSDK records the efunLogin call; its entity's callback is finished with code
        // 1000 and user 1234, so the adapter has a logged-in user to check.
        sdk.login();
        LoginParameters login = new LoginParameters();
        login.setCode("1000");
        login.setUserId(1234);
        ((OnEfunLoginListener) ((EfunLoginEntity) EfunSDK.getInstance().calls.get("efunLogin")[1])
                .getEfunCallBack()).onFinishLoginProcess(login);

        // The adapter runs the check and reports the result as JSON in extendFuncCalls, which
        // await polls like the states list.
        sdk.extendFunc("{\"methodId\":\"efunCheckBindPhoneState\"}");
        await(sdk.extendFuncCalls);
        JSONObject reply = new JSONObject(sdk.extendFuncCalls.get(0));
        assertEquals("efunCheckBindPhoneState", reply.getString("methodId"));
        assertEquals(OnEfunBindPhoneStateCallback.ALRESDY_BIND, reply.getString("state"));

        // The preferred server answered, so the spare one was never contacted.
        assertEquals(1, received.size());
        String[] request = received.get(0).split(" ");
        assertEquals(PREFERRED + "", request[0]);
        assertEquals("POST", request[1]);
        assertEquals("/assist_validateUserMessage.shtml", request[2]);
        Map<String, String> fields = new TreeMap<>();
        // Prefixing "?" makes the form body a query that Uri can parse and URL-decode.
        Uri form = Uri.parse("?" + request[3]);
        for (String name : form.getQueryParameterNames()) {
            fields.put(name, form.getQueryParameter(name));
        }
        // TreeMap sorts the names, so the key set prints in a stable order.
        assertEquals("[gameCode, signature, timestamp, userId]", fields.keySet().toString());
        assertEquals("twwxzz", fields.get("gameCode"));
        assertEquals("1234", fields.get("userId"));
        // The signature is the MD5 of the app key, timestamp, user id and game code, joined with
        // no separators.
        assertEquals(md5("twwxzz-app-key" + fields.get("timestamp") + "1234" + "twwxzz"), fields.get("signature"));
    }

    @Test
    public void spareUrlIsTriedWhenThePreferredAnswersNothing() throws Exception {
        serve(PREFERRED, "");
        serve(SPARE, "{\"code\":\"1000\",\"isAuthPhone\":\"0\"}");
        assertEquals(OnEfunBindPhoneStateCallback.NOT_BIND, check());
        assertEquals(2, received.size());
        assertTrue(received.get(1), received.get(1).startsWith(SPARE + " POST /assist_validateUserMessage.shtml "));
    }

    @Test
    public void answersThatAreNotABinding() throws Exception {
        // No server is running yet, so the failed request must map to REQUERT_ERROR.
        assertEquals(OnEfunBindPhoneStateCallback.REQUERT_ERROR, check());
        // Code 1000 without isAuthPhone counts as not bound; any other code or an unparsable body
        // is a request error.
        String[][] cases = {
                {"{\"code\":\"1000\"}", OnEfunBindPhoneStateCallback.NOT_BIND},
                {"{\"code\":\"1001\",\"isAuthPhone\":\"1\"}", OnEfunBindPhoneStateCallback.REQUERT_ERROR},
                {"not json", OnEfunBindPhoneStateCallback.REQUERT_ERROR},
        };
        for (String[] c : cases) {
            stopServers();
            // Stopped and cleared so that the fixed preferred port can be bound again for the next
            // case.
            servers.clear();
            serve(PREFERRED, c[0]);
            // The answer text is the failure message, so a failing case names itself.
            assertEquals(c[0], c[1], check());
        }
    }

    @Test
    public void personalPageCloseReachesTheCallback() {
        List<String> closed = new ArrayList<>();
        OnEfunPageCloseCallBack callBack = () -> closed.add("closed");
        EfunSDKBindPhone.getInstance().efunStartPersionPage(activity, callBack);
        assertEquals("persion", PlatformManager.getInstance().openPage);
        assertSame(activity, PlatformManager.getInstance().pageActivity);
        assertTrue(closed.isEmpty());
        ((OnEfunPageCloseCallBack) PlatformManager.getInstance().pageCloseCallBack).callBack();
        assertEquals(1, closed.size());
    }
}
