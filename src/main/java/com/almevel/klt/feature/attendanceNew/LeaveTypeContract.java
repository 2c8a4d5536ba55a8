/*
 * Contract for a leave-type screen whose presenter exposes a single submit with no arguments; the
 * view gets back a success message or an error string.
 */
package com.almevel.klt.feature.attendanceNew;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

public interface LeaveTypeContract {

    interface IView extends IHView {
        void showSuccess(String message);

        void showError(String error);
    }
    abstract class APresenter extends BasePresenter<IView> {
        public APresenter(Context context) {
            super(context);
        }

        public abstract void submit();

    }
}
