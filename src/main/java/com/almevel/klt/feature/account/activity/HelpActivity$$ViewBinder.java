/*
 * Copies view references from a layout into the help activity's fields and later clears them. bind
 * first lets the base binder handle its own fields. It then looks up each of fifteen ids, requires
 * it to exist, and casts it into the matching field. unbind reverses this in the same order, base
 * first, then sets every field it filled back to null. Each field must be declared in HelpActivity
 * with a type that the view found under its id can be cast to.
 */
package com.almevel.klt.feature.account.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

/**
 * The T bound lets the binder write the activity's package-private fields directly. The base
 * binder it extends covers the fields declared in BaseActivity.
 */
public class HelpActivity$$ViewBinder<T extends HelpActivity> extends BaseActivity$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Runs before any lookup, so a missing view on the base side fails before this class binds
        // anything.
        super.bind(finder, target, source);
        View view;
        // findRequiredView throws instead of returning null when the id is absent, and the quoted
        // field name goes into the error message.
        view = finder.findRequiredView(source, R.id.webview, "field 'mWebview'");
        // castView converts the found View to the field's declared type, here WebView, and names
        // the field if the cast fails.
        target.mWebview = finder.castView(view, R.id.webview, "field 'mWebview'");
        view = finder.findRequiredView(source, R.id.iv_btnback, "field 'ivBtnback'");
        target.ivBtnback = finder.castView(view, R.id.iv_btnback, "field 'ivBtnback'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
        target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.iv_quit, "field 'ivQuit'");
        target.ivQuit = finder.castView(view, R.id.iv_quit, "field 'ivQuit'");
        view = finder.findRequiredView(source, R.id.tv_titlebar, "field 'tvTitlebar'");
        target.tvTitlebar = finder.castView(view, R.id.tv_titlebar, "field 'tvTitlebar'");
        view = finder.findRequiredView(source, R.id.tv_rightview, "field 'tvRightview'");
        target.tvRightview = finder.castView(view, R.id.tv_rightview, "field 'tvRightview'");
        view = finder.findRequiredView(source, R.id.rl_quit, "field 'rlQuit'");
        target.rlQuit = finder.castView(view, R.id.rl_quit, "field 'rlQuit'");
        view = finder.findRequiredView(source, R.id.rl_inspect_int_quit, "field 'rlInspectIntQuit'");
        target.rlInspectIntQuit = finder.castView(view, R.id.rl_inspect_int_quit, "field 'rlInspectIntQuit'");
        view = finder.findRequiredView(source, R.id.iv_hint, "field 'ivHint'");
        target.ivHint = finder.castView(view, R.id.iv_hint, "field 'ivHint'");
        view = finder.findRequiredView(source, R.id.iv_ins_back, "field 'ivInsBack'");
        target.ivInsBack = finder.castView(view, R.id.iv_ins_back, "field 'ivInsBack'");
        view = finder.findRequiredView(source, R.id.tv_ins_titlebar, "field 'tvInsTitlebar'");
        target.tvInsTitlebar = finder.castView(view, R.id.tv_ins_titlebar, "field 'tvInsTitlebar'");
        // The layout id is spelled rl_nodate while the field is rlNoData; the description string
        // uses the field's name.
        view = finder.findRequiredView(source, R.id.rl_nodate, "field 'rlNoData'");
        target.rlNoData = finder.castView(view, R.id.rl_nodate, "field 'rlNoData'");
        view = finder.findRequiredView(source, R.id.iv_ins_quit, "field 'ivInsQuit'");
        target.ivInsQuit = finder.castView(view, R.id.iv_ins_quit, "field 'ivInsQuit'");
    }

    @Override
    public void unbind(T target) {
        // Base fields are cleared first, the reverse of nothing in particular, since the two sets
        // of fields don't overlap.
        super.unbind(target);
        // Nulling drops the activity's hold on each view so they can be collected once the layout
        // is gone.
        target.mWebview = null;
        target.ivBtnback = null;
        target.tvTitle = null;
        target.layoutTitle = null;
        target.ivBack = null;
        target.ivQuit = null;
        target.tvTitlebar = null;
        target.tvRightview = null;
        target.rlQuit = null;
        target.rlInspectIntQuit = null;
        target.ivHint = null;
        target.ivInsBack = null;
        target.tvInsTitlebar = null;
        target.rlNoData = null;
        target.ivInsQuit = null;
    }
}
