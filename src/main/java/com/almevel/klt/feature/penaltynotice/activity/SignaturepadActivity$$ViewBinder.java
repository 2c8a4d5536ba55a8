/*
 * Binds and releases the signature screen's views. bind looks up the pad and the clear button by
 * id, casts them into the target's fields and routes the clear button's clicks to the target's
 * onClick. unbind clears the base fields and then nulls both references.
 */
package com.almevel.klt.feature.penaltynotice.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;
import com.almevel.klt.widget.signaturepad.SignaturePad;

public class SignaturepadActivity$$ViewBinder<T extends SignaturepadActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.sp_signaturepad, "field 'mSpSignaturepad'");
    target.mSpSignaturepad = finder.castView(view, R.id.sp_signaturepad, "field 'mSpSignaturepad'");
    view = finder.findRequiredView(source, R.id.iv_clear, "field 'mBtnClear' and method 'onClick'");
    target.mBtnClear = finder.castView(view, R.id.iv_clear, "field 'mBtnClear'");
    // DebouncingOnClickListener filters rapid repeat clicks before calling target.onClick; target
    // is final so this anonymous listener can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.mSpSignaturepad = null;
    target.mBtnClear = null;
  }
}
