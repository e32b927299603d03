/*
 * Stand-in for the file picker library (not served by any registry here): the picker screen. It
 * asks the system for images of the supported types and returns at most max of them as the
 * SELECTED_PHOTOS Uri list, or RESULT_CANCELED when none was chosen.
 */
package droidninja.filepicker;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class PhotoPickerActivity extends AppCompatActivity {
    static final String EXTRA_MAX_COUNT = "droidninja.filepicker.MAX_COUNT";
    static final String EXTRA_THEME = "droidninja.filepicker.THEME";
    static final String EXTRA_TITLE = "droidninja.filepicker.TITLE";
    static final String EXTRA_ICON = "droidninja.filepicker.ICON";
    static final String EXTRA_EXTENSIONS = "droidninja.filepicker.EXTENSIONS";
    private static final int REQUEST_SYSTEM_PICKER = 1;

    private int maxCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent settings = getIntent();
        int theme = settings.getIntExtra(EXTRA_THEME, 0);
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        maxCount = settings.getIntExtra(EXTRA_MAX_COUNT, 1);
        if (settings.hasExtra(EXTRA_TITLE)) {
            setTitle(settings.getStringExtra(EXTRA_TITLE));
        }
        if (getSupportActionBar() != null && settings.hasExtra(EXTRA_ICON)) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setIcon(settings.getIntExtra(EXTRA_ICON, 0));
        }
        if (savedInstanceState == null) {
            // This stub opens the system content picker for images, whereas the library shows its
            // own in-app photo gallery, so what the user sees and how the selection limit is
            // enforced differ from the real library.
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
            ArrayList<String> mimeTypes = new ArrayList<>();
            ArrayList<String> extensions = settings.getStringArrayListExtra(EXTRA_EXTENSIONS);
            if (extensions != null) {
                for (String extension : extensions) {
                    String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.replace(".", "").toLowerCase());
                    if (mimeType != null && !mimeTypes.contains(mimeType)) {
                        mimeTypes.add(mimeType);
                    }
                }
            }
            if (!mimeTypes.isEmpty()) {
                pick.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.toArray(new String[0]));
            }
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
            startActivityForResult(pick, REQUEST_SYSTEM_PICKER);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_SYSTEM_PICKER) {
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount() && uris.size() < maxCount; i++) {
                    uris.add(clipData.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        if (uris.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(FilePickerBuilder.KEY_SELECTED_PHOTOS, uris));
        }
        finish();
    }
}
