/*
 * Pairs a feedback view with a presenter whose submit takes the content and contact text; the view
 * then shows success or an error string resource id.
 */
package com.almevel.klt.feature.account;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

public interface FeedBackContract {

	interface IView extends IHView {

		void showSuccess();
		void showError(int resId);
	}

	abstract class APresenter extends BasePresenter<IView> {
		public APresenter(Context context) {
			super(context);
		}
		public abstract void submit(String content, String contact);
	}

}
