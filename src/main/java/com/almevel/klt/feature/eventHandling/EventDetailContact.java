/*
 * Contract between the event-detail screen and its presenter. The presenter loads an event's
 * details, changes its status and uploads images, and it reports each outcome through a matching
 * success/error pair on IView, with results passed as raw strings. The image callbacks carry an
 * ImageBean and an isRejectButtonClick flag of the same types as uploadImage's parameters, so the
 * view can relate a result to the image and action that started it.
 */
package com.almevel.klt.feature.eventHandling;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;
import com.almevel.klt.widget.imageAdapters.ImageBean;

import java.io.File;

/**
 * 事件详情
 */
public interface EventDetailContact {
    interface IView extends IHView {
        void onError(String msgJson);
        void onSuccess(String msgJson);
        void onStatusSuccess(String msgJson);
        void onStatusError(String msgJson);
        void onImageSuccess(String imageResp, ImageBean imgData, boolean isRejectButtonClick);
        void onImageFailed(String msgJson, ImageBean imgData, boolean isRejectButtonClick);
    }

    abstract class APresenter extends BasePresenter<IView> {

        public APresenter(Context context) {
            super(context);
        }
        public abstract void getEventDetail(final String alarmId, final String type);
        /**
         * Every value, including coordinates, cause ids, remark and photo list, is passed as a
         * string.
         */
        public abstract void changeStatus(final String alarmId, final String associatedId, final
        String type,
                                  final String latitude, final String longitude, final String
                                              causeIds, final String causeRemark, final String
                                              photoImgs, final String address);
        public abstract void uploadImage(final String orderId, File fileOne, final ImageBean imgData, final
        boolean isRejectButtonClick);
    }
}
