/*
 * Shows the splash layout, then after 200 ms opens PixconWebViewActivity and finishes itself. If
 * the activity is destroyed first, the pending launch is cancelled.
 */
package com.pelrelia.pixiicoon.PixconActivities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.pelrelia.pixiicoon.R;

public class PixconSplashActivity extends AppCompatActivity {

    /**
     * Created with the activity, and the same instance is later used to remove the pending
     * runnable.
     */
    private Handler mWaitHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pixconactivity_splash);

        // If starting the next screen throws, the stack trace is printed and the splash stays
        // open.
        mWaitHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    Intent intent = new Intent(PixconSplashActivity.this, PixconWebViewActivity.class);
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 200);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the delayed runnable so a splash destroyed within the 200 ms never launches the
        // web view.
        mWaitHandler.removeCallbacksAndMessages(null);
    }
}
