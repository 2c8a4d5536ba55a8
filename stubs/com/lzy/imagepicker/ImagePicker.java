package com.lzy.imagepicker;

import android.os.Environment;

import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * Stand-in for the ImagePicker library (com.lzy.imagepicker): the picker's settings and the
 * extras/result codes its screens use (ui/ImageGridActivity, ui/ImagePreviewDelActivity).
 * There is no device gallery or camera here: the picker offers the pictures found in one folder,
 * the device's DCIM by default, or the folder set with {@link #setGalleryFolder(File)}.
 */
public class ImagePicker {

    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    public static final String EXTRA_SELECTED_IMAGE_POSITION = "selected_image_position";
    public static final String EXTRA_IMAGE_ITEMS = "extra_image_items";
    public static final String EXTRA_FROM_ITEMS = "extra_from_items";
    public static final int RESULT_CODE_ITEMS = 1004;
    public static final int RESULT_CODE_BACK = 1005;

    private static ImagePicker mInstance;
    private static File galleryFolder;

    private boolean multiMode = true; //图片选择模式
    private int selectLimit = 9;      //最大选择图片数量
    private boolean crop = true;      //裁剪
    private ImageLoader imageLoader;  //图片加载器

    private ImagePicker() {
    }

    public static ImagePicker getInstance() {
        if (mInstance == null) {
            synchronized (ImagePicker.class) {
                if (mInstance == null) {
                    mInstance = new ImagePicker();
                }
            }
        }
        return mInstance;
    }

    /** The folder whose pictures stand for the device's gallery and camera; null: DCIM. */
    public static void setGalleryFolder(File folder) {
        galleryFolder = folder;
    }

    public static File getGalleryFolder() {
        return galleryFolder != null ? galleryFolder
                : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public boolean isCrop() {
        return crop;
    }

    /** Cropping is not offered by this stand-in: every caller turns it off. */
    public void setCrop(boolean crop) {
        this.crop = crop;
    }
}
