/*
 * Finds each view of a GoodsDetailDialog's inflated layout by resource id, casts it and assigns it
 * to the dialog's matching field, and clears those fields again on unbind. GoodsDetailDialog
 * triggers bind from its constructor through ButterKnife.bind, so every field is filled before any
 * setter or click handler reads it.
 */
package com.almevel.klt.feature.inventoryManagement.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.widget.fresco.KSimpleDraweeView;

public class GoodsDetailDialog$$ViewBinder<T extends GoodsDetailDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind (final ButterKnife.Finder finder, final T target, Object source) {
        // source is the view inflated by GoodsDetailDialog.initLayoutView; findRequiredView throws
        // if an id is absent from it, and the quoted field name is used in that error.
        target.tvGoodsName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'"), R.id.tv_goods_name, "field 'tvGoodsName'");
        target.ivClose = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'"), R.id.iv_close, "field 'ivClose'");
        target.tvSpec = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_spec, "field 'tvSpec'"), R.id.tv_spec, "field 'tvSpec'");
        target.tvLength = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_length, "field 'tvLength'"), R.id.tv_length, "field 'tvLength'");
        target.tvUnit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_unit, "field 'tvUnit'"), R.id.tv_unit, "field 'tvUnit'");
        target.tvRemarksContents = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_remarks_contents, "field 'tvRemarksContents'"), R.id.tv_remarks_contents, "field 'tvRemarksContents'");
        // The layout must declare this id as a KSimpleDraweeView, otherwise castView fails.
        target.imageGoods = (KSimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.image_goods, "field 'imageGoods'"), R.id.image_goods, "field 'imageGoods'");
    }
    @Override
    public void unbind (T target) {
        // Clearing every field drops the dialog's references to the views.
        target.tvGoodsName = null;
        target.ivClose = null;
        target.tvSpec = null;
        target.tvLength = null;
        target.tvUnit = null;
        target.tvRemarksContents = null;
        target.imageGoods = null;
    }
}
