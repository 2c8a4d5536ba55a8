/*
 * Shows a list from which the user picks either a site or an accident risk type, then returns the
 * pick to the caller. handlerIntent reads the mode and a JSON array from the launching bundle,
 * parses it with Gson into site or risk beans, and installs the matching adapter.
 * initUiAndListener sets the title for the same mode and configures the RecyclerView. A row click
 * puts the item's name and id into a result intent with RESULT_OK and closes the screen.
 */
package com.almevel.klt.feature.inspectionInt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.feature.inspectionInt.adapter.InspectionIntRiskAdapter;
import com.almevel.klt.feature.inspectionInt.adapter.InspectionIntSelectTypeAdapter;
import com.almevel.klt.feature.inspectionInt.bean.NfcRiskBean;
import com.almevel.klt.feature.inspectionInt.bean.NfcSiteBean;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.widget.wraprecyclerview.DividerItemDecoration;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class InspectionIntSelectTypeActivity extends BaseActivity {
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    public static final int TYPE_SITE_ID = 0;
    public static final int TYPE_RISK = 1;
    /**
     * 场地ID类型还是事故类型
     */
    private int type;


    @Override
    public void initUiAndListener() {
        // type is set in handlerIntent; any value other than the two constants leaves the title
        // unset but still wires the back button and list layout.
        switch (type) {
            case TYPE_SITE_ID:
                //点检 场地事件选择
                getTitleBar().setSimpleMode(getString(R.string.inspection_site_select));
                break;
            case TYPE_RISK:
                //事故类型
                getTitleBar().setSimpleMode(getString(R.string.inspeciton_accidenttype));
                break;
            default:
                break;
        }
        // The left title button closes the screen without setting a result.
        getTitleBar().setLeftOnClickListener(v -> finish());
        initRecyView();
    }

    @Override
    public int initContentView() {
        return R.layout.popwindow_recyclerview;
    }


    private void initRecyView() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
    }


    @Override
    public void handlerIntent(Bundle bundle) {
        // Bundle.getInt yields 0 when the key is absent, so a missing type takes the site branch
        // below.
        type = bundle.getInt("type");
        String json = bundle.getString("JSON");
        // On empty JSON only the toast is shown and no adapter is attached, so the list stays
        // empty until the user leaves.
        if (StringUtil.isEmpty(json)) {
            ToastUtils.showShort(InspectionIntSelectTypeActivity.this, "数据传递出错");
            return;
        }
        if (bundle.getInt("type") == TYPE_SITE_ID) {
            Type typeToken = new TypeToken<ArrayList<NfcSiteBean>>() {
            }.getType();
            List<NfcSiteBean> list = new Gson().fromJson(json, typeToken);
            InspectionIntSelectTypeAdapter adapter = new InspectionIntSelectTypeAdapter(InspectionIntSelectTypeActivity.this, list);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickLitener((view, position) -> {
                Intent intent = new Intent();
                // The lambda indexes the same parsed list the adapter copied, so tapping row 2
                // returns the third site's name and id.
                intent.putExtra("name", list.get(position).getName());
                intent.putExtra("id", list.get(position).getId());
                setResult(RESULT_OK, intent);
                finish();
            });
        } else if (TYPE_RISK == bundle.getInt("type")) {
            //事故风险类型
            Type typeToken = new TypeToken<ArrayList<NfcRiskBean>>() {
            }.getType();
            List<NfcRiskBean> list = new Gson().fromJson(json, typeToken);
            InspectionIntRiskAdapter adapter = new InspectionIntRiskAdapter(InspectionIntSelectTypeActivity.this, list);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickLitener((view, position) -> {
                Intent intent = new Intent();
                // For risks the name extra carries the risk type text, keeping the same name and
                // id keys as the site branch so callers read one result shape.
                intent.putExtra("name", list.get(position).getRiskType());
                intent.putExtra("id", list.get(position).getId());
                setResult(RESULT_OK, intent);
                finish();
            });
        }

    }

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created; all work on this screen is done in the activity itself.
        return null;
    }
}
