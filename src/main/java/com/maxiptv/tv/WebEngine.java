package com.maxiptv.tv;

import android.view.ViewGroup;
import android.webkit.WebView;

import unnamed.ProxyWebViewClient;

public final class WebEngine {

    public final WebView webView;

    public WebEngine(MainActivity activity) {
        webView = new WebView(activity);
        // os assets sao um app web que chama o proxy
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new ProxyWebViewClient(activity));
    }

    // depois que o renderer morre a WebView nao serve mais: tira da tela e destroi
    public void release() {
        ViewGroup parent = (ViewGroup) webView.getParent();
        if (parent != null) parent.removeView(webView);
        webView.destroy();
    }
}
