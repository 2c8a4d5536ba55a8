/*
 * Declares the view and presenter for a strategy-detail screen. It loads a strategy by id and
 * updates its times, name, onDayAmount and remark. It also fetches loop detail by station and lamp
 * id, reporting through IView callbacks.
 */
package com.almevel.klt.feature.hwlighting;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

public interface StrategyInfoContract {
    interface IView extends IHView {
        void onSuccess(String data);

        void onError(String msg);

        void onUpdateSuccess();

        void onUpdateFailed(String message);

        void onCode300Success();
    }

    abstract class APresenter extends BasePresenter<IView> {
        public APresenter(Context context) {
            super(context);
        }

        public abstract void getData(String stategyId);

        public abstract void updateData(String stategyId, String endTime, String startTime, String stategyName, String onDayAmount, String remark);

        public abstract void getLoopDetail(String stationId, String lampId);
    }

}
