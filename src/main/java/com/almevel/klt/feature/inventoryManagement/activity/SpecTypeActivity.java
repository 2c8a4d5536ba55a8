/*
 * Lets the user pick a specification type from a list run by SimpleListActivity, which fetches
 * getUrl with getRequestParams and fills each row through initHolderUI. Picking a row returns its
 * id and name to the caller as specId and specName with RESULT_OK, then closes the screen.
 */
package com.almevel.klt.feature.inventoryManagement.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.feature.inventoryManagement.bean.SpecTypeBean;
import com.almevel.klt.feature.list.SimpleListActivity;

import java.util.HashMap;
import java.util.Map;

public class SpecTypeActivity extends SimpleListActivity<SpecTypeBean> {

    private String mUrl = "http://203.0.113.10:10403/warehouse/specification/list";
    private String warehouseUserId = "65";

    @Override
    protected void onFinish() {}

    @Override
    protected void initHolderUI(View holderView, SpecTypeBean data, int position) {
        // ButterKnife is bound to each row view before the name text view is looked up directly.
        ButterKnife.bind(this, holderView);
        TextView mTvName = (TextView) holderView.findViewById(R.id.tv_name);
        mTvName.setText(data.getName());
    }

    @Override
    protected void onItemClick(View view, SpecTypeBean bean, int position) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("specId", bean.getId());
        resultIntent.putExtra("specName", bean.getName());
        // The caller reads the choice from the extras "specId" and "specName".
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    @Override
    protected Map<String, String> getRequestParams() {
        Map<String, String> map = new HashMap<>();
        // Every request sends the fixed id held in warehouseUserId, with type set to "1".
        map.put("warehouseUserId", warehouseUserId);
        map.put("type", "1");
        return map;
    }

    @Override
    protected String getStringTitle() {
        return getResources().getString(R.string.spec_type);
    }

    @Override
    protected String getUrl() {
        return mUrl;
    }
}
