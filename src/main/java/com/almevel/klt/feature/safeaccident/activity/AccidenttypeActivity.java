/*
 * Shows accident types as a pinned-header expandable list and returns the picked subtype to the
 * calling screen. initUiAndListener sets the title, reads the cached user id or logs out when none
 * is cached, asks the presenter for the types and then builds the adapter. showSuccess parses the
 * returned JSON array into groupData and childrenData and refreshes the adapter, which holds those
 * same collection objects. A child tap puts the chosen names and ids into a result intent and
 * closes the screen.
 */
package com.almevel.klt.feature.safeaccident.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.feature.safeaccident.SafetytypeContract;
import com.almevel.klt.feature.safeaccident.adapter.SafetypePinnedHeaderExpandableAdapter;
import com.almevel.klt.feature.safeaccident.model.SafetytypeBean;
import com.almevel.klt.feature.safeaccident.presenter.SafetytypePresenter;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.logoututil.LogoutHelper;
import com.almevel.klt.widget.PinnedHeaderExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccidenttypeActivity extends BaseActivity<SafetytypePresenter> implements SafetytypeContract.IView {


    @Bind(R.id.explistview)
    PinnedHeaderExpandableListView explistview;

    private String userid;
    /**
     * The adapter is built over these same objects, so they are filled in place and never
     * replaced.
     */
    private List<String> groupData = new ArrayList<>();
    private Map<String, List<SafetytypeBean.ChildTypeListBean>> childrenData = new HashMap<>();
    private SafetypePinnedHeaderExpandableAdapter adapter;
    private Gson mGson;


    @Override
    public void handlerIntent(Bundle savedInstanceState) {

    }

    @Override
    public int initContentView() {
        return R.layout.activity_safetytype2;
    }

    @Override
    public void initUiAndListener() {
       //设置标题栏
        getTitleBar().setSimpleMode(getString(R.string.question_type));
        getTitleBar().setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mGson = new Gson();
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo())) {
             userid = UserInfoCache.getMyUserInfo().getId();
        } else {
            ToastUtils.showShort(AccidenttypeActivity.this, getResources().getString(R.string.show_login_expire));
            LogoutHelper.logout(AccidenttypeActivity.this, false);
        }
        // showSuccess calls refresh on the adapter that initData, below, creates.
        getPresenter().getData();

        initData();
    }

    @Nullable
    @Override
    protected SafetytypePresenter createPresenter() {
        return new SafetytypePresenter(this);
    }


    @Override
    public void showError(String result) {
        hideProgressDialog();
        ToastUtils.showShort(AccidenttypeActivity.this, result);
    }

    @Override
    public void showSuccess(String result) {
         hideProgressDialog();
        try {

            // Gson maps each array element into a SafetytypeBean; its type name becomes a group,
            // and its child type list becomes that group's children.
            JSONArray jsonArray = new JSONArray(result);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                SafetytypeBean bean = mGson.fromJson(jsonObject.toString(), SafetytypeBean.class);
                groupData.add(bean.getTypeName());

                // The map is keyed by type name, so if two types share a name it keeps only the
                // later child list while groupData lists the name twice.
                childrenData.put(groupData.get(i), bean.getChildTypeList());
            }
            adapter.refresh();
        } catch (JSONException e) {
            // A parse failure goes through showError, so the user sees a toast, and any groups
            // added before the failing element stay in the list.
            showError("解析错误");
            e.printStackTrace();
        }
    }

    private void initData() {//初始化数据

        View headerView = LayoutInflater.from(this).inflate(R.layout.header_traindemand, explistview, false);
        ImageView iv_group = (ImageView) headerView.findViewById(R.id.groupIcon);
        iv_group.setImageResource(R.drawable.list_icon_arrowdown_normal);

        explistview.setHeaderView(headerView);

        //生成适配器adapter
        adapter = new SafetypePinnedHeaderExpandableAdapter(childrenData, groupData, this, explistview);
        explistview.setAdapter(adapter);
         explistview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
             @Override
             public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l) {
                 Intent intent = new Intent();
                 // Returns the group and child names joined by a colon; for example, group Fire
                 // and child Burn give Fire:Burn. The child's type id and id are sent alongside.
                 intent.putExtra("typename", groupData.get(groupPosition) + ":" + childrenData.get(groupData.get(groupPosition)).get(childPosition).getTypeName());
                 intent.putExtra("typeid", childrenData.get(groupData.get(groupPosition)).get(childPosition).getTypeId());
                 intent.putExtra("childid", childrenData.get(groupData.get(groupPosition)).get(childPosition).getId());
                 setResult(RESULT_OK, intent);
                 // The screen closes right after setting RESULT_OK, so the caller reads these
                 // extras in its result callback.
                 finish();
                 return false;
             }
         });
    }

}
