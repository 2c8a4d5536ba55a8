/*
 * Pairs a settings view, which adds nothing to IHView, with an abstract presenter holding three
 * argument-free actions that a concrete presenter must implement against its Context.
 */
package com.almevel.klt.feature.account;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

public interface SettingContract {

	interface IView extends IHView {
	}

	abstract class APresenter extends BasePresenter<IView> {
		public APresenter(Context context) {
			super(context);
		}
		public abstract void gotPermissionSetting();
		public abstract void gotoNotificationAccessSetting();
		public abstract void jumpStartInterface();
	}

}
