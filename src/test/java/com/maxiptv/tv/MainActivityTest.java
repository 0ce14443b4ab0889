/*
 * Robolectric tests that start MainActivity and check three things: its WebView is the content
 * view, it loaded the bundled index page, and the installed ProxyWebViewClient serves that page
 * from the app's assets. The request helper is shared with ProxyWebViewClientTest.
 */
package com.maxiptv.tv;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ProxyWebViewClient;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static final String INDEX = "https://appassets.androidplatform.net/index.html";

    // pedido como a WebView faria
    public static WebResourceRequest request(String url) {
        // Anonymous request with fixed answers (main-frame GET, no redirect, no gesture, no
        // headers), so only the URL varies between calls.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    @Test
    public void startsAndServesIndex() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView webView = activity.getEngine().webView;
        // The WebView must be the first child of the activity's content frame, placed there by
        // setContentView.
        assertSame(webView, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals(INDEX, shadowOf(webView).getLastLoadedUrl());
        ProxyWebViewClient client = (ProxyWebViewClient) shadowOf(webView).getWebViewClient();
        WebResourceResponse response = client.shouldInterceptRequest(webView, request(INDEX));
        assertEquals(200, response.getStatusCode());
        assertEquals("text/html", response.getMimeType());
        assertEquals("utf-8", response.getEncoding());
        // The body must equal the asset bytes exactly, so index.html is served unchanged.
        assertArrayEquals(activity.getAssets().open("index.html").readAllBytes(), response.getData().readAllBytes());
    }
}
