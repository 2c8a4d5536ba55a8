/*
 * Binds the risk row holder's textView to the tv_detail view, failing binding if the row layout
 * lacks it, and nulls the reference on unbind.
 */
package com.almevel.klt.feature.inspectionInt.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;

public class InspectionIntRiskAdapter$ViewHolder$$ViewBinder<T extends InspectionIntRiskAdapter.ViewHolder>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T holder, Object source)
  {
    holder.textView = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_detail, "field 'textView'"), R.id.tv_detail, "field 'textView'"));
  }
  
  @Override
  public void unbind(T holder) {
    holder.textView = null;
  }
}
