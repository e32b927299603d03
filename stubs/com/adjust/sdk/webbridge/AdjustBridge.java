/*
 * Stand-in for the attribution SDK's web bridge, which no registry here serves; the SDK is not
 * rebuilt. It only joins the page to an (empty) bridge object named AdjustBridge.
 */
package com.adjust.sdk.webbridge;

import android.app.Application;
import android.webkit.WebView;

public class AdjustBridge {
    public static AdjustBridge registerAndGetInstance(Application application, WebView webView) {
        AdjustBridge instance = new AdjustBridge();
        webView.addJavascriptInterface(instance, "AdjustBridge");
        return instance;
    }
}
