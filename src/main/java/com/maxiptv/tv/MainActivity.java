/*
 * Builds the web engine, shows its WebView as the whole content view, records the WebView's
 * default user agent and loads the bundled index page.
 */
package com.maxiptv.tv;

import android.app.Activity;
import android.os.Bundle;

public class MainActivity extends Activity {

    public String userAgent;
    private WebEngine engine;

    public WebEngine getEngine() {
        return engine;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        engine = new WebEngine(this);
        userAgent = engine.webView.getSettings().getUserAgentString();
        setContentView(engine.webView);
        engine.webView.loadUrl("https://appassets.androidplatform.net/index.html");
    }
}
