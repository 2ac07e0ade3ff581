/*
 * Tests EEEReuqestDao's video-list and config requests against a loopback HttpServer instead of a
 * remote host. serve() starts the server, answers every request with the current answer field and
 * records each request URI. await() polls while draining the Robolectric main looper, so results
 * that the DAO posts to the main thread can run. The config test also routes https URLs to the
 * same server through a process-wide URL stream handler factory.
 */
package com.priraren.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.efuntw.platform.bean.ConfigInfoBean;
import com.efuntw.platform.support.EBaseActivity;
import com.efuntw.platform.support.Video.bean.VideoInfoBean;
import com.efuntw.platform.utils.GameToPlatformParamsSaveUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class EEEReuqestDaoTest {
    /** The loopback port that https requests of this JVM are pointed at. */
    private static volatile int httpsPort;
    /**
     * Request URIs in arrival order, filled on the server's threads, so each add synchronizes on
     * the list itself.
     */
    private final List<String> requests = new ArrayList<>();
    private HttpServer server;
    /**
     * Body sent for every request; a test sets it before calling the DAO, and an empty string
     * means no body at all.
     */
    private String answer = "";

    private int serve() throws IOException {
        // Port 0 lets the OS choose a free port, and serve() returns it so each test builds its
        // URL from the real port.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer there is no body (0 would mean chunked), so an empty
            // answer reaches the client as an empty response.
            exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
            // The URI is recorded only after the body is written and closed.
            synchronized (requests) {
                requests.add(exchange.getRequestURI().toString());
            }
        });
        server.start();
        return server.getAddress().getPort();
    }

    @After
    public void stop() {
        // stop(0) closes at once without waiting for open exchanges; each test calls serve(), so
        // server is set by then.
        server.stop(0);
    }

    private static void await(BooleanSupplier done) throws Exception {
        // At most 400 rounds of 25 ms, about 10 s; on timeout it returns quietly and the test's
        // later assertions fail instead.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            // Robolectric's main looper runs nothing on its own, so posted callbacks only run when
            // idle() drains it.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Records each callback as {result string, video list, looper it ran on} so tests can check
     * all three.
     */
    private static class Page extends EBaseActivity {
        final List<Object[]> answers = new ArrayList<>();

        @Override
        public void onRequestCallBack(String result, ArrayList<VideoInfoBean> videoInfoBeans) {
            answers.add(new Object[] {result, videoInfoBeans, Looper.myLooper()});
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void videoListIsFetchedPageByPage() throws Exception {
        answer = "{\"data\":[{\"id\":\"v1\",\"title\":\"Intro\",\"url\":\"http://v/1.mp4\"}]}";
        String base = "http://127.0.0.1:" + serve() + "/videos?type=1";
        Page page = new Page();
        // The base URL already has a query, so page size 10 and page 2 are appended with '&',
        // giving the path checked below.
        new EEEReuqestDao().requestVideoTypeData(page, new VideoRequestBean(base, 10, 2));
        await(() -> !page.answers.isEmpty());

        assertEquals("/videos?type=1&pageSize=10&currentPage=2", requests.get(0));
        Object[] answer = page.answers.get(0);
        assertEquals(this.answer, answer[0]);
        List<VideoInfoBean> videos = (List<VideoInfoBean>) answer[1];
        assertEquals(1, videos.size());
        assertEquals("v1", videos.get(0).getId());
        assertEquals("Intro", videos.get(0).getTitle());
        assertEquals("http://v/1.mp4", videos.get(0).getUrl());
        // The callback must be delivered on the main looper, not the request thread.
        assertSame(Looper.getMainLooper(), answer[2]);
    }

    @Test
    public void emptyVideoAnswerGivesNoList() throws Exception {
        String base = "http://127.0.0.1:" + serve() + "/videos?type=1";
        Page page = new Page();
        new EEEReuqestDao().requestVideoTypeData(page, new VideoRequestBean(base, 10, 1));
        await(() -> !page.answers.isEmpty());
        assertEquals("", page.answers.get(0)[0]);
        // An empty answer gives an empty result string and a null list, not an empty list.
        assertNull(page.answers.get(0)[1]);
    }

    @Test
    public void switchConfigIsStoredAndAnEmptyAnswerKeepsIt() throws Exception {
        // Set before the factory; the handler reads this static field on every connection, so a
        // later run in the same JVM keeps working even though its own factory install fails.
        httpsPort = serve();
        try {
            // Returning null for every other protocol keeps the default handlers, so plain http
            // still works; https is rewritten to http on the local port with the same path and
            // query.
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) throws IOException {
                    return new URL("http", "127.0.0.1", httpsPort, url.getFile()).openConnection();
                }
            });
        } catch (Error alreadySet) {
            // set by an earlier run of this test in the same JVM
        }
        GameToPlatformParamsSaveUtil store = GameToPlatformParamsSaveUtil.getInstanse();
        // Cleared so that await can detect the new config by a non-null value.
        store.setConfigInfos(null);
        answer = "{\"data\":[{\"name\":\"video\",\"value\":\"1\"}]}";
        new EEEReuqestDao().requestConfig();
        await(() -> store.getConfigInfos() != null);
        assertEquals("/pfconfig/hkqmcs/v1/switchConfig.json", requests.get(0));
        ConfigInfoBean bean = store.getConfigInfos().get(0);
        assertEquals("video", bean.getName());
        assertEquals("1", bean.getValue());

        // Kept by reference: the empty second answer must leave this same list in the store.
        ArrayList<ConfigInfoBean> kept = store.getConfigInfos();
        answer = "";
        new EEEReuqestDao().requestConfig();
        // Waiting for the server to see the second request only shows it was sent, so the extra
        // 200 ms gives the client time to handle the empty reply.
        await(() -> requests.size() == 2);
        Thread.sleep(200);
        assertSame(kept, store.getConfigInfos());
    }
}
