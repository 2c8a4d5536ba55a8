/*
 * Serves two pickers from one list screen: when the intent extra "type" equals "cangku" it loads
 * the warehouse list, and otherwise it loads the project list. The same check is repeated for the
 * URL, title, row text and result, so all four follow one choice. A missing extra takes the
 * project branch. The caller always gets RESULT_OK with "id" and "name", and both are empty
 * strings when the screen closes through onFinish.
 */
package com.almevel.klt.feature.inventoryManagement.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.almevel.klt.R;
import com.almevel.klt.feature.inventoryManagement.bean.WareHouseBean;
import com.almevel.klt.feature.list.SimpleListActivity;

import java.util.HashMap;
import java.util.Map;

public class WareHouseActivity extends SimpleListActivity<WareHouseBean> {

    @Override
    protected void initHolderUI(View holderView, WareHouseBean data, int position) {
        TextView textView = (TextView) holderView.findViewById(R.id.tv_name);
        // Warehouse rows are labelled with getWarehouseName and project rows with getName.
        if ("cangku".equals(getIntent().getStringExtra("type"))) {
            textView.setText(data.getWarehouseName());
        } else {
            textView.setText(data.getName());
        }
    }

    @Override
    protected void onItemClick(View view, WareHouseBean data, int position) {
        Intent resultIntent = new Intent();
        // Both branches return the same id; only the source of the name differs.
        if ("cangku".equals(getIntent().getStringExtra("type"))) {
            resultIntent.putExtra("id", data.getId());
            resultIntent.putExtra("name", data.getWarehouseName());
        } else {
            resultIntent.putExtra("id", data.getId());
            resultIntent.putExtra("name", data.getName());
        }
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    @Override
    protected String getUrl() {
        if ("cangku".equals(getIntent().getStringExtra("type"))) {
            return "http://203.0.113.10:10403/warehouse/warehouse/list";
        } else {
            return "http://203.0.113.10:10403/warehouse/project/list";
        }
    }

    @Override
    protected Map<String, String> getRequestParams() {
        Map<String, String> map = new HashMap<>();
        // Always sends the same fixed user id, whichever list is loaded.
        map.put("warehouseUserId", "65");
        return map;
    }

    @Override
    protected void onFinish() {
        // Returns RESULT_OK with an empty id and name, so a caller receives an empty selection
        // instead of a cancel result.
        Intent resultIntent = new Intent();
        resultIntent.putExtra("id", "");
        resultIntent.putExtra("name", "");
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    @Override
    protected String getStringTitle() {
        if ("cangku".equals(getIntent().getStringExtra("type"))) {
            return "选择仓库";
        } else {
            return "选择项目";
        }
    }
}
