/*
 * Lets the user pick colleagues from a pinyin-sorted contact list to share a document with, then
 * sends the share request. handlerIntent reads the file id, a caller tag and the existing share
 * list, and that list seeds selectPersonList. initUiAndListener builds the title bar and list,
 * then asks the presenter for contacts. requestDataSuccese marks contacts already in
 * selectPersonList as selected and locked, then sorts them for the adapter. Row taps, the
 * select-all toggle and settvshareOk keep the row flags, selectPersonList and selectCount in step,
 * and the share button sends only the newly chosen people.
 */
package com.almevel.klt.feature.document.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.AnquanyuanBean;
import com.almevel.klt.data.bean.AnquanyuanSelectBean;
import com.almevel.klt.data.bean.event.ShareDocumentEvent;
import com.almevel.klt.feature.document.bean.SharePersonBean;
import com.almevel.klt.feature.document.presenter.SharepersonPresenter;
import com.almevel.klt.feature.recorded.CommunicationContract;
import com.almevel.klt.feature.recorded.adapter.CommunicationAdapter;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.logoututil.LogoutHelper;
import com.almevel.klt.util.pinyin.PinyinComparator;
import com.almevel.klt.util.pinyin.PinyinUtils;
import com.almevel.klt.util.rxbusutils.RxBusUtil;
import com.almevel.klt.widget.SuperSwipeRefreshLayout;
import com.almevel.klt.widget.WaveSideBar;
import com.almevel.klt.widget.wraprecyclerview.TitleItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文档分享人列表
 */

public class SharepersonlistActivity extends BaseActivity<SharepersonPresenter> implements CommunicationContract.ShareView {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.sideBar)
    WaveSideBar mSideBar;
    @Bind(R.id.swipeRefreshLayout)
    SuperSwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.iv_empty)
    ImageView ivEmpty;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    @Bind(R.id.layout_share)
    LinearLayout layoutshare;
    @Bind(R.id.tv_shareok)
    TextView tvshareOk;

    private LinearLayoutManager layoutManager;
    private CommunicationAdapter mAdapter;
    /**
     * Holds contacts as parsed from the server; the same bean objects are letter-tagged and sorted
     * into comparatordate, so a flag set through one list shows in the other.
     */
    private ArrayList<AnquanyuanBean> mDataList = new ArrayList<>();
    private PinyinComparator mComparator;
    private TitleItemDecoration mDecoration;
    /**
     * Holds the result of the latest select-all press: true means that press selected everyone,
     * false means it cleared everyone not already shared with.
     */
    private boolean isAllSelect;
    private Gson mGson;
    private ArrayList<SharePersonBean> sharelist;
    private String fileId;
    private String from;
    /**
     * Entries built with a false flag are people already shared with and are never resent; only
     * entries flagged true go out when sharing.
     */
    private ArrayList<AnquanyuanSelectBean> selectPersonList=new ArrayList<>();//选择的分享人列表
    private ArrayList<AnquanyuanBean> comparatordate = new ArrayList<>();
    /**
     * Count shown on the confirm button; bulk changes set it from selectPersonList.size(), and row
     * taps move it by one.
     */
    private int selectCount;

    /**
     * Order matters here: mGson, the adapter and the recycler view must exist before
     * onRefreshData, because its response is parsed with mGson and shown through mAdapter.
     */
    @Override
    public void initUiAndListener() {
        initTitleBar();
        mGson = new Gson();
        confirmLoginStatus();
        initRecyclerView();
        onRefreshData();
    }

    private void initTitleBar() {
        getTitleBar().setSimpleModeCancelDefault(getString(R.string.title_choose));
        getTitleBar().setRightText(getString(R.string.check_all));
        getTitleBar().setLeftColor(getResources().getColor(R.color.white));
        getTitleBar().setLeftOnClickListener(v -> finish());
        getTitleBar().setRightOnClickListener(v -> {
            // An empty list has nothing to toggle, so the press changes no state.
            if (mAdapter.getItemCount() == 0) return;

            // Each press selects all, or clears when all are selected. Already-shared people are
            // excluded from the clear.
            isAllSelect = selectCount != mDataList.size();
            //全选之后，人员列表中必须排除已经分享过的人
            selectPersonList.clear();
            // Shared people are found by matching the shared entry's user id with the contact id.
            // Example: 5 contacts, 2 already shared, selectCount 2. The first press sets
            // isAllSelect true and selects all 5 (2 entries flagged false, 3 flagged true), so
            // selectCount becomes 5. The next press finds 5 equal to the size, clears the other 3
            // and leaves selectCount at 2.
            if (ObjUtil.isNotEmpty(sharelist)) {
                for (int j = 0; j < mDataList.size(); j++) {
                    boolean shared = false;
                    for (int i = 0; i < sharelist.size(); i++){
                        if (sharelist.get(i).getUserId().equals(mDataList.get(j).getId())) {
                            shared = true;
                            break;
                        }
                    }
                    if (shared) {
                        mDataList.get(j).setSelect(true);
                        selectPersonList.add(new AnquanyuanSelectBean(mDataList.get(j).getNikename(), mDataList.get(j).getId(),false));
                    } else {
                        mDataList.get(j).setSelect(isAllSelect);
                        if(isAllSelect){
                            selectPersonList.add(new AnquanyuanSelectBean(mDataList.get(j).getNikename(), mDataList.get(j).getId(),true));
                        }
                    }
                }
            } else {
                for (int i = 0; i < mDataList.size(); i++) {
                    mDataList.get(i).setSelect(isAllSelect);
                    if(isAllSelect){
                        selectPersonList.add(new AnquanyuanSelectBean(mDataList.get(i).getNikename(), mDataList.get(i).getId(),true));
                    }
                }
            }

            selectCount=selectPersonList.size();
            settvshareOk();
            // A full rebind is needed because any number of rows may have changed selection.
            mAdapter.notifyDataSetChanged();
        });
        bindSubscription(RxView.clicks(layoutshare)
                //只响应1秒内的第一次点击
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(a -> {

                    if (selectPersonList.size()>0) {
                        StringBuffer isshareper=new StringBuffer();
                        for(int i=0;i<selectPersonList.size();i++){
                            // Only entries flagged true, chosen on this screen, are collected;
                            // already-shared people stay in the list for counting but are skipped
                            // here.
                            if(selectPersonList.get(i).getIsOutCompany()){
                                isshareper.append(selectPersonList.get(i).getContrct()+",");
                            }
                        }
                        // If every selected person was already shared with, nothing new remains to
                        // send, so the same prompt appears as for an empty selection.
                        if(StringUtil.isEmpty(isshareper.toString())){
                            ToastUtils.showShort(SharepersonlistActivity.this,"请选择您要分享的同事");
                            return;
                        }
                        showProgressDialog();
                        // The trailing comma is cut off, so a and b collected as a,b, go out as
                        // a,b; the progress dialog stays up until ShareSuccess or ShareError hides
                        // it.
                        getPresenter().sharefile(fileId,  UserInfoCache.getMyUserInfo().getId(), isshareper.substring(0,isshareper.length()-1));
                    } else {
                        ToastUtils.showShort(SharepersonlistActivity.this,"请选择您要分享的同事");
                    }
                })
        );

    }

    /**
     * 初始化列表中的选项
     */

    private void setInitSelect() {
        // Each person from the incoming share list becomes a false-flagged entry, counted in
        // selectCount but never resent; requestDataSuccese later uses these names to lock the
        // matching rows.
        selectPersonList.clear();
        for (int i = 0; i < sharelist.size(); i++) {
            selectPersonList.add(new AnquanyuanSelectBean(sharelist.get(i).getNikename(),sharelist.get(i).getUserId(),false));
        }
        selectCount=selectPersonList.size();
        settvshareOk();
    }

    private void settvshareOk() {
        // There are three button states: with none selected it shows the plain label and offers
        // select-all; with everyone selected it shows the count and offers select-none; otherwise
        // it shows the count and offers select-all. For example, 3 of 5 selected gives the label
        // followed by (3).
        if (selectCount==0) {
            //没有选择人员
            tvshareOk.setText(getString(R.string.ok));
            tvshareOk.setTextColor(getResources().getColor(R.color.color_black_666666));
            getTitleBar().setRightText(getString(R.string.check_all));

        } else if (selectCount==mDataList.size()){
            //选择全部人员
            tvshareOk.setText(getString(R.string.ok)+ "("+selectCount+")");
            tvshareOk.setTextColor(getResources().getColor(R.color.title_008ff3));
            getTitleBar().setRightText(getString(R.string.check_none));

        } else {
            //选择部分成员
            tvshareOk.setText(getString(R.string.ok)+ "("+selectCount+")");
            tvshareOk.setTextColor(getResources().getColor(R.color.title_008ff3));
            getTitleBar().setRightText(getString(R.string.check_all));
        }
    }

    private void initRecyclerView() {
        mComparator = new PinyinComparator();

        mSideBar.setOnTouchLetterChangeListener(letter -> {
            // 该字母首次出现的位置
            int position = mAdapter.getPositionForSection(letter.charAt(0));
            // getPositionForSection yields -1 when no row starts with the touched letter, and in
            // that case the list stays where it is.
            if (position != -1) {
                //把首次出现该字母开头的item置于顶端
                layoutManager.scrollToPositionWithOffset(position, 0);
            }
        });

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new CommunicationAdapter(this);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemListener((view, position, bean) -> {
            // The user's own id is compared case-insensitively and refused before any state
            // changes.
            if (bean.getId().equalsIgnoreCase(UserInfoCache.getMyUserInfo().getId())) {
                ToastUtils.showShort(SharepersonlistActivity.this,"不能选择自己进行分享");
                return;
            }
            // Rows locked by requestDataSuccese are people already shared with, and they cannot be
            // toggled off.
            if(bean.isUncliclable()){
                ToastUtils.showShort(SharepersonlistActivity.this,"不能取消对该同事的分享");
                return;
            }
            if (bean.isSelect()) {
                bean.setSelect(false);
                // Deselecting removes entries by nickname, ignoring case, and decrements
                // selectCount once for each entry removed.
                for(int i=0;i<selectPersonList.size();i++){
                    if(selectPersonList.get(i).getUserName().equalsIgnoreCase(bean.getNikename())){
                        selectPersonList.remove(i);
                        selectCount--;
                    }
                }
            } else {
                bean.setSelect(true);
                selectCount++;
                selectPersonList.add(new AnquanyuanSelectBean(bean.getNikename(), bean.getId(),true));
            }
            settvshareOk();

            // Only the tapped row is redrawn; settvshareOk has already updated the button text.
            mAdapter.notifyItemChanged(position);
        });

        swipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                onRefreshData();
            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {

            }
        });
    }

    @Override
    public void handlerIntent(Bundle bundle) {
        fileId = bundle.getString("fileId");
        from = bundle.getString("from");
        if (ObjUtil.isNotEmpty(bundle.getParcelableArrayList("sharelist"))) {
            sharelist = bundle.getParcelableArrayList("sharelist");
            // Drops the final element of the incoming list before it seeds the selection.
            sharelist.remove(sharelist.size() - 1);
            setInitSelect();
        }
    }

    @Nullable
    @Override
    protected SharepersonPresenter createPresenter() {
        return new SharepersonPresenter(this);
    }

    private void confirmLoginStatus() {
        // With no cached user, the screen shows the expiry toast and calls the logout helper.
        if (ObjUtil.isEmpty(UserInfoCache.getMyUserInfo())) {
            ToastUtils.showShort(SharepersonlistActivity.this, getResources().getString(R.string.show_login_expire));
            LogoutHelper.logout(SharepersonlistActivity.this, false);
        }
    }

    @Override
    public int initContentView() {
        return R.layout.activity_sharepersonlist;
    }

    @Override
    public void requestDataSuccese(String data, int what) {
        hideProgressDialog();
        swipeRefreshLayout.setRefreshing(false);
        // The list is rebuilt from scratch on each response, so a pull-to-refresh replaces the
        // contacts instead of appending to them.
        mDataList.clear();
        try {
            JSONArray jsonArray = new JSONArray(data);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                AnquanyuanBean bean = mGson.fromJson(object.toString(), AnquanyuanBean.class);
                //已分享的人员设为选中且不可点击
                for (int j = 0; j < selectPersonList.size(); j++) {
                    // A contact whose nickname matches a seeded entry, ignoring case, is shown
                    // selected and locked; a contact with an empty nickname is never locked.
                    if (ObjUtil.isNotEmpty(bean) &&
                            StringUtil.isNotEmpty(bean.getNikename()) &&
                            ObjUtil.isNotEmpty(selectPersonList.get(j)) &&
                            bean.getNikename().equalsIgnoreCase(selectPersonList.get(j).getUserName())) {
                        bean.setSelect(true);
                        bean.setUncliclable(true);
                        break;
                    }
                }
                mDataList.add(bean);
            }
            setAdapterdata();
        } catch (JSONException e) {
            // A parse error goes through the failure path, which shows a toast and sets the empty
            // view; the check below then runs on whatever was parsed before the error.
            requestDataFaile("解析错误", what);
            e.printStackTrace();
        }
        // Only the image marks an empty list; the text view is hidden in both branches.
        if (ObjUtil.isEmpty(mDataList) || mDataList.size() == 0) {
            ivEmpty.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
        } else {
            ivEmpty.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.GONE);
        }
    }

    private void setAdapterdata() {
        // comparatordate is cleared and refilled instead of replaced, so the list object handed to
        // the title decoration stays the same one.
        comparatordate.clear();
        comparatordate.addAll(filledData(mDataList));
        Collections.sort(comparatordate, mComparator);
        mAdapter.refreshData(comparatordate);
        // Decorations are added only on the first load; adding them on every refresh would stack
        // duplicate headers and dividers.
        if (ObjUtil.isEmpty(mDecoration)) {
            mDecoration = new TitleItemDecoration(this, comparatordate);
            recyclerView.addItemDecoration(mDecoration);
            recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        }
    }

    @Override
    public void requestDataFaile(String err, int what) {
        hideProgressDialog();
        swipeRefreshLayout.setRefreshing(false);
        // Any list loaded before stays on screen after a failure; the empty image appears only
        // when nothing was loaded.
        ToastUtils.showShort(SharepersonlistActivity.this, err);
        if (ObjUtil.isEmpty(mDataList) || mDataList.size() == 0) {
            ivEmpty.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
        } else {
            ivEmpty.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.GONE);
        }
    }

    public void onRefreshData() {
        showProgressDialog();
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo())
                && StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getId())) {
            // Contacts are requested only when a user id is cached; requestDataSuccese or
            // requestDataFaile hides the progress dialog shown above.
            getPresenter().requestDatas(UserInfoCache.getMyUserInfo().getId(), "", 1);
        }
    }

    /**
     * 为mDataList填充首字母
     */
    private List<AnquanyuanBean> filledData(ArrayList<AnquanyuanBean> date) {
        List<AnquanyuanBean> mSortList = new ArrayList<>();
        for (int i = 0; i < date.size(); i++) {
            AnquanyuanBean bean = date.get(i);
            //汉字转换成拼音
            String pinyin = PinyinUtils.getPingYin(bean.getNikename());
            // The first pinyin character picks the section: pinyin starting with zh gives Z, while
            // an empty result or a non-letter such as a digit gives #.
            String sortString = StringUtil.isEmpty(pinyin) ? "#" : pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                bean.setLetters(sortString.toUpperCase());
            } else {
                bean.setLetters("#");
            }
            mSortList.add(bean);
        }
        return mSortList;
    }

    @Override
    public void ShareError(String err) {
        // Hides the dialog shown by the share button and shows the error; the selection is kept,
        // so the user can press share again.
        hideProgressDialog();
        ToastUtils.showShort(SharepersonlistActivity.this, err);
    }

    @Override
    public void ShareSuccess(String result) {
        hideProgressDialog();
        try {
            JSONObject object = new JSONObject(result);
            // Only a positive value in the response counts as success; otherwise the dialog is
            // hidden and the screen stays open.
            if (object.getInt("value") > 0) {
                ToastUtils.showShort(this, "分享成功");
                //通知文档已分享
                RxBusUtil.getInstance().send(new ShareDocumentEvent());
                // A caller tagged batch also gets RESULT_OK before the screen closes.
                if (from.equals("batch")) {
                    setResult(RESULT_OK);
                }
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 取消当前Activity正在执行的异步网络请求
        HttpUtils.getInstance().cancel(this);
    }
}
