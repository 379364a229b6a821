/*
 * A toolbar plus a full-screen WebView that loads the page URL and title passed in as the
 * "passed_url" and "passed_title" extras. Back and the toolbar's navigation listener close the
 * screen.
 */
package com.telvara.bumped.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.telvara.bumped.R;

public class BWebViewActivity extends android.support.v7.app.AppCompatActivity {

    private String pageUrl;
    private String pageTitle;

    @Override
    public void onBackPressed() {
        // finish() is used in place of super so the fade transition applies. The WebView's own
        // page history is not used for Back.
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        pageUrl = intent.getStringExtra("passed_url");
        pageTitle = intent.getStringExtra("passed_title");

        setContentView(R.layout.activity_web_view);

        // The built-in title is hidden, and the page title goes into a TextView inside the toolbar
        // layout instead.
        Toolbar appBar = (Toolbar) findViewById(R.id.toolbar_wev_view);
        if(appBar != null) {
            appBar.getMenu().clear();
            appBar.setTitle("");

            setSupportActionBar(appBar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            // page title in app bar
            TextView recentTitle = (TextView) appBar.findViewById(R.id.toolbar_wev_view_title);
            recentTitle.setText(pageTitle);

            // custom onclick
            appBar.setNavigationOnClickListener(new WebViewBackListener(this));
        }

        WebView webView = (WebView) findViewById(R.id.web_view);
        WebSettings webSettings = webView.getSettings();
        // JavaScript is enabled for whatever page the caller passes in.
        webSettings.setJavaScriptEnabled(true);
        webView.loadUrl(pageUrl);
    }

}
