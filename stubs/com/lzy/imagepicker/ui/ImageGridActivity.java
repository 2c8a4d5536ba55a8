package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the ImagePicker library's picture grid. With no gallery or camera to show, it picks
 * at once: the pictures already chosen (extra {@link #EXTRAS_IMAGES}) plus the newest pictures of
 * {@link ImagePicker#getGalleryFolder()}, up to the select limit (one when not in multi mode), and
 * finishes with {@link ImagePicker#RESULT_CODE_ITEMS} and {@link ImagePicker#EXTRA_RESULT_ITEMS};
 * with no picture at all it finishes cancelled, as backing out of an empty gallery does.
 */
public class ImageGridActivity extends Activity {

    public static final String EXTRAS_IMAGES = "IMAGES";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImagePicker picker = ImagePicker.getInstance();
        int limit = picker.isMultiMode() ? picker.getSelectLimit() : 1;
        ArrayList<ImageItem> selected = new ArrayList<>();
        Object given = getIntent().getSerializableExtra(EXTRAS_IMAGES);
        if (given instanceof List) {
            for (Object o : (List<?>) given) {
                if (o instanceof ImageItem && selected.size() < limit) selected.add((ImageItem) o);
            }
        }
        for (ImageItem item : galleryImages(ImagePicker.getGalleryFolder())) {
            if (selected.size() >= limit) break;
            if (!selected.contains(item)) selected.add(item);
        }
        if (selected.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Intent data = new Intent();
            data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, selected);
            setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        }
        finish();
    }

    /** The picture files under the folder, newest first, as the gallery lists them. */
    static List<ImageItem> galleryImages(File folder) {
        List<ImageItem> items = new ArrayList<>();
        collect(folder, items);
        Collections.sort(items, (a, b) -> a.addTime != b.addTime ? Long.compare(b.addTime, a.addTime)
                : a.path.compareTo(b.path));
        return items;
    }

    private static void collect(File folder, List<ImageItem> items) {
        File[] files = folder == null ? null : folder.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file, items);
                continue;
            }
            String mimeType = URLConnection.guessContentTypeFromName(file.getName());
            if (mimeType == null || !mimeType.startsWith("image/")) continue;
            ImageItem item = new ImageItem();
            item.name = file.getName();
            item.path = file.getAbsolutePath();
            item.size = file.length();
            item.mimeType = mimeType;
            item.addTime = file.lastModified() / 1000;
            items.add(item);
        }
    }
}
