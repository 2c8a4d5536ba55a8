/*
 * Shows a paged list of safety staff and lets the user pick people for a video call. onRefresh
 * asks the presenter for a page, and requestDataSuccese or requestDataFaile fill mDataList and
 * update the adapter. selectPersonList is the shared selection state: row clicks, the
 * InvitationOtherEvent bus event and the three header slots add or remove entries. Each change is
 * mirrored into the rows' select flags and, through notifySelectPersonLayout, into the header
 * slots. The invite button passes the selection on to LiveModeChooseActivity, while row clicks and
 * the other-invite button refuse a fourth person.
 */
package com.almevel.klt.feature.main.fragment;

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
import com.almevel.klt.base.list.BaseListFragment;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.AnquanyuanBean;
import com.almevel.klt.data.bean.AnquanyuanSelectBean;
import com.almevel.klt.data.bean.event.AddAnquanyuanEvent;
import com.almevel.klt.data.bean.event.InvitationOtherEvent;
import com.almevel.klt.feature.account.activity.AddAnquanyuanActivity;
import com.almevel.klt.feature.auchor.activity.LiveModeChooseActivity;
import com.almevel.klt.feature.main.HomeFragmentContract;
import com.almevel.klt.feature.main.activity.AllInvitationAcvitity;
import com.almevel.klt.feature.main.activity.InvitationOtherActicity;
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
 * 安全员-列表界面
 */
public class AnquanyuanFragment2 extends BaseListFragment<AnquanyuanBean, AnquanyuanFragmentPresenter>
          implements HomeFragmentContract.IAnquanyuanView{
   @Bind(R.id.tv_person1)  TextView tv_person1;
   @Bind(R.id.tv_person2)  TextView tv_person2;
   @Bind(R.id.tv_person3)  TextView tv_person3;
   @Bind(R.id.iv_person1)  ImageView iv_person1;
   @Bind(R.id.iv_person2)  ImageView iv_person2;
   @Bind(R.id.iv_person3)  ImageView iv_person3;
   @Bind(R.id.ll_person1)  LinearLayout ll_person1;
   @Bind(R.id.ll_person2)  LinearLayout ll_person2;
   @Bind(R.id.ll_person3)  LinearLayout ll_person3;
   @Bind(R.id.ll_invite)   LinearLayout ll_invite;
   @Bind(R.id.iv_invite)   ImageView  iv_invite;
   @Bind(R.id.ibtn_invitee_other)   TextView ibtn_invitee_other;
   @Bind(R.id.tv_get_room_list)   TextView tv_get_room_list;
   @Bind(R.id.tv_choose)   TextView tv_choose;
   @Bind(R.id.fl_invitee_other)   TextView fl_invitee_other;
   @Bind(R.id.view_line)   View view_line;
   @Bind(R.id.view_line2)  View view_line2;
   @Bind(R.id.ll_person)   LinearLayout ll_person;
        /**
         * Replaced on every getViewHolder call, so it refers only to the most recently created row
         * holder.
         */
        AnquanyuanViewHolder viewholder;          //列表条目的ViewHolder


   /**
    * Order matters: indexes 0, 1 and 2 are shown in header slots ll_person1, ll_person2 and
    * ll_person3. Entries are matched against list rows by user name, ignoring case.
    */
   private ArrayList<AnquanyuanSelectBean> selectPersonList = new ArrayList<>();  //被选中的人员列表
   private Gson mGson;                       //gson对象
   /**
    * Page number for the next request. onRefresh sends the current value and then increments it,
    * and a refresh resets it to 1 first.
    */
   private int page=1;                       //代表当前在第几页

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_anquanyuan2, container, false);
    }

    @Nullable
    @Override
    protected AnquanyuanFragmentPresenter createPresenter() {
        return new AnquanyuanFragmentPresenter(getActivity());
    }

    @Override
    public void initUIAndListener(View view) {
        super.initUIAndListener(view);
        // Created before the first load, because requestDataSuccese parses every row with it.
        mGson = new Gson();
        // If no cached user info exists, this shows the expiry toast and logs out; the rest of the
        // setup below still runs.
        confirmLoginStatus();  //再次检查一下登录状态

        // Puts the list into its refreshing state on first display.
        recycler.setRefreshing();

        //添加安全员之后 这里需要更新
        bindSubscription(RxBusUtil.getInstance().toObserverable().compose(this.<Object>bindToLifecycle())
                .subscribe(obj -> {
                    // Any AddAnquanyuanEvent posted on the shared bus reloads the list.
                    // bindToLifecycle ends the subscription together with the fragment's
                    // lifecycle.
                    if (obj instanceof AddAnquanyuanEvent){
                        recycler.setRefreshing();
                    }
                }));

        //邀请安全员接受到的广播
        bindSubscription(RxBusUtil.getInstance().toObserverable().compose(this.<Object>bindToLifecycle())
                .subscribe(obj -> {
                    if (obj instanceof InvitationOtherEvent){
                        InvitationOtherEvent event=(InvitationOtherEvent)obj;
                        // The bean comes in through the bus and is appended as is. The header is
                        // redrawn before the matching row is updated.
                        if (ObjUtil.isNotEmpty(event.getAnquanyuanSelectBean())){
                               selectPersonList.add(event.getAnquanyuanSelectBean());
                               notifySelectPersonLayout();
                               for (int i = 0; i < mDataList.size(); i++) {
                                 // Marks only the first row whose user name equals the new
                                 // entry's, ignoring case; return then leaves the lambda. An entry
                                 // with an empty user name marks no row.
                                 if (StringUtil.isNotEmpty(event.getAnquanyuanSelectBean().getUserName())&&(event.getAnquanyuanSelectBean().getUserName().equalsIgnoreCase(mDataList.get(i).getUserName()))){
                                    mDataList.get(i).setSelect(true);
                                     adapter.notifyItemChanged(i);
                                     return;
                                 }
                               }
                        }
                    }
                }));

        //邀请
          bindSubscription(RxView.clicks(ll_invite).throttleFirst(1, TimeUnit.SECONDS).subscribe(clicked -> {
             // Example: selected names "a" and "b" give "user_a,user_b", with no comma after the
             // last entry. throttleFirst drops any further clicks within one second of an accepted
             // one.
             StringBuffer buffer=new StringBuffer();
              for (int i = 0; i < selectPersonList.size(); i++) { //格式为 user_用户名，以逗号分隔
                  buffer.append("user_"+selectPersonList.get(i).getUserName());
                   if (i!=selectPersonList.size()-1)buffer.append(",");
              }
              Logger.e("我得到的userNames是"+buffer.toString()+"传过去的是datas"+selectPersonList.toString());
              // Passes both the joined name string and the selection list itself to the next
              // screen.
              LiveModeChooseActivity.start(getContext(),true,buffer.toString(),selectPersonList);
          }));

        //其他人员邀请
        bindSubscription(RxView.clicks(ibtn_invitee_other).throttleFirst(1, TimeUnit.SECONDS).subscribe(clicked -> {
           // Three is the limit here. With fewer people chosen, the current list is sent along
           // under the key selectpersonlist, together with a title and an invite flag.
           if (selectPersonList.size()>=3){
               ToastUtils.showShort(getContext(),"最多只能选择三个人员进行通话");
           }else {
               Intent intent=new Intent(getActivity(),InvitationOtherActicity.class);
                        intent.putExtra("selectpersonlist",selectPersonList);
                        intent.putExtra("title","临时邀请");
                        intent.putExtra("invite","1");
                        startActivity(intent);
           }
        }));
        //历史邀请人员列表
        bindSubscription(RxView.clicks(tv_get_room_list).throttleFirst(1, TimeUnit.SECONDS).subscribe(clicked -> {
            startActivity(new Intent(getActivity(), AllInvitationAcvitity.class));
        }));

        //移除第一个预选
        bindSubscription(RxView.clicks(ll_person1).throttleFirst(1, TimeUnit.SECONDS).subscribe(clicked -> {
            // The size guard keeps slot 1 from acting when nothing is selected. Every row whose
            // user name matches entry 0 is unselected and redrawn before the entry is removed,
            // because the loop reads the name from that entry.
            if (this.selectPersonList.size()>=1){
                for (int i = 0; i < mDataList.size(); i++) {
                     if (ObjUtil.isNotEmpty(mDataList.get(i))) {
                      if (StringUtil.isNotEmpty(selectPersonList.get(0).getUserName())&&selectPersonList.get(0).getUserName().equalsIgnoreCase(mDataList.get(i).getUserName())){  //如果是被选中的
                             mDataList.get(i).setSelect(false);
                          adapter.notifyItemChanged(i);
                         }
                          }
                    }
                 selectPersonList.remove(0);
                notifySelectPersonLayout();
            }
        }));
        //移除第二个预选
        bindSubscription(RxView.clicks(ll_person2).throttleFirst(1, TimeUnit.SECONDS).subscribe(clicked -> {
            // Works like slot 1 but for index 1. After the removal, a former third entry moves to
            // index 1 and the redraw shows it in slot 2.
            if (this.selectPersonList.size()>=2){
                for (int i = 0; i < mDataList.size(); i++) {
                    if (ObjUtil.isNotEmpty(mDataList.get(i))) {
                        if (StringUtil.isNotEmpty(selectPersonList.get(1).getUserName())&&selectPersonList.get(1).getUserName().equalsIgnoreCase(mDataList.get(i).getUserName())){  //如果是被选中的
                            mDataList.get(i).setSelect(false);
                            adapter.notifyItemChanged(i);
                        }
                    }
                }
                selectPersonList.remove(1);
                notifySelectPersonLayout();
            }
        }));
        //移除第三个预选
        bindSubscription(RxView.clicks(ll_person3).throttleFirst(1, TimeUnit.SECONDS).subscribe(clicked -> {
            // Same pattern for index 2, the last slot the header shows.
            if (this.selectPersonList.size()>=3){
                for (int i = 0; i < mDataList.size(); i++) {
                    if (ObjUtil.isNotEmpty(mDataList.get(i))) {
                        if (StringUtil.isNotEmpty(selectPersonList.get(2).getUserName())&&selectPersonList.get(2).getUserName().equalsIgnoreCase(mDataList.get(i).getUserName())){  //如果是被选中的
                            mDataList.get(i).setSelect(false);
                            adapter.notifyItemChanged(i);
                        }
                    }
                }
                selectPersonList.remove(2);
                notifySelectPersonLayout();
            }
        }));
        //界面无数据时的 按钮点击监听
        iv_empty.setOnClickListener(v->{
            //角色为1或2时才可以添加人员，否则提示没权限
            if ("1".equalsIgnoreCase(UserInfoCache.getMyUserInfo().getRoleId())){
                startActivity(new Intent(getActivity(),AddAnquanyuanActivity.class));
            }else if ("2".equalsIgnoreCase(UserInfoCache.getMyUserInfo().getRoleId())){
                startActivity(new Intent(getActivity(),AddAnquanyuanActivity.class));
            }else  ToastUtils.showShort(getActivity(),"您没有权限添加人员");
        });
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_anquanyuan_item, parent, false);
         // Each holder receives the same mDataList the fragment fills. A row's select flag changed
         // below shows after notifyItemChanged for that position.
         viewholder = new AnquanyuanViewHolder(view,mDataList,getActivity());
         viewholder.setOnItemListener(new AnquanyuanViewHolder.OnItemClickListener() {
            @Override
            public void onClick(View view, int position, AnquanyuanBean bean) {
                // Compares by id, so choosing oneself is refused before any selection state
                // changes.
                if (bean.getId().equalsIgnoreCase(UserInfoCache.getMyUserInfo().getId())){
                    ToastUtils.showShort(getContext(),"不能选择自己进行通话");
                    return;
                }
                // A selected row is unselected, and selection entries with its user name are
                // removed. The header and the row are redrawn after the branch.
                if (bean.isSelect()){
                    bean.setSelect(false);
                   for (int i = 0; i < selectPersonList.size(); i++) {
                     if (StringUtil.isNotEmpty(selectPersonList.get(i).getUserName())&&selectPersonList.get(i).getUserName().equalsIgnoreCase(bean.getUserName())){
                          selectPersonList.remove(i);
                     }
                   }
                }else {
                    // The cap is checked before the duplicate check, so with three people already
                    // chosen, even a duplicate gets the limit toast.
                    if (selectPersonList.size()>=3){
                        ToastUtils.showShort(getContext(),"最多只能选择三个人员进行通话");
                        return;
                    }
                    // If an entry with this user name already exists, the row is only marked
                    // selected again and redrawn, and nothing is added.
                    for (int i = 0; i < selectPersonList.size(); i++) {
                        if (StringUtil.isNotEmpty(selectPersonList.get(i).getUserName())&&selectPersonList.get(i).getUserName().equalsIgnoreCase(bean.getUserName())) {
                            ToastUtils.showShort(getContext(), "已经添加通话，不能重复添加");
                            bean.setSelect(true);
                            adapter.notifyItemChanged(position);
                            return;
                        }
                    }
                    bean.setSelect(true);
                    selectPersonList.add(new AnquanyuanSelectBean(bean.getUserName(),bean.getContacts(),false));

                }
                // Both paths that reach this line changed the selection, so the header slots and
                // this row are redrawn.
                notifySelectPersonLayout();
                adapter.notifyItemChanged(position);
            }

            @Override
            public void onPhoneClick(View view, int position, AnquanyuanBean bean) {
                // ACTION_DIAL only opens the dialer with the number filled in; it does not place
                // the call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + bean.getPhone()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        return viewholder;
    }

    @Override
    public void handlerIntent(Bundle bundle) {

    }

    /**
     * 再次检查一下登录状态
     */
    private void confirmLoginStatus() {
        // Login counts as lost only when no cached user info object exists at all.
        if (ObjUtil.isEmpty(UserInfoCache.getMyUserInfo())) {
            ToastUtils.showShort(getActivity(), getResources().getString(R.string.show_login_expire));
            LogoutHelper.logout(getActivity(), false);
        }
    }
    /**
     *  请求成功之后的 回调
     */
    @Override
    public void requestDataSuccese(String json, int loadType) {
        hideProgressDialog();    //关闭加载
        recycler.onRefreshCompleted();
        isShowEmptyView(false);  //主动显示出数据列表
        // loadType 1 is a refresh and 2 loads the next page. A refresh drops the old rows and
        // resets the selection, so the marking loop below finds matches only on pages loaded
        // later.
        if (loadType==1){
            mDataList.clear();
            initSelectPersonLayout();
        }
        try {
            JSONArray array=new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject=array.getJSONObject(i);
                // Each element is re-serialized and parsed into an AnquanyuanBean. A row whose
                // user name equals any selected entry's, ignoring case, is marked selected before
                // it is added.
                AnquanyuanBean bean=mGson.fromJson(jsonObject.toString(),AnquanyuanBean.class);
                for (int j = 0; j < selectPersonList.size(); j++) {
                    if (ObjUtil.isNotEmpty(bean)&&StringUtil.isNotEmpty(bean.getUserName())&&(ObjUtil.isNotEmpty(selectPersonList.get(j))&&bean.getUserName().equalsIgnoreCase(selectPersonList.get(j).getUserName()))){
                       bean.setSelect(true);
                       break;
                    }
                }
                mDataList.add(bean);
            }
            // Pages hold 15 rows, so 15 or more keeps load-more on and fewer means this was the
            // last page. Example: a second page of 7 rows turns load-more off and shows the
            // no-more toast.
            if (array.length()==0||array.length()<15)  {  //没有数据 或者是最后一页
                recycler.enableLoadMore(false);
                if (loadType==2)ToastUtils.showShort(getActivity(),"没有更多人员了...");
            }else {
                recycler.enableLoadMore(true);
            }
            adapter.notifyDataSetChanged();
            // Checked after the adapter update, so an empty refresh result shows the add-member
            // prompt instead of a blank list.
            if (mDataList.size() == 0) {
                isShowEmptyView(true,"添加成员",R.drawable.home_btn_add_safety_normal);
            }
        } catch (JSONException e) {
            // Rows parsed before the bad element stay in mDataList; the failure path clears them
            // only for a refresh.
            requestDataFaile("解析错误",loadType);
            e.printStackTrace();
        }

    }

    /**
     * 请求失败之后的回调
     */
    @Override
    public void requestDataFaile(String errorMsg, int loadType) {
        hideProgressDialog();
        recycler.onRefreshCompleted();
        // A failed refresh empties the list and shows the given message. A failed next page turns
        // load-more off and shows the no-more text instead.
        if (loadType==1){
            mDataList.clear();
            adapter.notifyDataSetChanged();
            ToastUtils.showShort(getActivity(),errorMsg);
        }
        if (loadType==2){
            recycler.enableLoadMore(false);
            ToastUtils.showShort(getActivity(),"没有更多人员了...");
        }

        // For either load type, an empty list shows the add-member prompt and resets the
        // selection.
        if(ObjUtil.isNotEmpty(mDataList)&&mDataList.size()!=0){
            isShowEmptyView(false);
        }else {
            isShowEmptyView(true,"添加成员",R.drawable.home_btn_add_safety_normal);
            initSelectPersonLayout();
        }
    }

    /**
     * 初始化预选人员容器
     */
    private void initSelectPersonLayout() {
        // Returns to the no-selection state: header hidden, prompt text shown, all three slots
        // GONE, and the invite icon greyed and unclickable, so an empty selection cannot be sent.
        selectPersonList.clear();
        showOrHideHeader(false);
        tv_choose.setVisibility(View.VISIBLE);
        ll_person1.setVisibility(View.GONE);
        ll_person2.setVisibility(View.GONE);
        ll_person3.setVisibility(View.GONE);
        iv_invite.setImageResource(R.drawable.list_btn_video_normal);
        ll_invite.setClickable(false);

    }

    /**
     * 预选人员容器是否 可见
     */
    private void showOrHideHeader(boolean isShow) {
         // fl_invitee_other, both divider lines and the slot row always change visibility
         // together.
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
     * 刷新预选人员列表
     */
    public void notifySelectPersonLayout() {
        // Slots beyond the selection size are INVISIBLE rather than GONE, so the filled slots keep
        // their positions in the row. Any size above two falls into the last branch, which reads
        // only entries 0 to 2.
        if(selectPersonList.size()==0){    //目前没有选中人员的情况
            initSelectPersonLayout();
        }else if(selectPersonList.size()==1) {
            showOrHideHeader(true);
            tv_choose.setVisibility(View.GONE);
            ll_person1.setVisibility(View.VISIBLE);
            ll_person2.setVisibility(View.INVISIBLE);
            ll_person3.setVisibility(View.INVISIBLE);
            ll_invite.setClickable(true);
            // Each slot's label comes from getContrct, and its icon is one of two drawables chosen
            // by getIsOutCompany.
            tv_person1.setText(selectPersonList.get(0).getContrct());
            if (selectPersonList.get(0).getIsOutCompany()){ //是否是企业外人员
                iv_person1.setImageResource(R.drawable.list_img_txlsimg_normal);
            }else {
                iv_person1.setImageResource(R.drawable.list_img_videoimg_normal);
            }
            // The highlighted invite icon goes together with ll_invite becoming clickable once
            // anyone is selected.
            iv_invite.setImageResource(R.drawable.list_btn_video_selected);
        }else if(selectPersonList.size()==2){
            showOrHideHeader(true);
            tv_choose.setVisibility(View.GONE);
            ll_person1.setVisibility(View.VISIBLE);
            ll_person2.setVisibility(View.VISIBLE);
            ll_person3.setVisibility(View.INVISIBLE);
            ll_invite.setClickable(true);
            tv_person1.setText(selectPersonList.get(0).getContrct());
            tv_person2.setText(selectPersonList.get(1).getContrct());
            if (selectPersonList.get(0).getIsOutCompany()){ //是否是企业外人员
                iv_person1.setImageResource(R.drawable.list_img_txlsimg_normal);
            }else {
                iv_person1.setImageResource(R.drawable.list_img_videoimg_normal);
            }
            if (selectPersonList.get(1).getIsOutCompany()){ //是否是企业外人员
                iv_person2.setImageResource(R.drawable.list_img_txlsimg_normal);
            }else {
                iv_person2.setImageResource(R.drawable.list_img_videoimg_normal);
            }
            iv_invite.setImageResource(R.drawable.list_btn_video_selected);
        }else{
            showOrHideHeader(true);
            tv_choose.setVisibility(View.GONE);
            ll_person1.setVisibility(View.VISIBLE);
            ll_person2.setVisibility(View.VISIBLE);
            ll_person3.setVisibility(View.VISIBLE);
            ll_invite.setClickable(true);
            tv_person1.setText(selectPersonList.get(0).getContrct());
            tv_person2.setText(selectPersonList.get(1).getContrct());
            tv_person3.setText(selectPersonList.get(2).getContrct());
            if (selectPersonList.get(0).getIsOutCompany()){ //是否是企业外人员
                iv_person1.setImageResource(R.drawable.list_img_txlsimg_normal);
            }else {
                iv_person1.setImageResource(R.drawable.list_img_videoimg_normal);
            }
            if (selectPersonList.get(1).getIsOutCompany()){ //是否是企业外人员
                iv_person2.setImageResource(R.drawable.list_img_txlsimg_normal);
            }else {
                iv_person2.setImageResource(R.drawable.list_img_videoimg_normal);
            }
            if (selectPersonList.get(2).getIsOutCompany()){ //是否是企业外人员
                iv_person3.setImageResource(R.drawable.list_img_txlsimg_normal);
            }else {
                iv_person3.setImageResource(R.drawable.list_img_videoimg_normal);
            }
            iv_invite.setImageResource(R.drawable.list_btn_video_selected);
        }
    }

    @Override
    public void onRefresh(int loadType) {
        // Creates the list if it does not exist yet, so the response handlers can always clear it
        // and add to it.
        if (mDataList==null){
            mDataList=new ArrayList<>();
        }
        if (loadType==1){
            page=1;
        }
        // The post-increment sends the current page and then advances it: a refresh sends 1 and
        // leaves 2 for the next load. Without a cached user id, no request is made.
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo())&&StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getId())){
           getPresenter().requestDatas(UserInfoCache.getMyUserInfo().getId(),page++,"",loadType);
        }
    }
}
