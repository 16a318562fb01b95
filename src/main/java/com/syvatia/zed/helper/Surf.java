/*
 * Opens the "url" extra in a WebView with JavaScript on. The back, forward and close listeners
 * each receive this activity and reach the WebView through its public webView field.
 */
package com.syvatia.zed.helper;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.syvatia.zed.R;

import app.listeners.SurfBackListener;
import app.listeners.SurfCloseListener;
import app.listeners.SurfForwardListener;

/**
 * In-app browser for the extra "url".
 */
public class Surf extends AppCompatActivity {
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.surf);
        webView = findViewById(R.id.surf_webView);
        // A plain WebViewClient keeps links and redirects inside this WebView instead of handing
        // them to another app. It is set before loadUrl so that even the first redirect stays
        // here.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getIntent().getStringExtra("url"));
        findViewById(R.id.surf_back).setOnClickListener(new SurfBackListener(this));
        findViewById(R.id.surf_forward).setOnClickListener(new SurfForwardListener(this));
        findViewById(R.id.surf_close).setOnClickListener(new SurfCloseListener(this));
    }
}
