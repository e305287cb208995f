/*
 * Shows a partner-portal contact update page inside a WebView for the customer code passed in the
 * launching intent. onCreate reads the code, transforms it with BaseActivity.mEncrypt, appends the
 * result to urlSection1 and loads that address. A progress dialog is shown before loading and the
 * WebViewClient dismisses it when a page finishes. The chrome client answers geolocation prompts
 * by origin, and onKeyDown makes the back key step through the WebView's history before closing
 * the screen.
 */
package com.tellazo.whatsup.redwhatsup.threesixty.activity;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.common.activity.BaseActivity;
import com.tellazo.whatsup.utils.CommonUtils;
import com.tellazo.whatsup.utils.PreferenceUtils;

public class PartnerContact extends AppCompatActivity {

    Context context;
    CommonUtils commonUtils;
    WebView webView;
    String userName;
    String partnerId;
    String encryptedId;

    String urlSection1 = " https://edi.partner-portal.example/PartnerContact/Update/ByPartner?PartnerCode=";
    String urlSection2 ="&:iid=24";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tableau_web_view);
        context=this;
        commonUtils=new CommonUtils(context);
        PreferenceUtils.loadPreferences(context);
        userName=PreferenceUtils.getEmployeeName();
        // The launching intent must carry extras, because getExtras() returning null would throw
        // here; a missing CustomerCode only yields an empty string.
        partnerId=getIntent().getExtras().getString("CustomerCode","");

        // The value returned for the code, the key argument and "HEX" becomes the PartnerCode
        // query value in finalUrl.
        encryptedId=BaseActivity.mEncrypt(partnerId,"REPLACE_WITH_KEY","HEX");

        webView=findViewById(R.id.wv_tableau);
        commonUtils.showCustomProgressDialog();

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setGeolocationEnabled(true);

        // Set before loadUrl so that the first page's completion reaches the dismiss call.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                commonUtils.dismissCustomProgressDialog();
            }
        });

        String finalUrl=urlSection1+encryptedId;

        Log.i("dbg","FinalUrl : "+finalUrl);
        webView.loadUrl(finalUrl);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Grants geolocation only to the partner portal's own origin, without retaining the grant
                // between prompts.
                String allowedHost=Uri.parse(urlSection1.trim()).getHost();
                Uri originUri=Uri.parse(origin);
                // The scheme must be exactly https and the hosts are compared ignoring case, so an
                // http origin on the same host is refused, and so is any other host.
                boolean allow="https".equals(originUri.getScheme()) && allowedHost!=null
                        && allowedHost.equalsIgnoreCase(originUri.getHost());
                callback.invoke(origin, allow, false);
            }
        });
    }

    public class WebViewController extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's down action is handled here. Returning true consumes it so the
        // default back handling does not also run, and the screen finishes only once the WebView
        // has no history left.
        if ( (event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK) ) {
            if ( webView.canGoBack() ) {
                webView.goBack();
            }else {

                finish();

            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
