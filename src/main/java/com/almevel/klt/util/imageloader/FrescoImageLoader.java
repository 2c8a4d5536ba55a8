/*
 * Shows a local image file in a plain ImageView by driving a Fresco DraweeHolder by hand rather
 * than through a Drawee view. Both display methods build a hierarchy with a 300 ms fade and the
 * same placeholder and failure image, hand its top-level drawable to the ImageView, then attach a
 * controller whose request reads the file at the given path, downsampled toward width and height.
 * Once the holder is attached, the loaded image appears inside that same drawable, so the
 * ImageView updates without further calls. The preview variant differs only in fitting the decoded
 * image centered inside the bounds.
 */
package com.almevel.klt.util.imageloader;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.DraweeHolder;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.lzy.imagepicker.loader.ImageLoader;
import com.almevel.klt.R;

public class FrescoImageLoader implements ImageLoader {


    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        DraweeHolder newHolder;
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(activity.getResources())
                .setFadeDuration(300)
                .setPlaceholderImage(R.drawable.ic_default_image)
                .setFailureImage(R.drawable.ic_default_image)
                .build();
        newHolder = DraweeHolder.create(hierarchy, activity);
        // The ImageView shows this drawable from now on; placeholder, fade and final image all
        // change inside it rather than through new setImage calls.
        Drawable drawable = ((GenericDraweeHierarchy)newHolder.getHierarchy()).getTopLevelDrawable();

        if (drawable == null) {
            imageView.setImageResource(R.drawable.ic_default_image);
        } else {
            imageView.setImageDrawable(drawable);
        }

        // The file scheme makes Fresco read the path from local storage, so path is expected to be
        // a file system path, not a URL.
        Uri uri = new Uri.Builder().scheme("file").path(path).build();
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(new ResizeOptions(width, height))
                .build();

        // Reuses the holder's current controller if it has one; the request itself only starts
        // when onAttach below marks the holder attached.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setOldController(newHolder.getController())
                .setImageRequest(request)
                .build();

        newHolder.setController(controller);
        newHolder.onAttach();

    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        DraweeHolder newHolder;
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(activity.getResources())
                .setFadeDuration(300)
                .setPlaceholderImage(R.drawable.ic_default_image)
                .setFailureImage(R.drawable.ic_default_image)
                .build();
        // FIT_CENTER keeps the whole picture visible at its own aspect ratio, instead of the
        // hierarchy's default scale type.
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        newHolder = DraweeHolder.create(hierarchy, activity);
        Drawable drawable = ((GenericDraweeHierarchy)newHolder.getHierarchy()).getTopLevelDrawable();

        if (drawable == null) {
            imageView.setImageResource(R.drawable.ic_default_image);
        } else {
            imageView.setImageDrawable(drawable);
        }

        Uri uri = new Uri.Builder().scheme("file").path(path).build();
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(new ResizeOptions(width, height))
                .build();

        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setOldController(newHolder.getController())
                .setImageRequest(request)
                .build();

        newHolder.setController(controller);
        newHolder.onAttach();

    }

    @Override
    public void clearMemoryCache() {
    }

}
