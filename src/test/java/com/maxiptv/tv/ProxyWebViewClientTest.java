/*
 * Robolectric tests of the ProxyWebViewClient installed by MainActivity, calling its callbacks
 * directly on the activity's WebView. They cover asset serving and 404s, the __proxy?url= endpoint
 * against a local HttpServer (redirects, status passthrough, charset, user agent, errors),
 * navigation kept to the asset host, and activity recreation after the renderer dies. start()
 * gives each test a fresh activity.
 */
package com.maxiptv.tv;

import static com.maxiptv.tv.MainActivityTest.request;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.ProxyWebViewClient;

@RunWith(RobolectricTestRunner.class)
public class ProxyWebViewClientTest {

    static final String BASE = "https://appassets.androidplatform.net/";
    ActivityController<MainActivity> controller;
    WebView webView;
    ProxyWebViewClient client;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        webView = controller.get().getEngine().webView;
        client = (ProxyWebViewClient) shadowOf(webView).getWebViewClient();
    }

    WebResourceResponse get(String url) {
        return client.shouldInterceptRequest(webView, request(url));
    }

    WebResourceResponse proxy(String target) {
        // Uri.encode escapes the target so its own colon, slashes and query survive as one url
        // parameter.
        return get(BASE + "__proxy?url=" + Uri.encode(target));
    }

    static String body(WebResourceResponse response) throws Exception {
        return new String(response.getData().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void assets() throws Exception {
        assertEquals("no-cache", get(BASE + "index.html").getResponseHeaders().get("Cache-Control"));
        WebResourceResponse missing = get(BASE + "nada/falta.png");
        assertEquals(404, missing.getStatusCode());
        // A missing asset gives 404 with an empty body rather than null.
        assertEquals("", body(missing));
        // Other hosts get null, leaving the WebView to load them itself.
        assertNull(get("https://example.org/index.html"));
    }

    @Test
    public void proxy() throws Exception {
        // One-slot array so the handler lambda can record the User-Agent it received.
        String[] agent = new String[1];
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            agent[0] = exchange.getRequestHeaders().getFirst("User-Agent");
            // The body is ISO-8859-1 encoded, so the test can check that the proxy keeps the
            // upstream charset.
            byte[] bytes = "olá".getBytes(StandardCharsets.ISO_8859_1);
            int code = path.equals("/ok") ? 200 : 404;
            // /loop redirects once to /ok; /loop2 redirects to itself without end.
            if (path.startsWith("/loop")) {
                exchange.getResponseHeaders().add("Location", path.equals("/loop") ? "/ok" : "/loop2");
                code = 302;
            }
            exchange.getResponseHeaders().add("Content-Type", "text/plain; charset=ISO-8859-1");
            exchange.sendResponseHeaders(code, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        String host = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            // /loop is followed to /ok: status 200, with the Content-Type split into mime type
            // text/plain and encoding ISO-8859-1.
            WebResourceResponse ok = proxy(host + "/loop");
            assertEquals(200, ok.getStatusCode());
            assertEquals("text/plain", ok.getMimeType());
            assertEquals("ISO-8859-1", ok.getEncoding());
            assertEquals("*", ok.getResponseHeaders().get("Access-Control-Allow-Origin"));
            assertEquals(controller.get().userAgent, agent[0]);
            WebResourceResponse missing = proxy(host + "/x");
            assertEquals(404, missing.getStatusCode());
            // Non-2xx upstream statuses pass through with their body intact.
            assertEquals("olá", new String(missing.getData().readAllBytes(), StandardCharsets.ISO_8859_1));
            // An endless redirect chain ends in 502.
            assertEquals(502, proxy(host + "/loop2").getStatusCode());
        } finally {
            server.stop(0);
        }
        // After the server stops, a non-http scheme or a missing url parameter gives 400.
        assertEquals(400, proxy("ftp://127.0.0.1/").getStatusCode());
        assertEquals(400, get(BASE + "__proxy").getStatusCode());
        // Binding port 0 and then closing frees a port that should refuse connections, so the
        // fetch fails with 502.
        ServerSocket socket = new ServerSocket(0);
        socket.close();
        WebResourceResponse failed = proxy("http://127.0.0.1:" + socket.getLocalPort() + "/");
        assertEquals(502, failed.getStatusCode());
        assertFalse(body(failed).isEmpty());
    }

    @Test
    public void navigationStaysInAssets() {
        assertFalse(client.shouldOverrideUrlLoading(webView, request(BASE + "outra.html")));
        // False keeps asset-host navigation in the WebView; true stops the WebView from loading
        // other hosts.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("https://example.org/")));
    }

    @Test
    public void rendererCrashRecreatesActivity() {
        MainActivity old = controller.get();
        // A null detail is accepted; true marks the crash as handled, and the old WebView is
        // destroyed.
        assertTrue(client.onRenderProcessGone(webView, null));
        assertTrue(shadowOf(webView).wasDestroyCalled());
        // Draining the main looper runs the queued recreation, after which the controller holds a
        // new activity and engine.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(old, controller.get());
        assertNotSame(webView, controller.get().getEngine().webView);
    }
}
