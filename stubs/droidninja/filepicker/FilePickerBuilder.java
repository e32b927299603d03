/*
 * Stand-in for the file picker library, which no registry here serves: written from the app's
 * calls. pickPhoto starts PhotoPickerActivity for request 233 with the chosen settings.
 */
package droidninja.filepicker;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;

public class FilePickerBuilder {
    public static final int REQUEST_CODE_PHOTO = 233;
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";

    private final Intent settings = new Intent();
    private final ArrayList<String> extensions = new ArrayList<>();

    public static FilePickerBuilder getInstance() {
        return new FilePickerBuilder();
    }

    public FilePickerBuilder setMaxCount(int maxCount) {
        settings.putExtra(PhotoPickerActivity.EXTRA_MAX_COUNT, maxCount);
        return this;
    }

    public FilePickerBuilder setActivityTheme(int theme) {
        settings.putExtra(PhotoPickerActivity.EXTRA_THEME, theme);
        return this;
    }

    /**
     * Extensions are given with their dot (".jpg"); the title and icon head the picker screen.
     */
    public FilePickerBuilder addFileSupport(String title, String[] fileExtensions, int icon) {
        extensions.addAll(Arrays.asList(fileExtensions));
        settings.putExtra(PhotoPickerActivity.EXTRA_TITLE, title);
        settings.putExtra(PhotoPickerActivity.EXTRA_ICON, icon);
        return this;
    }

    public void pickPhoto(Activity context) {
        Intent intent = new Intent(settings).setClass(context, PhotoPickerActivity.class);
        intent.putStringArrayListExtra(PhotoPickerActivity.EXTRA_EXTENSIONS, extensions);
        context.startActivityForResult(intent, REQUEST_CODE_PHOTO);
    }
}
