package com.almevel.klt.feature.workticket.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;
import com.almevel.klt.widget.XViewPager;

public class WorkticketconstructionActivity$$ViewBinder<T extends WorkticketconstructionActivity> extends BaseActivity$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        target.viewpager = (XViewPager) finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'");
        target.tvXiangmu = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_xiangmu, "field 'tvXiangmu'"), R.id.tv_xiangmu, "field 'tvXiangmu'");
        target.tvShenpi = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_shenpi, "field 'tvShenpi'"), R.id.tv_shenpi, "field 'tvShenpi'");
        target.ivRedpoint = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_redpoint, "field 'ivRedpoint'"), R.id.iv_redpoint, "field 'ivRedpoint'");
        target.layoutBottom = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_bottom, "field 'layoutBottom'"), R.id.layout_bottom, "field 'layoutBottom'");
        target.layoutProject = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_project, "field 'layoutProject'"), R.id.layout_project, "field 'layoutProject'");
        target.layoutExamine = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_examine, "field 'layoutExamine'"), R.id.layout_examine, "field 'layoutExamine'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.viewpager = null;
        target.tvXiangmu = null;
        target.tvShenpi = null;
        target.ivRedpoint = null;
        target.layoutBottom = null;
        target.layoutProject = null;
        target.layoutExamine = null;
    }
}
