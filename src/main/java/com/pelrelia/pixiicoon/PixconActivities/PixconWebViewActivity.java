/*
 * Checks connectivity on a background task. If online, it shows the WebView and loads a page whose
 * query string is the device's ANDROID_ID. If not, it hides the WebView and shows the retry panel,
 * and the retry button runs the check again. Links using the app's scheme leave the WebView for
 * the system.
 */
package com.pelrelia.pixiicoon.PixconActivities;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.adjust.sdk.webbridge.AdjustBridge;
import com.pelrelia.pixiicoon.R;

import java.net.InetAddress;

public class PixconWebViewActivity extends AppCompatActivity {
    private WebView webView;
    private Button retry;
    private Context context;
    private Boolean isconnected;
    private LinearLayout checkclick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pixconactivity_web_view);

        context = this;
        retry = findViewById(R.id.retryclick);
        checkclick = findViewById(R.id.checkclick);
        webView = findViewById(R.id.poctubwebview);
        retry.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new Checknet().execute();
                    }
                }
        );
        new Checknet().execute();
    }

    /**
     * Runs the network check off the main thread and switches which view is visible in
     * onPostExecute.
     */
    class Checknet extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // Starts false, so with no active or connected network the result is false and no
            // lookup is made.
            Boolean isconnected = false;
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(
                    Context.CONNECTIVITY_SERVICE
            );
            // This is null when no network is active, which the next condition checks before
            // calling isConnected.
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

            if (networkInfo != null && connectivityManager.getActiveNetworkInfo().isConnected()) {
                // A successful DNS lookup counts as being online
                try {
                    isconnected = !InetAddress.getByName("google.com").equals("");
                } catch (Exception e) {
                    isconnected = false;
                }
            }
            return isconnected;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // doInBackground always returns a non-null Boolean, so unboxing here cannot throw.
            if (aBoolean) {
                webView.setVisibility(View.VISIBLE);
                checkclick.setVisibility(View.GONE);
                // Called on every successful check, which resets the WebView's settings and
                // clients before each load.
                loadpage();
            } else {
                webView.setVisibility(View.GONE);
                checkclick.setVisibility(View.VISIBLE);
            }
        }
    }

    private void loadpage() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(
                new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                    }

                    // Links using the app's own scheme are handed to the system and close this screen
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // The scheme comes from a string resource. Because contains is used, it
                        // matches anywhere in the URL, not only at the start.
                        String schemeName = context.getResources().getString(R.string.app_scheme) + "://";
                        if (url.contains(schemeName)) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            startActivity(intent);
                            finish();
                            return true;
                        }
                        return false;
                    }
                }
        );
        // The bridge is registered before loadUrl so it is already in place when the page starts
        // loading.
        AdjustBridge.registerAndGetInstance(getApplication(), webView);
        try {
            // The device id is appended directly after the "?". If it is empty, the URL ends at
            // the "?".
            String url = "https://webapp.example/page.html?"
                    + getDeviceIdFromDevice(context);
            webView.loadUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns ANDROID_ID from Settings.Secure, or an empty string if that is null or empty, so
     * callers never get null.
     */
    public static String getDeviceIdFromDevice(final Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id != null && !id.isEmpty()) {
            return id;
        }
        // This is reached only for a null or empty id, and both cases yield "".
        return id == null ? "" : id;
    }
}
