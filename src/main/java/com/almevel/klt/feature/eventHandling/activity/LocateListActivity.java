/*
 * Shows a list of project names for the user to choose from and returns the choice to the screen
 * that started it. The base SimpleListActivity uses the overridden getUrl, getRequestParams and
 * getStringTitle for the request and header, and it calls initHolderUI for each row. onDataReady
 * adds an "all projects" entry in front of the loaded data. onItemClick returns the tapped
 * LocalBean under the "locationData" extra with RESULT_OK and closes the screen.
 */
package com.almevel.klt.feature.eventHandling.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.almevel.klt.R;
import com.almevel.klt.feature.eventHandling.module.LocalBean;
import com.almevel.klt.feature.list.SimpleListActivity;

import java.util.HashMap;
import java.util.Map;

public class LocateListActivity extends SimpleListActivity<LocalBean> {

    @Override
    protected void initHolderUI(View convertView, LocalBean localBean, int positon) {
        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);

        tv_name.setText(localBean.getProjectName());
    }

    @Override
    protected void onItemClick(View view, LocalBean localBean, int position) {
        Intent intent = new Intent();
        // The caller must read this result under the same "locationData" key.
        intent.putExtra("locationData",localBean);
        setResult(RESULT_OK,intent);
        finish();
    }



    @Override
    protected Map<String, String> getRequestParams() {
        Map<String,String> params = new HashMap<>();
        params.put("1","1");
        return params;
    }

    @Override
    protected void onDataReady() {
        LocalBean localBean = new LocalBean();
        localBean.setProjectName("全部项目");
        // Inserted at index 0 so that it always shows first. Only the project name is set, so its
        // other fields keep their defaults.
        mDataList.add(0,localBean);
    }

    @Override
    protected void onFinish() {

    }

    @Override
    protected String getStringTitle() {
        return "项目选择";
    }

    @Override
    protected String getUrl() {
        return "http://203.0.113.10:40094/collectAlarmInfo/findProjectNameList";
    }
}
