package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.loader.ImageLoader;

import java.util.ArrayList;

/**
 * Stand-in for the ImagePicker library's preview-and-delete screen: shows (with the app's image loader) the picture at
 * {@link ImagePicker#EXTRA_SELECTED_IMAGE_POSITION} of {@link ImagePicker#EXTRA_IMAGE_ITEMS}, its
 * "删除" button removes it, and going back returns the remaining list with
 * {@link ImagePicker#RESULT_CODE_BACK} (also when the last picture was deleted).
 */
public class ImagePreviewDelActivity extends Activity {

    private ArrayList<ImageItem> mImageItems = new ArrayList<>();
    private int mCurrentPosition;
    private TextView mTitleCount;
    private ImageView mImage;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object items = getIntent().getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
        if (items instanceof ArrayList) mImageItems = new ArrayList<>((ArrayList<ImageItem>) items);
        mCurrentPosition = getIntent().getIntExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, 0);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mTitleCount = new TextView(this);
        Button delete = new Button(this);
        delete.setText("删除");
        delete.setOnClickListener(v -> deleteCurrent());
        mImage = new ImageView(this);
        root.addView(mTitleCount);
        root.addView(delete);
        root.addView(mImage, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        show();
    }

    private void show() {
        if (mImageItems.isEmpty()) return;
        mCurrentPosition = Math.max(0, Math.min(mCurrentPosition, mImageItems.size() - 1));
        mTitleCount.setText((mCurrentPosition + 1) + "/" + mImageItems.size());
        String path = mImageItems.get(mCurrentPosition).path;
        ImageLoader loader = ImagePicker.getInstance().getImageLoader();
        if (loader != null) {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            loader.displayImagePreview(this, path, mImage, dm.widthPixels, dm.heightPixels);
        } else {
            mImage.setImageBitmap(BitmapFactory.decodeFile(path));
        }
    }

    private void deleteCurrent() {
        if (mImageItems.isEmpty()) return;
        mImageItems.remove(mCurrentPosition);
        if (mImageItems.isEmpty()) {
            onBackPressed();
        } else {
            show();
        }
    }

    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, mImageItems);
        setResult(ImagePicker.RESULT_CODE_BACK, data);
        finish();
    }
}
