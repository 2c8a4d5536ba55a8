/*
 * Alarm-type picker built on SimpleListActivity. Each row shows a type's name. Tapping a row
 * returns that type to the caller with RESULT_OK and closes the screen.
 */
package com.almevel.klt.feature.alarmseting.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.almevel.klt.R;
import com.almevel.klt.feature.alarmseting.bean.AlarmTypeBean;
import com.almevel.klt.feature.list.SimpleListActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 报警类型列表
 */


public class AlarmTypeListAcitity extends SimpleListActivity<AlarmTypeBean> {
    @Override
    protected void initHolderUI(View view, AlarmTypeBean data, int position) {
        // The row layout supplied by the base class must contain tv_name; this runs for each row
        // bound.
        TextView tvName=(TextView)view.findViewById(R.id.tv_name);
        tvName.setText(data.getName());
    }

    @Override
    protected void onItemClick(View v, AlarmTypeBean data, int position) {
        Intent mIntent = new Intent();
        // The bean goes in as a Parcelable; AlarmSetingActivity reads it back with
        // getParcelableExtra under the same key.
        mIntent.putExtra("locationData", data);
        // 设置结果，并进行传送
        setResult(RESULT_OK, mIntent);
        finish();
    }

    @Override
    protected Map<String, String> getRequestParams() {
        Map<String, String> params = new HashMap<>();
        // The request carries only this fixed parameter pair; nothing from the caller shapes it.
        params.put("1","1");
        return params;
    }

    @Override
    protected String getStringTitle() {
        return "报警类型";
    }

    @Override
    protected String getUrl() {
        return "http://203.0.113.10:50089/apply/statisticsPhoneRoot/findAllAlarmType";
    }

    @Override
    protected void onFinish() {

    }
}
