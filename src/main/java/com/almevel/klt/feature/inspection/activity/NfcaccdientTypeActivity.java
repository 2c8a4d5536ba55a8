/*
 * Shows a fixed list of NFC accident types and hands the tapped one back to the activity that
 * launched it. initUiAndListener sets up the title bar, builds typelist and then gives that list
 * to the adapter. The click listener reads the same list by position, puts the item's code and
 * label into a result intent and finishes.
 */
package com.almevel.klt.feature.inspection.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.feature.inspection.bean.Nfcaccidenttypebean;
import com.almevel.klt.feature.inspection.viewholder.NfcaccidenttypeAdapter;
import com.almevel.klt.widget.wraprecyclerview.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class NfcaccdientTypeActivity extends BaseActivity {
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    private NfcaccidenttypeAdapter nfcaccidenttypeAdapter;
    List<Nfcaccidenttypebean> typelist;

    @Override
    public void initUiAndListener() {
        getTitleBar().setSimpleMode(getString(R.string.inspeciton_accidenttype));
        getTitleBar().setLeftOnClickListener(v -> finish());
        // initData must run first, because the adapter is built on typelist and would otherwise
        // receive a null list.
        initData();
        initRecyView();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Entries are shown in the order they are added, so position 0 is nfc_r_01 and position 4
        // is nfc_r_05.
        typelist = new ArrayList<>();
        typelist.add(new Nfcaccidenttypebean("nfc_r_01","高压设备异常"));
        typelist.add(new Nfcaccidenttypebean("nfc_r_02","低压设备异常"));
        typelist.add(new Nfcaccidenttypebean("nfc_r_03","变压器设备异常"));
        typelist.add(new Nfcaccidenttypebean("nfc_r_04","直流屏设备异常"));
        typelist.add(new Nfcaccidenttypebean("nfc_r_05","门窗异常"));
    }

    /**
     * 初始化RecyView
     */
    private void initRecyView() {
        LinearLayoutManager mRefrushLayoutManager = new LinearLayoutManager(this);
        mRefrushLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mRefrushLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        nfcaccidenttypeAdapter = new NfcaccidenttypeAdapter(this, typelist);
        recyclerView.setAdapter(nfcaccidenttypeAdapter);
        nfcaccidenttypeAdapter.setOnItemClickLitener((view, position) -> {
            Intent intent = new Intent();
            // The position indexes typelist directly, which works because the adapter shows this
            // same list; a tap on position 2 returns code nfc_r_03.
            intent.putExtra("code",typelist.get(position).getCode());
            intent.putExtra("name", typelist.get(position).getLabel());
            // The caller gets RESULT_OK with the extras "code" and "name". The title-bar back
            // button finishes without setting a result, so in that case the caller sees
            // RESULT_CANCELED.
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void handlerIntent(Bundle bundle) {

    }

    @Override
    public int initContentView() {
        return R.layout.popwindow_recyclerview;
    }
}
