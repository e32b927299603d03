/*
 * Drives the splash and web screens. The splash must start nothing when it is left before its
 * delay. The web screen, when online, loads its page with the device id appended and a JavaScript
 * bridge; when offline it shows a retry panel that checks again on a tap. Its web client hands
 * only app-scheme links to the editor. awaitCheck is the shared wait, because the tests wait for
 * the connectivity check's outcome instead of assuming it is ready once setup returns.
 */
package com.pelrelia.pixiicoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.pelrelia.pixiicoon.PixconFragments.EditorSupport.await;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;

import com.pelrelia.pixiicoon.PixconActivities.PixconGenerateCollageActivity;
import com.pelrelia.pixiicoon.PixconActivities.PixconSplashActivity;
import com.pelrelia.pixiicoon.PixconActivities.PixconWebViewActivity;
import com.pelrelia.pixiicoon.PixconFragments.Collage1Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

/**
 * Jobs 1 to 3: splash, web screen, and the page's app-scheme link into the editor.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchPathTest {

    /** Waits for the web screen's connectivity check to load the page or show the retry panel. */
    static void awaitCheck(PixconWebViewActivity activity) throws InterruptedException {
        // The check counts as finished once the WebView has loaded any URL or the retry panel is
        // visible. await polls until one of the two holds.
        WebView webView = activity.findViewById(R.id.poctubwebview);
        View panel = activity.findViewById(R.id.checkclick);
        await(() -> shadowOf(webView).getLastLoadedUrl() != null || panel.getVisibility() == View.VISIBLE);
    }

    @Test
    public void splashLeftWithin200msStartsNothing() {
        // setup runs create, start and resume, so the splash's delay has begun by the next line.
        ActivityController<PixconSplashActivity> splash = Robolectric.buildActivity(PixconSplashActivity.class).setup();
        // 150 ms is still inside the delay. The activity is destroyed next, and the further 100 ms
        // takes the clock to 250 ms, past the 200 ms point; no start may happen after the destroy.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void onlineWebScreenLoadsThePageWithTheDeviceIdAndTheBridge() throws Exception {
        // A known device id is stored so the loaded URL's query can be compared exactly.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        PixconWebViewActivity activity = Robolectric.buildActivity(PixconWebViewActivity.class).setup().get();
        awaitCheck(activity);

        WebView webView = activity.findViewById(R.id.poctubwebview);
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.checkclick).getVisibility());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        ShadowWebView shadowWebView = shadowOf(webView);
        // The bridge object must be registered under the name the page's script uses.
        assertNotNull(shadowWebView.getJavascriptInterface("AdjustBridge"));
        // The whole query string is the device id set above.
        assertEquals("https://webapp.example/page.html?a1b2c3", shadowWebView.getLastLoadedUrl());
    }

    @Test
    public void offlineWebScreenShowsRetryAndRetryChecksAgain() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored before the retry.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // A null active network is how the offline case is produced.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        PixconWebViewActivity activity = Robolectric.buildActivity(PixconWebViewActivity.class).setup().get();
        awaitCheck(activity);
        assertEquals(View.GONE, activity.findViewById(R.id.poctubwebview).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.checkclick).getVisibility());

        // The network is restored before the tap, so the second check finds it and loads the page.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        activity.findViewById(R.id.retryclick).performClick();
        await(() -> shadowOf((WebView) activity.findViewById(R.id.poctubwebview)).getLastLoadedUrl() != null);
        assertEquals(View.GONE, activity.findViewById(R.id.checkclick).getVisibility());
        // This test sets no id, so the expected value comes from the activity's own
        // getDeviceIdFromDevice.
        assertEquals("https://webapp.example/page.html?" + PixconWebViewActivity.getDeviceIdFromDevice(activity),
                shadowOf((WebView) activity.findViewById(R.id.poctubwebview)).getLastLoadedUrl());
    }

    @Test
    public void appSchemeLinkOpensTheEditorAndOtherLinksStayInThePage() throws Exception {
        PixconWebViewActivity activity = Robolectric.buildActivity(PixconWebViewActivity.class).setup().get();
        awaitCheck(activity);
        WebView webView = activity.findViewById(R.id.poctubwebview);
        // The link is built from the app_scheme string resource, so the test follows any change to
        // that resource.
        String link = activity.getString(R.string.app_scheme) + "://collage";

        // false means the WebView loads this link itself and the activity keeps running.
        assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://webapp.example/other.html"));
        assertFalse(activity.isFinishing());
        // true means the client took the link over: it starts a VIEW intent and finishes the web
        // screen.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link));
        assertTrue(activity.isFinishing());

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(link, intent.getDataString());
        // The intent carries no component; it reaches the editor through the manifest's intent
        // filter for the scheme.
        assertEquals(PixconGenerateCollageActivity.class.getName(),
                activity.getPackageManager().resolveActivity(intent, 0).activityInfo.name);

        // Built from that intent, the editor opens on the frame page with the first collage in the
        // panel.
        PixconGenerateCollageActivity editor = Robolectric.buildActivity(PixconGenerateCollageActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.framemenu_scrollbar).getVisibility());
        assertTrue(editor.getSupportFragmentManager().findFragmentById(R.id.collage_frames_panel) instanceof Collage1Fragment);
    }
}
