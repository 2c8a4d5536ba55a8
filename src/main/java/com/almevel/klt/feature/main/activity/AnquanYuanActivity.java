/*
 * Shows a paged list of people and lets the user pick up to three of them for a call, then hands
 * the picks to a mode-choosing screen. The presenter loads pages as JSON arrays, and the success
 * callback parses each row with Gson into mDataList. Rows whose user name matches a pick are
 * marked selected. selectPersonList is the shared state behind everything else: row taps, slot
 * taps and bus events for externally invited people all edit it. Each edit is followed by
 * notifySelectPersonLayout, which redraws the three slots and the header from the list. A refresh
 * (type 1) clears both the rows and the picks, while a load-more (type 2) appends rows and keeps
 * the picks.
 */
package com.almevel.klt.feature.main.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.orhanobut.logger.Logger;
import com.almevel.klt.R;
import com.almevel.klt.base.list.BaseListActivity;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.AnquanyuanBean;
import com.almevel.klt.data.bean.AnquanyuanSelectBean;
import com.almevel.klt.data.bean.event.AddAnquanyuanEvent;
import com.almevel.klt.data.bean.event.InvitationOtherEvent;
import com.almevel.klt.feature.account.activity.AddAnquanyuanActivity;
import com.almevel.klt.feature.auchor.activity.LiveModeChooseActivity;
import com.almevel.klt.feature.main.HomeFragmentContract;
import com.almevel.klt.feature.main.adapter.AnquanyuanViewHolder;
import com.almevel.klt.feature.main.presenter.AnquanyuanFragmentPresenter;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.logoututil.LogoutHelper;
import com.almevel.klt.util.rxbusutils.RxBusUtil;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * List screen built on BaseListActivity: the base class supplies recycler, adapter, mDataList and
 * iv_empty, and calls getViewHolder and onRefresh.
 */
public class AnquanYuanActivity extends BaseListActivity<AnquanyuanBean,AnquanyuanFragmentPresenter>  implements HomeFragmentContract.IAnquanyuanView{
   /**
    * Name labels for the three pick slots; slot n always shows selectPersonList entry n-1.
    */
   @Bind(R.id.tv_person1)
    TextView tv_person1;
    @Bind(R.id.tv_person2)
    TextView tv_person2;
    @Bind(R.id.tv_person3)
    TextView tv_person3;
    @Bind(R.id.iv_person1)
    ImageView iv_person1;
    @Bind(R.id.iv_person2)
    ImageView iv_person2;
    @Bind(R.id.iv_person3)
    ImageView iv_person3;
    /**
     * Slot containers; a click on slot n removes pick n-1.
     */
    @Bind(R.id.ll_person1)
    LinearLayout ll_person1;
    @Bind(R.id.ll_person2)
    LinearLayout ll_person2;
    @Bind(R.id.ll_person3)
    LinearLayout ll_person3;
    /**
     * Start-call control; its clicks are only throttled, so it sends whatever the pick list holds
     * at that moment.
     */
    @Bind(R.id.ll_invite)
    LinearLayout ll_invite;
    @Bind(R.id.iv_invite)
    ImageView iv_invite;
    @Bind(R.id.ibtn_invitee_other)
    TextView ibtn_invitee_other;
    @Bind(R.id.tv_get_room_list)
    TextView tv_get_room_list;
    @Bind(R.id.tv_choose)
    TextView tv_choose;
    /**
     * Header views that are shown only while at least one person is picked (see showOrHideHeader).
     */
    @Bind(R.id.fl_invitee_other)
    TextView fl_invitee_other;

    @Bind(R.id.view_line)
    View view_line;
    @Bind(R.id.view_line2)
    View view_line2;
    @Bind(R.id.ll_person)
    LinearLayout ll_person;

    private Gson mGson;
    /**
     * Replaced on every getViewHolder call, so it holds only the most recently created holder.
     */
    AnquanyuanViewHolder viewholder;
    /**
     * Ordered picks, capped at three by the row-tap and invite-other handlers; the order decides
     * which slot each pick occupies.
     */
    private ArrayList<AnquanyuanSelectBean> selectPersonList = new ArrayList<>();
    /**
     * Page number for the next request: reset to 1 on refresh and advanced after each request is
     * sent.
     */
    private  int page = 1;
    @Nullable
    @Override
    protected AnquanyuanFragmentPresenter createPresenter() {
        return new AnquanyuanFragmentPresenter(this);
    }

    @Override
    public void handlerIntent(Bundle bundle) {

    }

    @Override
    public int initContentView() {
        return R.layout.fragment_anquanyuan2;
    }

    @Override
    public void initUiAndListener() {
        super.initUiAndListener();
        getTitleBar().setSimpleMode("e会议室");
        mGson = new Gson();
        // When no user is cached, this shows a toast and logs out; setup still continues
        // afterwards, because the return only leaves that helper.
        confirmLoginStatus();
        //网络请求
        recycler.setRefreshing();
        //接受更新成员来进行更新数据
        bindSubscription(RxBusUtil.getInstance().toObserverable()
                .compose(this.bindToLifecycle())
                .subscribe(o -> {
                    // A person was added elsewhere, so the list is refreshed; as a type 1 load,
                    // this also clears the current picks.
                    if (o instanceof AddAnquanyuanEvent){
                        recycler.setRefreshing();
                    }
                }));
        //接受外部邀请人员的集合
        bindSubscription(RxBusUtil.getInstance().toObserverable()
                .compose(this.bindToLifecycle())
                .subscribe(o -> {
                    // An externally invited person arrives: they are appended to the picks, the
                    // slots are redrawn, and the first row whose user name matches (ignoring case)
                    // is marked selected and redrawn.
                    if (o instanceof InvitationOtherEvent) {
                        InvitationOtherEvent iOtherEvent = (InvitationOtherEvent) o;
                        if (ObjUtil.isNotEmpty(iOtherEvent.getAnquanyuanSelectBean())){
                            selectPersonList.add(iOtherEvent.getAnquanyuanSelectBean());
                            //操作通话界面的选择人数
                            notifySelectPersonLayout();
                            //同步显示数据
                            for (int i=0;i<mDataList.size();i++){
                                if (StringUtil.isNotEmpty(iOtherEvent.getAnquanyuanSelectBean().getUserName())
                                        &&iOtherEvent.getAnquanyuanSelectBean().getUserName().equalsIgnoreCase(mDataList.get(i).getUserName())){
                                    mDataList.get(i).setSelect(true);
                                    adapter.notifyItemChanged(i);
                                    break;
                                }
                            }
                        }
                    }
                }));
        //跳转到通话模式选择界面
        bindSubscription(RxView.clicks(ll_invite).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            // Joins the picked user names, each prefixed "user_", into a comma-separated string;
            // the separator is skipped after the last index. For example, picks "a" and "b" give
            // "user_a,user_b", and no picks give "".
            StringBuffer buffer = new StringBuffer();
            for (int i=0;i<selectPersonList.size();i++){
                buffer.append("user_"+selectPersonList.get(i).getUserName());
                if (i!=selectPersonList.size()-1){
                    buffer.append(",");
                }
            }
            Logger.e("我得到的userNames是"+buffer.toString()+"传过去的是datas"+selectPersonList.toString());
            LiveModeChooseActivity.start(this,true,buffer.toString(),selectPersonList);
        }));
        //跳转到其他人员界面
        bindSubscription(RxView.clicks(ibtn_invitee_other).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            // Stops at three picks before opening the invite screen, which keeps the
            // external-invite path within the three slots.
            if (selectPersonList.size()>=3) {
                ToastUtils.showShort(this, "最多只能选择三个人员进行通话");
            }
            else {
                Intent intent = new Intent(this,InvitationOtherActicity.class);
                // The current picks are sent along so the invite screen has the existing
                // selection.
                intent.putExtra("selectpersonlist",selectPersonList);
                intent.putExtra("title","临时邀请");
                intent.putExtra("invite","1");
                startActivity(intent);

            }
        }));
        bindSubscription(RxView.clicks(tv_get_room_list).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            Intent intent = new Intent(this,AllInvitationAcvitity.class);
            startActivity(intent);
        }));
        //移除某个人员
        bindSubscription(RxView.clicks(ll_person1).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            // Removing slot 1: every row whose user name matches pick 0 is unselected, then pick 0
            // is removed and the later picks shift left. For example, [A,B,C] becomes [B,C], so
            // slot 1 now shows B and slot 3 is hidden.
            if (selectPersonList.size()>=1){
                for (int i=0;i<mDataList.size();i++){
                    if (ObjUtil.isNotEmpty(mDataList.get(i))&&StringUtil.isNotEmpty(selectPersonList.get(0).getUserName())&&selectPersonList.get(0).getUserName().equalsIgnoreCase(mDataList.get(i).getUserName())){
                        mDataList.get(i).setSelect(false);
                        adapter.notifyItemChanged(i);
                    }
                }
                selectPersonList.remove(0);
                notifySelectPersonLayout();
            }
        }));
        // Same removal for slot 2 (pick index 1); the size check keeps a click on an empty slot
        // from indexing past the list.
        bindSubscription(RxView.clicks(ll_person2).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            if (selectPersonList.size()>=2){
                for (int i=0;i<mDataList.size();i++){
                    if (ObjUtil.isNotEmpty(mDataList.get(i))&&StringUtil.isNotEmpty(selectPersonList.get(1).getUserName())&&selectPersonList.get(1).getUserName().equalsIgnoreCase(mDataList.get(i).getUserName())){
                        mDataList.get(i).setSelect(false);
                        adapter.notifyItemChanged(i);
                    }
                }
                selectPersonList.remove(1);
                notifySelectPersonLayout();
            }
        }));
        // Same removal for slot 3 (pick index 2), which needs three picks to exist.
        bindSubscription(RxView.clicks(ll_person3).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            if (selectPersonList.size()>=3){
                for (int i=0;i<mDataList.size();i++){
                    if (ObjUtil.isNotEmpty(mDataList.get(i))&&StringUtil.isNotEmpty(selectPersonList.get(2).getUserName())&&selectPersonList.get(2).getUserName().equalsIgnoreCase(mDataList.get(i).getUserName())){
                        mDataList.get(i).setSelect(false);
                        adapter.notifyItemChanged(i);
                    }
                }
                selectPersonList.remove(2);
                notifySelectPersonLayout();
            }
        }));
        //跳转到添加人员界面
        iv_empty.setOnClickListener(view -> {
            // Only users whose cached role id is "1" or "2" can open the add screen from the empty
            // view; other users get a toast.
            if ("1".equalsIgnoreCase(UserInfoCache.getMyUserInfo().getRoleId())||"2".equalsIgnoreCase(UserInfoCache.getMyUserInfo().getRoleId())) {
                startActivity(new Intent(this, AddAnquanyuanActivity.class));
            }else {
                ToastUtils.showShort(this,"您没有权限添加人员");
            }
        });




    }
    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // Each row is inflated with parent and attachToRoot false, so the RecyclerView does the
        // attaching; the holder shares mDataList for its positions.
        View view =LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_anquanyuan_item, parent,false);
        viewholder = new AnquanyuanViewHolder(view,mDataList,this);
        viewholder.setOnItemListener(new AnquanyuanViewHolder.OnItemClickListener() {
            @Override
            public void onClick(View v, int position, AnquanyuanBean rowsBean) {
                // A row whose id equals the logged-in user's id cannot be picked; nothing changes.
                if (rowsBean.getId().equalsIgnoreCase(UserInfoCache.getMyUserInfo().getId())){
                    ToastUtils.showShort(AnquanYuanActivity.this,"不能选择自己进行通话");
                    return;
                }
                // Tapping a selected row toggles it off and drops every pick with the same user
                // name, ignoring case.
                if (rowsBean.isSelect()){
                    rowsBean.setSelect(false);
                    for (int i=0;i<selectPersonList.size();i++){
                        if (StringUtil.isNotEmpty(selectPersonList.get(i).getUserName())&&selectPersonList.get(i).getUserName().equalsIgnoreCase(rowsBean.getUserName())){
                            selectPersonList.remove(i);
                        }
                    }
                }else {
                    // The three-pick cap applies only when adding; deselecting is always allowed.
                    if (selectPersonList.size()>=3){
                        ToastUtils.showShort(AnquanYuanActivity.this,"最多只能选择三个人员进行通话");
                        return;
                    }
                    // The user name may already be picked, for example through an external invite.
                    // In that case the row is just marked selected so it matches the slots, and no
                    // duplicate is added.
                    for (int i=0;i<selectPersonList.size();i++){
                        if (StringUtil.isNotEmpty(selectPersonList.get(i).getUserName())&&selectPersonList.get(i).getUserName().equalsIgnoreCase(rowsBean.getUserName())){
                            ToastUtils.showShort(AnquanYuanActivity.this,"已经添加通话，不能重复添加");
                            //这么设置是为了同步显示UI
                            rowsBean.setSelect(true);
                            adapter.notifyItemChanged(position);
                            return;
                        }
                    }
                    rowsBean.setSelect(true);
                    // Picks made from this list are stored with the out-of-company flag false, so
                    // their slot icon is the list_img_videoimg one.
                    selectPersonList.add(new AnquanyuanSelectBean(rowsBean.getUserName(),rowsBean.getContacts(),false));
                }
                notifySelectPersonLayout();
                adapter.notifyItemChanged(position);
            }

            @Override
            public void onPhoneClick(View v, int position, AnquanyuanBean rowsBean) {
                //打开拨号界面
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + rowsBean.getPhone()));
                // Opens the dialer prefilled with the row's phone number through a tel: URI; the
                // user still has to place the call.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        return viewholder;
    }

    /**
     * Uses ObjUtil.isEmpty on the cached user info as the logged-out test.
     */
    private void confirmLoginStatus() {
        if (ObjUtil.isEmpty(UserInfoCache.getMyUserInfo())) {
            ToastUtils.showShort(this, this.getResources().getString(R.string.show_login_expire));
            LogoutHelper.logout(this,false);
            return;
        }
    }

    /**
     * type 1 is a refresh from page 1 and type 2 is a load-more page; the string t is expected to
     * be a JSON array of person objects.
     */
    @Override
    public void requestDataSuccese(String t, int type) {
        hideProgressDialog();
        recycler.onRefreshCompleted();
        isShowEmptyView(false);
        if (type == 1) {
            mDataList.clear();
            // Clears the picks as well, so on a refresh the matching loop below finds no picks and
            // no row starts selected.
            initSelectPersonLayout();
        }
        //解析数据
        JSONArray jsonarray = null;
        try {
            jsonarray = new JSONArray(t);
            for (int i=0;i<jsonarray.length();i++){
                JSONObject jsonObject = jsonarray.getJSONObject(i);
                AnquanyuanBean anquanyuanBean = mGson.fromJson(jsonObject.toString(),AnquanyuanBean.class);
                // Marks a freshly parsed row selected when its user name matches any pick, so
                // pages loaded later agree with the slots.
                for (int j=0;j<selectPersonList.size();j++){
                    if (ObjUtil.isNotEmpty(anquanyuanBean)&&StringUtil.isNotEmpty(anquanyuanBean.getUserName())&&ObjUtil.isNotEmpty(selectPersonList.get(j))&&anquanyuanBean.getUserName().equalsIgnoreCase(selectPersonList.get(j).getUserName())){
                        anquanyuanBean.setSelect(true);
                        break;
                    }
                }
                mDataList.add(anquanyuanBean);
            }
            // A page of fewer than 15 rows is treated as the last one. For example, 15 rows keep
            // load-more on, while 14 turn it off and, on a load-more, show a toast.
            if (jsonarray.length()==0||jsonarray.length()<15){
                recycler.enableLoadMore(false);
                if (type == 2) {
                    ToastUtils.showShort(this, "没有更多人员了...");
                }
            } else {
                recycler.enableLoadMore(true);
            }
            adapter.notifyDataSetChanged();
            if (mDataList.size() == 0) {
                isShowEmptyView(true, "添加成员", R.drawable.home_btn_add_safety_normal);
            }
        } catch (JSONException e) {
            // A parse failure goes to the failure path with the same type, so a bad refresh also
            // empties the list.
            requestDataFaile("解析错误",type);
            e.printStackTrace();
        }

    }

    /**
     * A failed refresh clears the rows and shows the error; a failed load-more turns off further
     * paging.
     */
    @Override
    public void requestDataFaile(String error, int type) {
        hideProgressDialog();
        recycler.onRefreshCompleted();
        if (type == 1) {
            mDataList.clear();
            adapter.notifyDataSetChanged();
            ToastUtils.showShort(this, error);
        }
        if (type == 2) {
            recycler.enableLoadMore(false);
            ToastUtils.showShort(this, "没有更多人员了...");
        }
        // With no rows left, the empty view with the add prompt is shown and the picks are reset.
        if (ObjUtil.isEmpty(mDataList)|| mDataList.size() == 0) {
            isShowEmptyView(true, "添加成员", R.drawable.home_btn_add_safety_normal);
            initSelectPersonLayout();

        } else {
            isShowEmptyView(false);
        }
    }
    /**
     * Resets to the no-pick state: clears the list, hides the header and all three slots, shows
     * the hint text, and sets ll_invite to non-clickable.
     */
    private void initSelectPersonLayout() {
        selectPersonList.clear();
        showOrHideHeader(false);
        tv_choose.setVisibility(View.VISIBLE);
        ll_person1.setVisibility(View.GONE);
        ll_person2.setVisibility(View.GONE);
        ll_person3.setVisibility(View.GONE);
        iv_invite.setImageResource(R.drawable.list_btn_video_normal);
        ll_invite.setClickable(false);
    }
    private void showOrHideHeader(boolean isShow) {
        if (isShow){
            fl_invitee_other.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.VISIBLE);
            view_line2.setVisibility(View.VISIBLE);
            ll_person.setVisibility(View.VISIBLE);
        }else {
            fl_invitee_other.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            view_line2.setVisibility(View.GONE);
            ll_person.setVisibility(View.GONE);
        }

    }

    /**
     * Redraws the slots from the pick count. With 1 or 2 picks, the unused slots are INVISIBLE
     * rather than GONE, so the used slots keep their positions. The final branch reads indexes 0
     * to 2 and therefore relies on the list holding exactly three picks.
     */
    public void notifySelectPersonLayout(){
        if (selectPersonList.size()==0) {
            initSelectPersonLayout();
        }
        else if (selectPersonList.size()==1){
            showOrHideHeader(true);
            tv_choose.setVisibility(View.GONE);
            ll_person1.setVisibility(View.VISIBLE);
            ll_person2.setVisibility(View.INVISIBLE);
            ll_person3.setVisibility(View.INVISIBLE);
            ll_invite.setClickable(true);
            tv_person1.setText(selectPersonList.get(0).getContrct());
            // Picks flagged as out of company get the list_img_txlsimg icon; the others get
            // list_img_videoimg.
            if (selectPersonList.get(0).getIsOutCompany()){
                iv_person1.setImageResource(R.drawable.list_img_txlsimg_normal);
            }
            else {
                iv_person1.setImageResource(R.drawable.list_img_videoimg_normal);
            }
            iv_invite.setImageResource(R.drawable.list_btn_video_selected);
        }
        else if (selectPersonList.size()==2){
            showOrHideHeader(true);
            tv_choose.setVisibility(View.GONE);
            ll_person1.setVisibility(View.VISIBLE);
            ll_person2.setVisibility(View.VISIBLE);
            ll_person3.setVisibility(View.INVISIBLE);
            ll_invite.setClickable(true);
            tv_person1.setText(selectPersonList.get(0).getContrct());
            tv_person2.setText(selectPersonList.get(1).getContrct());
            if (selectPersonList.get(0).getIsOutCompany()){
                iv_person1.setImageResource(R.drawable.list_img_txlsimg_normal);
            }
            else {
                iv_person1.setImageResource(R.drawable.list_img_videoimg_normal);
            }
            if (selectPersonList.get(1).getIsOutCompany()){
                iv_person2.setImageResource(R.drawable.list_img_txlsimg_normal);
            }
            else {
                iv_person2.setImageResource(R.drawable.list_img_videoimg_normal);
            }
            iv_invite.setImageResource(R.drawable.list_btn_video_selected);
        }
        else {
            showOrHideHeader(true);
            tv_choose.setVisibility(View.GONE);
            ll_person1.setVisibility(View.VISIBLE);
            ll_person2.setVisibility(View.VISIBLE);
            ll_person3.setVisibility(View.VISIBLE);
            ll_invite.setClickable(true);
            tv_person1.setText(selectPersonList.get(0).getContrct());
            tv_person2.setText(selectPersonList.get(1).getContrct());
            tv_person3.setText(selectPersonList.get(2).getContrct());
            if (selectPersonList.get(0).getIsOutCompany()){
                iv_person1.setImageResource(R.drawable.list_img_txlsimg_normal);
            }
            else {
                iv_person1.setImageResource(R.drawable.list_img_videoimg_normal);
            }
            if (selectPersonList.get(1).getIsOutCompany()){
                iv_person2.setImageResource(R.drawable.list_img_txlsimg_normal);
            }
            else {
                iv_person2.setImageResource(R.drawable.list_img_videoimg_normal);
            }
            if (selectPersonList.get(2).getIsOutCompany()){
                iv_person3.setImageResource(R.drawable.list_img_txlsimg_normal);
            }
            else {
                iv_person3.setImageResource(R.drawable.list_img_videoimg_normal);
            }
            iv_invite.setImageResource(R.drawable.list_btn_video_selected);
        }
    }

    @Override
    public void onRefresh(int type) {
        // Guards against the base class not having created the list yet, before any request is
        // made.
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }

        if (type == 1) {
            page = 1;
        }
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo())&& StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getId())){
            // page++ sends the current value and then advances it: a refresh sends 1 and the next
            // load-more sends 2. Without a cached user id, no request is sent.
            getPresenter().requestDatas(UserInfoCache.getMyUserInfo().getId(),page++,"",type);
        }

    }
}
