package com.tellazo.whatsup.redwhatsup.login.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.common.activity.BaseActivity;
import com.tellazo.whatsup.constant.HDC;

/**
 * Opens the partner portal page (HDC.PARTNER_URL) in a WebView, the way PartnerContact opens a
 * partner's contact page. The app has no registration endpoint of its own: the portal's page does
 * the work. A partner being registered has no partner code yet, so the URL is loaded as written.
 */
public class PartnerRegistration extends BaseActivity {

    WebView webView;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partner_registration);
        toolbar("PARTNER REGISTRATION");

        webView = findViewById(R.id.wv_partner_registration);
        progressBar = findViewById(R.id.pb_partner_registration);

        // These settings are applied before loadUrl further down, so the first portal page already
        // runs with scripts, DOM storage, database storage and zoom.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // Turning geolocation on shares no position by itself. Every request from a page goes
        // through onGeolocationPermissionsShowPrompt below.
        webView.getSettings().setGeolocationEnabled(true);

        // The progress bar stays until the first page has finished loading.
        progressBar.setVisibility(View.VISIBLE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Only the partner portal's own origin gets the location.
                Uri originUri = Uri.parse(origin);
                // The origin must be https and its host must match the portal URL's host, ignoring
                // case. An http origin, another host or a subdomain is refused. An origin without
                // a host compares against null and is also refused.
                boolean allow = "https".equals(originUri.getScheme())
                        && Uri.parse(HDC.PARTNER_URL).getHost().equalsIgnoreCase(originUri.getHost());
                // Passing retain as false means the answer is not remembered, so each new request
                // is decided here again.
                callback.invoke(origin, allow, false);
            }
        });

        webView.loadUrl(HDC.PARTNER_URL);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history and closes the screen only when no earlier page
        // remains.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            // Returning true consumes the back key, so super.onKeyDown cannot also act on it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
