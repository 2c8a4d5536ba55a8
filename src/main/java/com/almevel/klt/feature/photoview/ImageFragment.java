/*
 * Shows one zoomable image as a page of the photo pager. newInstance stores the path in the
 * arguments bundle, and onCreate turns that path into a URI string. onCreateView then builds a
 * Fresco controller for the URI. Its listener passes the loaded image's width and height to
 * PhotoDraweeView.update.
 */
package com.almevel.klt.feature.photoview;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.almevel.klt.R;
import com.almevel.klt.widget.photodraweeview.PhotoDraweeView;

public class ImageFragment extends Fragment {

    /**
     * Bundle key that newInstance writes and onCreate reads.
     */
    private static final String IMAGE_URL = "image";
    PhotoDraweeView image;
    private String imageUrl;
    private String Url;

    public static ImageFragment newInstance(String imageUrl) {
        ImageFragment fragment = new ImageFragment();
        Bundle args = new Bundle();
        args.putString(IMAGE_URL, imageUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            imageUrl = getArguments().getString(IMAGE_URL);
            if (imageUrl.startsWith("http")) {
                Url = imageUrl;
            } else {
                Url = "file:///" + imageUrl;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image, container, false);
        image = (PhotoDraweeView) view.findViewById(R.id.image);
        PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
        controller.setUri(Uri.parse(Url));
        // Passing the view's existing controller lets Fresco reuse it instead of building a new
        // one from scratch.
        controller.setOldController(image.getController());
        controller.setControllerListener(new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                super.onFinalImageSet(id, imageInfo, animatable);
                // Without image info there is no size to apply, so the view keeps its current
                // dimensions.
                if (imageInfo == null || image == null) {
                    return;
                }
                // Runs only after the final image is set, giving the zoom view the real pixel
                // size.
                image.update(imageInfo.getWidth(), imageInfo.getHeight());
            }
        });
        image.setController(controller.build());
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
