/*
 * Looks up the scan screen's four views by id and assigns them to CodeScanActivity's fields, after
 * the base binder has bound its own. findRequiredView throws at bind time, naming the field, if
 * the layout lacks an id. castView converts the found View to each field's declared type.
 */
package com.almevel.klt.feature.zBar.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

public class CodeScanActivity$$ViewBinder<T extends CodeScanActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.iv_pick, "field 'ivPick'");
        target.ivPick = finder.castView(view, R.id.iv_pick, "field 'ivPick'");
        view = finder.findRequiredView(source, R.id.iv_light, "field 'ivLight'");
        target.ivLight = finder.castView(view, R.id.iv_light, "field 'ivLight'");
        view = finder.findRequiredView(source, R.id.zbarview, "field 'mZBarView'");
        target.mZBarView = finder.castView(view, R.id.zbarview, "field 'mZBarView'");
        view = finder.findRequiredView(source, R.id.iv_finish, "field 'ivFinish'");
        target.ivFinish = finder.castView(view, R.id.iv_finish, "field 'ivFinish'");
    }

    @Override
    public void unbind(T target) {
        // Unbinding also runs base-first, then nulls this screen's fields so the activity no
        // longer holds the views.
        super.unbind(target);

        target.ivPick = null;
        target.ivLight = null;
        target.mZBarView = null;
        target.ivFinish = null;
    }
}
