/*
 * Shows the bitmap held in PixconStatics.currentPhotoToShow as a rounded preview and lets the user
 * save it to the gallery or share it. Both buttons open the loading box and then call
 * SaveImageToSD, which points an ImageManager at the "collage_images" directory and hands it to an
 * AsyncSaver. On success a per-button completion callback runs and closes the loading box. On
 * failure the activity shows a toast and closes the box itself. Sharing depends on the save having
 * finished, because it rebuilds the saved file's location from the same file name.
 */
package com.pelrelia.pixiicoon.PixconActivities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.pelrelia.pixiicoon.Enums;
import com.pelrelia.pixiicoon.GlideApp;
import com.pelrelia.pixiicoon.PixconInterfaces.LoadingCallback;
import com.pelrelia.pixiicoon.PixconInterfaces.SaveCallback;
import com.pelrelia.pixiicoon.PixconOthers.Helpers.AsyncSaver;
import com.pelrelia.pixiicoon.PixconOthers.Helpers.ImageManager;
import com.pelrelia.pixiicoon.PixconOthers.Helpers.LoadingManager;
import com.pelrelia.pixiicoon.PixconStatics;
import com.pelrelia.pixiicoon.R;

public class PixconImageViewerActivity extends AppCompatActivity {
    /**
     * Created in onCreate before any listener is set, so the click handlers and SaveImageToSD's
     * failure path can always reach it.
     */
    private LoadingManager loadingManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pixconactivity_image_viewer);

        // Asks PixconStatics to check and request permissions as the screen opens, ahead of any
        // save a button can trigger.
        PixconStatics.checkAndGrantAllPermissions(this);

        if (PixconStatics.currentPhotoToShow == null) {
            Toast.makeText(this, "No data!", Toast.LENGTH_SHORT).show();
            finish();
        }

        // The callback body is empty, so loading status changes are ignored on this screen.
        loadingManager = new LoadingManager(this, findViewById(R.id.loading_box), new LoadingCallback() {
            @Override
            public void onLoadingChange(Enums.LoadingStatus loadingStatus) {

            }
        });

        LinearLayout btnSaveToGallery = findViewById(R.id.btn_save_to_gallery);
        final ImageView imagePreview = findViewById(R.id.image_preview);

        // The margin is currentHeightSize percent of 118 dp, plus 59 dp, converted to pixels. For
        // example, with currentHeightSize 50 it is 50/100*118 + 59 = 118 dp, applied to both the
        // top and bottom of the preview.
        int margin = (int) PixconStatics.convertDpToPixel(((((float) PixconStatics.currentHeightSize / 100) * 118f) + 59));
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imagePreview.getLayoutParams();
        layoutParams.topMargin = margin;
        layoutParams.bottomMargin = margin;
        imagePreview.setLayoutParams(layoutParams);

        // With disk and memory caching both off, the preview is always loaded from the current
        // bitmap and never from a cached copy. Grey is shown while loading or for a null source,
        // and a lighter grey on error.
        GlideApp.with(PixconImageViewerActivity.this)
                .load(PixconStatics.currentPhotoToShow)
                .placeholder(new ColorDrawable(Color.parseColor("#b1b1b1")))
                .error(new ColorDrawable(Color.parseColor("#f2f2f2")))
                .transforms(new CenterCrop(), new RoundedCorners(12))
                .fallback(new ColorDrawable(Color.parseColor("#b1b1b1")))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(imagePreview);

        // The name is fixed once per onCreate from the millisecond clock. Repeated saves and
        // shares on this screen reuse the same name, and the share path can rebuild the file
        // location from it.
        final String fileName = System.currentTimeMillis() + "_image.png";
        btnSaveToGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadingManager.openLoading(true);
                // Passing true selects external storage, which is what puts the image in the phone
                // gallery.
                SaveImageToSD(true, fileName, new OnSaveImageToSD() {
                    @Override
                    public void onComplete(String savePath) {
                        Toast.makeText(PixconImageViewerActivity.this, "Saved to phone gallery successfully!", Toast.LENGTH_SHORT).show();
                        loadingManager.closeLoading();
                    }
                });
            }
        });

        LinearLayout btnShare = findViewById(R.id.btn_share);
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadingManager.openLoading(true);
                // Passing false keeps the copy internal. The completion callback then turns that
                // internal file into a content URI for sharing.
                SaveImageToSD(false, fileName, new OnSaveImageToSD() {
                    @Override
                    public void onComplete(String savePath) {
                        ImageManager im = new ImageManager(PixconImageViewerActivity.this);
                        String photoURL = im.setDirectoryName("collage_images").setFileName(fileName).getFileURL();
                        Uri imageUri = Uri.parse("content://" + PixconStatics.APP_PACKAGE_NAME + "/" + photoURL);
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("image/png");
                        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                        // The loading box closes as soon as the chooser is launched, without
                        // waiting for the user to pick a target.
                        startActivity(Intent.createChooser(shareIntent, "Share Image"));
                        loadingManager.closeLoading();
                    }
                });
            }
        });

        LinearLayout btnBack = findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Writes the current bitmap through AsyncSaver on a background task. The callback may be null
     * and is only invoked from onSuccess; a failed write is toasted and closes the loading box.
     */
    private void SaveImageToSD(boolean external, final String imageFileName, final OnSaveImageToSD onSaveImageToSDCallBack) {
        // Directory, file name, external flag and bitmap all come from the caller or from
        // PixconStatics, so both buttons write the same bitmap under the same name.
        ImageManager imageManager = new ImageManager(PixconImageViewerActivity.this)
                .setFileName(imageFileName).setDirectoryName("collage_images").setExternal(external)
                .setBitmap(PixconStatics.currentPhotoToShow);

        AsyncSaver asyncSaver = new AsyncSaver(new SaveCallback() {
            @Override
            public void onSuccess(String savePath) {

                if (onSaveImageToSDCallBack != null) {
                    onSaveImageToSDCallBack.onComplete(savePath);
                }
            }

            @Override
            public void onFailure() {
                Toast.makeText(PixconImageViewerActivity.this, "Could not save the image!", Toast.LENGTH_SHORT).show();
                loadingManager.closeLoading();
            }
        });
        asyncSaver.execute(imageManager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating any items.
        return true;
    }

    /**
     * Only success is reported through this interface; failures are handled inside SaveImageToSD.
     */
    private interface OnSaveImageToSD {
        void onComplete(String savePath);
    }
}
