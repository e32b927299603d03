/*
 * Drives a loading overlay inside a given LinearLayout: a progress bar, message text, retry button
 * and warning box, all looked up by id from that layout. openLoading resets the overlay to its
 * waiting state, closeLoading hides it, and the two error methods keep it visible with a message
 * and a retry button. Open and Close states and retry clicks are reported to the LoadingCallback.
 * The error methods report nothing, so the listener's last status stays Open.
 */
package com.pelrelia.pixiicoon.PixconOthers.Helpers;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.pelrelia.pixiicoon.Enums;
import com.pelrelia.pixiicoon.PixconInterfaces.LoadingCallback;
import com.pelrelia.pixiicoon.R;

public class LoadingManager {
    private Context ctx;
    private LinearLayout loadingBox;
    private ProgressBar loadingProgress;
    private TextView loadingText;
    private String defaultMessage = "";
    private Button retryButton;
    private LinearLayoutCompat warningBox;
    private LoadingCallback callback;
    /**
     * loadingBox must contain the retry, text, progress and warning views, or later calls fail on
     * null views.
     */
    public LoadingManager(Context ctx, LinearLayout loadingBox, final LoadingCallback callback){
        this.ctx = ctx;
        this.loadingBox = loadingBox;
        this.callback = callback;
        this.retryButton = loadingBox.findViewById(R.id.retry_load_button);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onLoadingChange(Enums.LoadingStatus.Click_Retry);
            }
        });
        loadingText = loadingBox.findViewById(R.id.loading_text);
        // This text is read once here, and openLoading restores it each time, replacing any error
        // message.
        defaultMessage = ctx.getResources().getString(R.string.wait);
        loadingProgress = loadingBox.findViewById(R.id.loading_progress_bar);
        warningBox = loadingBox.findViewById(R.id.loading_warning);
    }
    public void openLoading(boolean transparent){
        loadingBox.setVisibility(View.VISIBLE);
        loadingProgress.setVisibility(View.VISIBLE);
        loadingText.setText(defaultMessage);
        retryButton.setVisibility(View.GONE);
        warningBox.setVisibility(View.GONE);
        if(transparent){
            loadingBox.setBackgroundColor(ctx.getResources().getColor(R.color.loadingBGTransparent));
        }
        else{
            loadingBox.setBackgroundColor(ctx.getResources().getColor(R.color.loadingBGNotTransparent));
        }
        callback.onLoadingChange(Enums.LoadingStatus.Open);
    }

    /**
     * Unlike closeLoading, this keeps the box visible: the spinner is hidden, the message and
     * retry button are shown, and the warning is hidden.
     */
    public void closeAndShowRetry(String message) {
        loadingProgress.setVisibility(View.GONE);
        loadingText.setText(message);
        loadingBox.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.VISIBLE);
        warningBox.setVisibility(View.GONE);
    }

    public void closeLoading() {
        // Only the box and warning are hidden here; the spinner, text and retry states are left as
        // they were until openLoading resets them.
        loadingBox.setVisibility(View.GONE);
        warningBox.setVisibility(View.GONE);
        callback.onLoadingChange(Enums.LoadingStatus.Close);
    }

    /**
     * Works like closeAndShowRetry, except that the warning box is shown too.
     */
    public void showCustomErrorAndRetry(String message) {
        loadingProgress.setVisibility(View.GONE);
        loadingText.setText(message);
        loadingBox.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.VISIBLE);
        warningBox.setVisibility(View.VISIBLE);
    }
}
