/*
 * Lets the user tick the people who receive an alarm from a single list, with the people passed in
 * under the "datas" extra ticked at the start. Opening the screen triggers a refresh that asks the
 * presenter for everyone. The success callback parses the JSON array, ticks rows whose accid
 * matches a preselected person, and redraws. Tapping a row flips its selected flag. The confirm
 * button, the back arrow and the back key each return the ticked people as an OK result under the
 * same "datas" key and close the screen.
 */
package com.almevel.klt.feature.alarmseting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.almevel.klt.R;
import com.almevel.klt.base.list.BaseListActivity;
import com.almevel.klt.feature.alarmseting.AlarmPresionListContact;
import com.almevel.klt.feature.alarmseting.bean.AlarmUserBean;
import com.almevel.klt.feature.alarmseting.presenter.AlarmPresionPresenter;
import com.almevel.klt.feature.alarmseting.viewHolder.AlarmPresionSelectViewHolder;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.widget.titlebar.ActionItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class AlarmPeopleSelectActivity extends BaseListActivity<AlarmUserBean, AlarmPresionPresenter> implements
  AlarmPresionListContact.IView {
  /**
   * Preselection read in handlerIntent; it pre-ticks loaded rows, so it must be set before the
   * first load completes.
   */
  private ArrayList<AlarmUserBean> selectList;//已选人员
  private Gson mGson;


  @Override
  public void initUiAndListener() {
    super.initUiAndListener();
    mGson = new Gson();
    getTitleBar().setSimpleMode("人员选择", new ActionItem("确定", new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent();
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("datas", getSelectList());
        intent.putExtras(mBundle);
        setResult(RESULT_OK, intent);
        finish();
      }
    }));
    getTitleBar().setLeftOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent();
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("datas", getSelectList());
        intent.putExtras(mBundle);
        setResult(RESULT_OK, intent);
        finish();
      }
    });
    // Starts the first load at once; load-more stays off because onRefresh ignores the page number
    // and fetches the whole list in one call.
    recycler.onRefresh();
    recycler.enableLoadMore(false);//不使用上拉加载更多
  }

  @Nullable
  @Override
  protected AlarmPresionPresenter createPresenter() {
    return new AlarmPresionPresenter(this);
  }

  @Override
  protected AlarmPresionSelectViewHolder getViewHolder(ViewGroup parent, int viewType) {
    View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.alarm_presion_select_layout, parent, false);
    return new AlarmPresionSelectViewHolder(rootView, this, mDataList, new AlarmPresionSelectViewHolder.OnItemClickListener() {
      @Override
      public void onSelectClick(int position) {
        // Toggling the bean in place is enough for getSelectList to see the change; only that row
        // is redrawn.
        mDataList.get(position).setSelect(!mDataList.get(position).isSelect());
        adapter.notifyItemChanged(position);
      }
    });
  }

  @Override
  public void onRefresh(int pageNum) {
    // mDataList can be empty or null before the first load; creating it here lets the success
    // callback clear and fill it.
    if (ObjUtil.isEmpty(mDataList)) {
      mDataList = new ArrayList<>();
    }
    showProgressDialog();
    getPresenter().requestAllPresionData();
  }

  @Override
  public void requestAllPresionSuccess(String data) {
    hideProgressDialog();
    recycler.enableLoadMore(false);
    // Pull-to-refresh is turned off after a successful load, while the error callback turns it
    // back on so the user can retry.
    recycler.onPullEnable(false);
    recycler.onRefreshCompleted();
    // Clearing first keeps a repeated load from duplicating rows.
    mDataList.clear();
    try {
      JSONArray jsonArray = new JSONArray(data);
      if (jsonArray.length() > 0) {
        for (int i = 0; i < jsonArray.length(); i++) {
          AlarmUserBean mBean = mGson.fromJson(jsonArray.get(i).toString(), AlarmUserBean.class);
          if (selectList.size() > 0) {
            for (int j = 0; j < selectList.size(); j++) {
              // Matching is by accid, ignoring case, because the loaded bean is a new object
              // rather than the preselected one.
              if (selectList.get(j).getAccid().equalsIgnoreCase(mBean.getAccid())) {
                mBean.setSelect(true);
              }
            }
          }
          mDataList.add(mBean);
        }
      }
      adapter.notifyDataSetChanged();
      recycler.enableLoadMore(false);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void requestAllPresionErroe(String msg) {
    hideProgressDialog();
    recycler.enableLoadMore(false);
    recycler.onPullEnable(true);
    recycler.onRefreshCompleted();
    ToastUtils.showShort(this, msg);
  }

  @Override
  public void handlerIntent(Bundle bundle) {
    super.handlerIntent(bundle);
    // The caller must pass a "datas" list; it becomes the preselection and its size is logged.
    selectList = (ArrayList<AlarmUserBean>) bundle.getSerializable("datas");
    Logger.e("select" + selectList.size());
  }

  @Override
  public void onBackPressed() {
    // The back key returns the same OK result as the two title-bar buttons instead of cancelling.
    Intent intent = new Intent();
    Bundle mBundle = new Bundle();
    mBundle.putSerializable("datas", getSelectList());
    intent.putExtras(mBundle);
    setResult(RESULT_OK, intent);
    finish();
  }

  /**
   * Returns a new list of ticked rows. If nothing has loaded, it holds the people passed in;
   * otherwise it is empty if nothing is ticked.
   */
  private ArrayList<AlarmUserBean> getSelectList() {
    if (ObjUtil.isEmpty(mDataList)) {
      return new ArrayList<>(selectList);
    }
    ArrayList<AlarmUserBean> selectlist = new ArrayList<>();
    if (ObjUtil.isNotEmpty(mDataList) && mDataList.size() > 0) {
      for (int i = 0; i < mDataList.size(); i++) {
        // The result holds the loaded beans themselves, so their selected flag stays true in it.
        if (mDataList.get(i).isSelect()) {
          selectlist.add(mDataList.get(i));
        }
      }
    }
    return selectlist;
  }

}
