/*
 * Drives the home screen. It shows a banner carousel, a grid of up to six function menus, and a
 * flipper of the user's newest messages. Setup runs in initUIAndListener: it first checks that a
 * user with a role is cached, then asks the presenter for the home data and opens a live Realm
 * query on that user's messages. The presenter reports back through requestDataSuccese or
 * requestDataFaile, which parse the JSON into mHomeBean and fill the banner and the grid. A tap on
 * a grid cell looks up the same index in mHomeBean and passes that menu to setDate, which picks
 * the screen to open from its isHtml flag and menuType. Realm changes rebuild datas and redraw the
 * flipper through initVFView.
 */
package com.almevel.klt.feature.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Bind;

import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseFragment;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.HomeBean;
import com.almevel.klt.data.bean.MessageBean;
import com.almevel.klt.data.bean.UserInfo;
import com.almevel.klt.data.bean.dao.MessageDao;
import com.almevel.klt.data.bean.event.MessageShowEvent;
import com.almevel.klt.feature.account.activity.HelpActivity;
import com.almevel.klt.feature.alarmseting.activity.AlarmSetListActivity;
import com.almevel.klt.feature.attendanceNew.activity.NewTimeCardActivity;
import com.almevel.klt.feature.browser.BrowserActivity;
import com.almevel.klt.feature.browser.BrowserLandActivity;
import com.almevel.klt.feature.document.activity.DocumentmanagementActivity;
import com.almevel.klt.feature.educationtrain.activity.EducationTrainListActivity;
import com.almevel.klt.feature.engineering.activity.ProjectListActivity;
import com.almevel.klt.feature.eventHandling.activity.EventListActivity;
import com.almevel.klt.feature.hwlighting.activity.LightingActivity;
import com.almevel.klt.feature.main.HomeFragmentContract;
import com.almevel.klt.feature.main.activity.ModuleActivity;
import com.almevel.klt.feature.main.activity.NewAllInvitationActivity;
import com.almevel.klt.feature.main.adapter.HomeModuleAdapter;
import com.almevel.klt.feature.main.model.MenuData;
import com.almevel.klt.feature.main.presenter.HomePresenter;
import com.almevel.klt.feature.orientation.activity.MapOrientationActivity;
import com.almevel.klt.feature.power.activity.Powerdistribution;
import com.almevel.klt.feature.safeaccident.activity.SafetyconstructionActivity;
import com.almevel.klt.feature.safelog.activity.SafetylogconstructionActivity;
import com.almevel.klt.feature.safeschedule.activity.ProjectscheduleListActivity;
import com.almevel.klt.feature.statement.activity.StatementActivity;
import com.almevel.klt.feature.vehiclemanagement.activity.VehicleManagmentActivity;
import com.almevel.klt.feature.videoback.activity.RecordListActivity;
import com.almevel.klt.feature.workticket.activity.WorkticketconstructionActivity;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.RelativeDateFormat;
import com.almevel.klt.util.ScreenUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.logoututil.LogoutHelper;
import com.almevel.klt.util.rxbusutils.RxBusUtil;
import com.almevel.klt.util.sputils.AuthPreferences;
import com.almevel.klt.widget.fresco.KSimpleDraweeView;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * View contract implementation whose layout fields are filled by the generated binder. The
 * presenter comes from createPresenter and is reached through getPresenter.
 */
public class HomeFragment extends BaseFragment<HomeFragmentContract.AHomeFragmentPresenter> implements HomeFragmentContract.IHomeFragmentView {

    @Bind(R.id.mz_banner)
    MZBannerView mz_banner;
    @Bind(R.id.recycler_module)
    RecyclerView recyclerModule;
    @Bind(R.id.view_msg)
    ViewFlipper view_msg;
    @Bind(R.id.rl_moduletitle)
    RelativeLayout rl_moduletitle;
    /**
     * Created in initUIAndListener. It only ever receives the first six menus of the response.
     */
    private HomeModuleAdapter moduleAdapter;
    private Gson mGson;
    /**
     * The last parsed response. The grid click handler reads menus from it by adapter position, so
     * it must stay in step with what the adapter shows.
     */
    private HomeBean mHomeBean;
    private MZHolderCreator mMZHolderCreator;//轮播图的创造者
    /**
     * Kept in a field so the query, and its change listener, is created only once.
     */
    private RealmResults<MessageBean> messageBeanlist;//消息的数据源
    /**
     * Detached copies of the query results, newest first. The list is rebuilt on every change and
     * is the only source initVFView reads.
     */
    private List<MessageBean> datas = new ArrayList<>();
    /**
     * 通过这个回调，把变了的数据拿过来，还是你当前的线程
     */
    private RealmChangeListener<RealmResults<MessageBean>> mRealmChangeListener = new RealmChangeListener<RealmResults<MessageBean>>() {

        @Override
        public void onChange(RealmResults<MessageBean> results) {

            // The list is cleared and refilled rather than patched, so deletions in Realm also
            // disappear from the flipper.
            datas.clear();
            // copyFromRealm turns the managed objects into plain objects, so datas stays readable
            // after the live results change again.
            datas.addAll(MessageDao.getInstance().getRealm().copyFromRealm(results));
            // The listener can fire after the binder has nulled view_msg, so the view is touched
            // only while it is still bound.
            if (ObjUtil.isNotEmpty(view_msg)) {
                if (datas.size() == 0) {
                    view_msg.setVisibility(View.GONE);
                } else {
                    view_msg.setVisibility(View.VISIBLE);
                    initVFView();
                }
            }
        }
    };

    /**
     * 请求数据成功
     */
    @Override
    public void requestDataSuccese(String message) {
        // The dialog is hidden first, so it is dismissed even when parsing fails below.
        hideProgressDialog();
        try {
            mHomeBean = mGson.fromJson(message, HomeBean.class);//来源于Gson依赖
            // When the body parses to null, setPages is skipped but start still runs on whatever
            // pages the banner already has.
            if (ObjUtil.isNotEmpty(mHomeBean)) {
                //设置图片集合
                mz_banner.setPages(mHomeBean.getImage(), mMZHolderCreator);
            }
            //开始播放
            mz_banner.start();
            // All three must be present: the response, its menu list, and the adapter, which is
            // null if setup returned early for a missing user.
            if (ObjUtil.isNotEmpty(mHomeBean) && ObjUtil.isNotEmpty(mHomeBean.getMenus()) && ObjUtil.isNotEmpty(moduleAdapter)) {
                // For example, 9 menus give subList(0, 6), so cells 0 to 5 map to the same indexes
                // in mHomeBean. That is why the click handler can index the full list.
                if (mHomeBean.getMenus().size() > 6) {
                    moduleAdapter.refreshData(mHomeBean.getMenus().subList(0, 6));
                } else {
                    moduleAdapter.refreshData(mHomeBean.getMenus());
                }

            }
        } catch (Exception e) {
            // Any exception from parsing or from filling the views lands here. It reuses the
            // failure path, which hides the dialog again and shows the parse error text.
            requestDataFaile("解析错误");
            e.printStackTrace();
        }
    }

    /**
     * 请求数据失败
     */
    @Override
    public void requestDataFaile(String message) {
        hideProgressDialog();
        ToastUtils.showShort(getActivity(), message);
    }

    /**
     * 获取所登录的账号是否具仓库权限
     * 返回的参数有：
     * <p>
     * warehouseUserId：记录出仓库里使用的RoleUserId
     * <p>
     * role：角色
     */
    @Override
    public void checkInventoryPermissionSuccess(String response) {
        // An empty response, or no cached user, leaves the stored user info unchanged.
        if (StringUtil.isNotEmpty(response)) {
            if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo())) {
                try {
                    // getString throws JSONException when warehouseUserId or role is missing. The
                    // catch below then skips saving.
                    JSONObject object = new JSONObject(response);
                    UserInfo userinfo = UserInfoCache.getMyUserInfo();
                    userinfo.setInventoryUserId(object.getString("warehouseUserId"));
                    userinfo.setInventoryRole(object.getString("role"));
                    // The updated object is written back to the in-memory cache and then persisted
                    // as JSON through AuthPreferences, so both hold the same values.
                    UserInfoCache.setMyUserInfo(userinfo);
                    Gson gson = new Gson();
                    // 保存登录用户信息
                    AuthPreferences.saveUserinfo(gson.toJson(userinfo, UserInfo.class));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 获取所登录的账号是否具仓库权限  失败
     */
    @Override
    public void checkInventoryPermissionFailed(String message) {
        // A failure message equal to "405" is not shown. Any other message is shown as a toast.
        if (!"405".equals(message)) {
            ToastUtils.showShort(getContext(), message);
        }
    }

    /**
     * Pausing here and starting again in onResume stops the banner from scrolling while the
     * fragment is not in the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        //暂停轮播
        mz_banner.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        //开始轮播
        mz_banner.start();
        checkInventoryPermission();

    }

    /**
     * attachToRoot is false because the fragment machinery adds the returned view to the container
     * itself.
     */
    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_homenew, container, false);
    }

    @Nullable
    @Override
    protected HomeFragmentContract.AHomeFragmentPresenter createPresenter() {
        // The presenter receives the hosting activity, so it is created only once the fragment is
        // attached.
        return new HomePresenter(getActivity());
    }


    @Override
    public void initUIAndListener(View mRootView) {
        // Without a cached user or a role id, the user is logged out and setup stops here. The
        // adapter, Gson, the message query and the click streams are then never created.
        if (ObjUtil.isEmpty(UserInfoCache.getMyUserInfo()) || StringUtil.isEmpty(UserInfoCache.getMyUserInfo().getRoleId())) {
            // 清空登录信息
            ToastUtils.showShort(getActivity(), getActivity().getString(R.string.show_login_expire));
            //登出刷新
            LogoutHelper.logout(getActivity(),false);
            return;
        }
        // The dialog is dismissed only by requestDataSuccese or requestDataFaile.
        showProgressDialog();
        // requestDataSuccese parses with this instance, so it must exist before the response can
        // arrive.
        mGson = new Gson();
        //功能模块
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);//参数越大 item分的越小
        recyclerModule.setLayoutManager(gridLayoutManager);
        moduleAdapter = new HomeModuleAdapter(getActivity());
        //点击功能模块
        moduleAdapter.setOnItemClickLitener((itemView, position) -> {
            if (ObjUtil.isNotEmpty(mHomeBean) && ObjUtil.isNotEmpty(mHomeBean.getMenus()) && ObjUtil.isNotEmpty(mHomeBean.getMenus().get(position))) {
                setDate(mHomeBean.getMenus().get(position));
            }
        });
        // The adapter is attached before requesting data. The banner holder creator is assigned
        // just after the request, and requestDataSuccese hands it to setPages, so it must be set
        // before the success callback runs.
        recyclerModule.setAdapter(moduleAdapter);
        //请求数据
        requestData();

        //轮播图
        //创造对象   1图片集合。2创造者MZHolderCreator
        mMZHolderCreator = () -> new BannerViewHolder();

        //消息集合
        if (ObjUtil.isEmpty(messageBeanlist) && ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo())) {
            //因为这里是异步，所以一用这个隐射结果集就会被通知
            messageBeanlist = MessageDao.getInstance().getRealm().where(MessageBean.class)
                    .equalTo("userId", UserInfoCache.getMyUserInfo().getId())
                    .findAllSortedAsync("time", Sort.DESCENDING);

            // The async query has no rows yet when it returns. The listener fills datas once
            // loading finishes and again on every later change for this user's messages.
            messageBeanlist.addChangeListener(mRealmChangeListener);
        }
        // With datas still empty on first setup, this hides the flipper until the change listener
        // shows it.
        initVFView();


        //点击跳到信息页面
        bindSubscription(
                RxView.clicks(view_msg).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
                    // The click only posts a MessageShowEvent on the bus. Whichever subscriber
                    // handles that event opens the message view. throttleFirst drops further taps
                    // for one second after each accepted tap.
                    RxBusUtil.getInstance().send(new MessageShowEvent());
                })
        );

        //点击全部
        bindSubscription(
                RxView.clicks(rl_moduletitle).throttleFirst(1, TimeUnit.SECONDS).subscribe(
                        aVoid -> startActivity(new Intent(getActivity(), ModuleActivity.class))
                )
        );

    }

    @Override
    public void handlerIntent(Bundle bundle) {
    }

    /**
     * 跳转具体页面
     */
    private void setDate(MenuData data) {
        // The intent has no target class yet. Each native case sets the class itself, so an
        // unknown native menuType opens nothing.
        Intent intent = new Intent();
        // Every menu gets its label under "localename". Only branches that start this intent pass
        // it along, so the ztt case and the web default, which use static start helpers, do not.
        intent.putExtra("localename", data.getMenu());//跳转到某一个界面
        // "0" selects a native screen by menuType. Any other isHtml value goes to the web-style
        // switch below.
        if (data.getIsHtml().equals("0")) {//0 原生
            switch (data.getMenuType()) {
                case "gzp":// 工作票
                    intent.setClass(getActivity(), WorkticketconstructionActivity.class);
                    intent.putExtra("type", "2");
                    startActivity(intent);
                    break;
                case "sgyh":// 施工隐患
                    intent.setClass(getActivity(), SafetyconstructionActivity.class);
                    intent.putExtra("type", "1");
                    startActivity(intent);
                    break;
                case "rzgl":// 日志
                    intent.setClass(getActivity(), SafetylogconstructionActivity.class);
                    intent.putExtra("type", "3");
                    startActivity(intent);
                    break;
                // Handled the same way as "rzgl": same activity, same type "3".
                case "aqrz":
                    intent.setClass(getActivity(), SafetylogconstructionActivity.class);
                    intent.putExtra("type", "3");
                    startActivity(intent);
                    break;
                case "cftzd": //安全风险分析
                    intent.setClass(getActivity(), SafetylogconstructionActivity.class);
                    intent.putExtra("type", "4");
                    startActivity(intent);
                    break;
                case "jypx":// 教育培训
                    intent.setClass(getActivity(), EducationTrainListActivity.class);
                    startActivity(intent);
                    break;
                case "kq":// 考勤
                    intent.setClass(getActivity(), NewTimeCardActivity.class);
                    startActivity(intent);
                    break;
                case "sjgl":
                    intent.setClass(getActivity(), EventListActivity.class);
                    startActivity(intent);
                    break;
                case "dtdw":// 地图定位
                    intent.setClass(getActivity(), MapOrientationActivity.class);
                    startActivity(intent);
                    break;
                case "sjbb":// 统计报表
                    intent.setClass(getActivity(), StatementActivity.class);
                    startActivity(intent);
                    break;
                case "aqjd":// 安全节点
                    intent.setClass(getActivity(), ProjectscheduleListActivity.class);//进入到项目列表界面
                    intent.putExtra("type", "1");
                    startActivity(intent);
                    break;
                case "gcgl": //项目管理
                    intent.setClass(getActivity(), ProjectListActivity.class);//项目列表界面
                    startActivity(intent);
                    break;
                case "xjgl":// 巡检管理
                    intent.setClass(getActivity(), HelpActivity.class);
                    // When the href ends with the fixed inspection address named here, the user id
                    // is added as a new userId query parameter.
                    if (data.getHref().endsWith("http://203.0.113.10:50059/cloud_server/nfc/page/goto_index")) {
                        intent.putExtra("url", data.getHref() + "?userId=" + UserInfoCache.getMyUserInfo().getId());//地址和发送的参数
                    } else {
                        // Otherwise the id is appended directly, so the href must already end with
                        // its own parameter prefix. For example, an href ending "?uid=" for user
                        // 42 becomes "...?uid=42".
                        intent.putExtra("url", data.getHref() + UserInfoCache.getMyUserInfo().getId());//地址和发送的参数
                    }
                    intent.putExtra("title", data.getMenu());
                    startActivity(intent);
                    break;
                case "sphk"://视频回看
                    intent.setClass(getActivity(), RecordListActivity.class);
                    startActivity(intent);
                    break;
                case "wdgl"://文档管理      原生文档管理
                    intent.setClass(getActivity(), DocumentmanagementActivity.class);
                    intent.putExtra("position", 0);
                    intent.putExtra("shareposition", 0);
                    startActivity(intent);
                    break;
                case "ztt": // 组态图
                    // This case ignores the menu's href and opens the fixed address given here in
                    // the landscape browser, with mode 2 and a fixed title.
                    BrowserLandActivity.start(getActivity(),2,"http://203.0.113.11/substation_web/index/index/index_project","组态图");
                    break;
                case "znxj":// 智能巡检
                    intent.setClass(getActivity(), HelpActivity.class);
                    // If the role id is empty, no "url" extra is added, but HelpActivity is still
                    // started with the title.
                    String roleId = UserInfoCache.getMyUserInfo().getRoleId();//角色id
                    if (StringUtil.isNotEmpty(roleId)) {
                        // Role ids "1", "2", "5" and "6" get the goto_index page; every other role
                        // gets goto_home. Both carry the user id as userId.
                        if (roleId.equals("1") || roleId.equals("2") || roleId.equals("5") || roleId.equals("6")) {
                            intent.putExtra("url", "http://203.0.113.10:50059/cloud_server/polling/page/goto_index?userId=" + UserInfoCache.getMyUserInfo().getId());//地址和发送的参数
                        } else {
                            intent.putExtra("url", "http://203.0.113.10:50059/cloud_server/polling/page/goto_home?userId=" + UserInfoCache.getMyUserInfo().getId());//地址和发送的参数
                        }
                    }
                    intent.putExtra("title", data.getMenu());
                    startActivity(intent);
                    break;
                case "clgl"://车辆管理
                    intent.setClass(getActivity(), VehicleManagmentActivity.class);
                    startActivity(intent);
                    break;
                case "sphy"://视频会议
                    intent.setClass(getActivity(), NewAllInvitationActivity.class);
                    startActivity(intent);
                    break;
                case "hwzm":// 户外照明
                    intent.setClass(getActivity(), LightingActivity.class);
                    startActivity(intent);
                    break;
                case "bjmdpz"://  报警阈值配置
                    intent.setClass(getActivity(), AlarmSetListActivity.class);
                    startActivity(intent);
                    break;
            }
        } else {
            // zmgl and pdcx pass the raw href to their own activities. Every other menuType opens
            // BrowserActivity with mode 2 and the menu label as title.
            switch (data.getMenuType()) {
                case "zmgl":
                    intent.setClass(getActivity(), HelpActivity.class);
                    intent.putExtra("url", data.getHref());//地址和发送的参数
                    intent.putExtra("title", data.getMenu());
                    startActivity(intent);
                    break;
                case "pdcx":
                    intent.setClass(getActivity(), Powerdistribution.class);
                    intent.putExtra("url", data.getHref());//地址和发送的参数
                    startActivity(intent);
                    break;
                default:
                    BrowserActivity.start(getActivity(), 2, data.getHref(), data.getMenu());
                    break;
            }
        }

    }

    /**
     * 初始化文字循环
     */
    private void initVFView() {

        // initUIAndListener calls this directly, not only through the change listener, so the
        // empty case is handled here as well.
        if (datas.size() == 0) {
            view_msg.setVisibility(View.GONE);
        } else {
            //生成广告条数据
            final View msgView01 = View.inflate(getActivity(), R.layout.view_msg01, null);//公告信息窗体
            // Both pages come from the same three-row layout. The second page holds messages four
            // to six.
            final View msgView02 = View.inflate(getActivity(), R.layout.view_msg01, null);//公告信息窗体

            // Rows one to three of the first page show messages 0 to 2, newest first.
            TextView tv_title1 = (TextView) msgView01.findViewById(R.id.tv_title1);
            TextView tv_title2 = (TextView) msgView01.findViewById(R.id.tv_title2);
            TextView tv_title3 = (TextView) msgView01.findViewById(R.id.tv_title3);

            LinearLayout ll_msg1 = (LinearLayout) msgView01.findViewById(R.id.ll_msg1);
            LinearLayout ll_msg2 = (LinearLayout) msgView01.findViewById(R.id.ll_msg2);
            LinearLayout ll_msg3 = (LinearLayout) msgView01.findViewById(R.id.ll_msg3);

            TextView tv_time1 = (TextView) msgView01.findViewById(R.id.tv_time1);
            TextView tv_time2 = (TextView) msgView01.findViewById(R.id.tv_time2);
            TextView tv_time3 = (TextView) msgView01.findViewById(R.id.tv_time3);

            TextView tv_title11 = (TextView) msgView02.findViewById(R.id.tv_title1);
            TextView tv_title22 = (TextView) msgView02.findViewById(R.id.tv_title2);
            TextView tv_title33 = (TextView) msgView02.findViewById(R.id.tv_title3);

            LinearLayout ll_msg11 = (LinearLayout) msgView02.findViewById(R.id.ll_msg1);
            LinearLayout ll_msg22 = (LinearLayout) msgView02.findViewById(R.id.ll_msg2);
            LinearLayout ll_msg33 = (LinearLayout) msgView02.findViewById(R.id.ll_msg3);

            TextView tv_time11 = (TextView) msgView02.findViewById(R.id.tv_time1);
            TextView tv_time22 = (TextView) msgView02.findViewById(R.id.tv_time2);
            TextView tv_time33 = (TextView) msgView02.findViewById(R.id.tv_time3);

            // The height is changed on the existing params and set back, so the flipper re-lays
            // out at the new size.
            ViewGroup.LayoutParams lp = view_msg.getLayoutParams();
            // The height follows the rows on the first page: 40dp for one message, 70dp for two,
            // and 100dp for three or more. For example, 5 messages give 100dp: the first page
            // shows rows 0 to 2 and the second page shows rows 3 and 4, with its third row hidden.
            switch (datas.size()) {
                case 1:
                    lp.height = ScreenUtil.dip2px(40);
                    view_msg.setLayoutParams(lp);

                    if (StringUtil.isNotEmpty(datas.get(0).getMessageContent())) {
                        tv_title1.setText(datas.get(0).getMessageContent());
                    } else {
                        tv_title1.setText(datas.get(0).getTitle());
                    }
                    // getTime holds epoch milliseconds as a string. It is parsed into a Date and
                    // formatted relative to now.
                    tv_time1.setText(RelativeDateFormat.format(new Date(Long.parseLong(datas.get(0).getTime()))));

                    //设置显示与隐藏
                    ll_msg1.setVisibility(View.VISIBLE);
                    ll_msg2.setVisibility(View.GONE);
                    ll_msg3.setVisibility(View.GONE);

                    ll_msg11.setVisibility(View.GONE);
                    ll_msg22.setVisibility(View.GONE);
                    ll_msg33.setVisibility(View.GONE);

                    break;
                case 2:
                    lp.height = ScreenUtil.dip2px(70);
                    view_msg.setLayoutParams(lp);

                    if (StringUtil.isNotEmpty(datas.get(0).getMessageContent())) {
                        tv_title1.setText(datas.get(0).getMessageContent());
                    } else {
                        tv_title1.setText(datas.get(0).getTitle());
                    }
                    tv_time1.setText(RelativeDateFormat.format(new Date(Long.parseLong(datas.get(0).getTime()))));

                    if (StringUtil.isNotEmpty(datas.get(1).getMessageContent())) {
                        tv_title2.setText(datas.get(1).getMessageContent());
                    } else {
                        tv_title2.setText(datas.get(1).getTitle());
                    }
                    tv_time2.setText(RelativeDateFormat.format(new Date(Long.parseLong(datas.get(1).getTime()))));

                    //设置显示与隐藏
                    ll_msg1.setVisibility(View.VISIBLE);
                    ll_msg2.setVisibility(View.VISIBLE);
                    ll_msg3.setVisibility(View.GONE);

                    ll_msg11.setVisibility(View.GONE);
                    ll_msg22.setVisibility(View.GONE);
                    ll_msg33.setVisibility(View.GONE);
                    break;
                case 3:
                    // From three messages on, the first page is full, so the height stays at
                    // 100dp.
                    lp.height = ScreenUtil.dip2px(100);
                    view_msg.setLayoutParams(lp);

                    if (StringUtil.isNotEmpty(datas.get(0).getMessageContent())) {
                        tv_title1.setText(datas.get(0).getMessageContent());
                    } else {
                        tv_title1.setText(datas.get(0).getTitle());
                    }
                    tv_time1.setText(RelativeDateFormat.format(new Date(Long.parseLong(datas.get(0).getTime()))));

                    if (StringUtil.isNotEmpty(datas.get(1).getMessageContent())) {
                        tv_title2.setText(datas.get(1).getMessageContent());
                    } else {
                        tv_title2.setText(datas.get(1).getTitle());
                    }
                    tv_time2.setText(RelativeDateFormat.format(new Date(Long.parseLong(datas.get(1).getTime()))));

                    if (StringUtil.isNotEmpty(datas.get(2).getMessageContent())) {
                        tv_title3.setText(datas.get(2).getMessageContent());
                    } else {
                        tv_title3.setText(datas.get(2).getTitle());
                    }
                    tv_time3.setText(RelativeDateFormat.format(new Date(Long.parseLong(datas.get(2).getTime()))));

                    //设置显示与隐藏
                    ll_msg1.setVisibility(View.VISIBLE);
                    ll_msg2.setVisibility(View.VISIBLE);
                    ll_msg3.setVisibility(View.VISIBLE);

                    ll_msg11.setVisibility(View.GONE);
                    ll_msg22.setVisibility(View.GONE);
                    ll_msg33.setVisibility(View.GONE);
                    break;
                case 4:
                    lp.height = ScreenUtil.dip2px(100);
                    view_msg.setLayoutParams(lp);

                    if (StringUtil.isNotEmpty(datas.get(0).getMessageContent())) {
                        tv_title1.setText(datas.get(0).getMessageContent());
                    } else {
                        tv_title1.setText(datas.get(0).getTitle());
                    }
                    tv_time1.setText(RelativeDateFormat.format(new Date(Long.parseLong(datas.get(0).getTime()))));

                    if (StringUtil.isNotEmpty(datas.get(1).getMessageContent())) {
                        tv_title2.setText(datas.get(1).getMessageContent());
                    } else {
                        tv_title2.setText(datas.get(1).getTitle());
                    }
                    tv_time2.setText(RelativeDateFormat.format(new Date(Long.parseLong(datas.get(1).getTime()))));

                    if (StringUtil.isNotEmpty(datas.get(2).getMessageContent())) {
                        tv_title3.setText(datas.get(2).getMessageContent());
                    } else {
                        tv_title3.setText(datas.get(2).getTitle());
                    }
                    tv_time3.setText(RelativeDateFormat.format(new Date(Long.parseLong(datas.get(2).getTime()))));

                    // The fourth message moves to the first row of the second page.
                    if (StringUtil.isNotEmpty(datas.get(3).getMessageContent())) {
                        tv_title11.setText(datas.get(3).getMessageContent());
                    } else {
                        tv_title11.setText(datas.get(3).getTitle());
                    }
                    tv_time11.setText(RelativeDateFormat.format(new Date(Long.parseLong(datas.get(3).getTime()))));

                    //设置显示与隐藏
                    ll_msg1.setVisibility(View.VISIBLE);
                    ll_msg2.setVisibility(View.VISIBLE);
                    ll_msg3.setVisibility(View.VISIBLE);

                    ll_msg11.setVisibility(View.VISIBLE);
                    ll_msg22.setVisibility(View.GONE);
                    ll_msg33.setVisibility(View.GONE);
                    break;
                case 5:
                    lp.height = ScreenUtil.dip2px(100);
                    view_msg.setLayoutParams(lp);

                    if (StringUtil.isNotEmpty(datas.get(0).getMessageContent())) {
                        tv_title1.setText(datas.get(0).getMessageContent());
                    } else {
                        tv_title1.setText(datas.get(0).getTitle());
                    }
                    tv_time1.setText(RelativeDateFormat.format(new Date(Long.parseLong(datas.get(0).getTime()))));

                    if (StringUtil.isNotEmpty(datas.get(1).getMessageContent())) {
                        tv_title2.setText(datas.get(1).getMessageContent());
                    } else {
                        tv_title2.setText(datas.get(1).getTitle());
                    }
                    tv_time2.setText(RelativeDateFormat.format(new Date(Long.parseLong(datas.get(1).getTime()))));

                    if (StringUtil.isNotEmpty(datas.get(2).getMessageContent())) {
                        tv_title3.setText(datas.get(2).getMessageContent());
                    } else {
                        tv_title3.setText(datas.get(2).getTitle());
                    }
                    tv_time3.setText(RelativeDateFormat.format(new Date(Long.parseLong(datas.get(2).getTime()))));

                    if (StringUtil.isNotEmpty(datas.get(3).getMessageContent())) {
                        tv_title11.setText(datas.get(3).getMessageContent());
                    } else {
                        tv_title11.setText(datas.get(3).getTitle());
                    }
                    tv_time11.setText(RelativeDateFormat.format(new Date(Long.parseLong(datas.get(3).getTime()))));

                    if (StringUtil.isNotEmpty(datas.get(4).getMessageContent())) {
                        tv_title22.setText(datas.get(4).getMessageContent());
                    } else {
                        tv_title22.setText(datas.get(4).getTitle());
                    }
                    tv_time22.setText(RelativeDateFormat.format(new Date(Long.parseLong(datas.get(4).getTime()))));

                    //设置显示与隐藏
                    ll_msg1.setVisibility(View.VISIBLE);
                    ll_msg2.setVisibility(View.VISIBLE);
                    ll_msg3.setVisibility(View.VISIBLE);

                    ll_msg11.setVisibility(View.VISIBLE);
                    ll_msg22.setVisibility(View.VISIBLE);
                    ll_msg33.setVisibility(View.GONE);
                    break;
                // Six or more messages fill all six rows. Any message past index 5 is not shown.
                default:
                    lp.height = ScreenUtil.dip2px(100);
                    view_msg.setLayoutParams(lp);

                    if (StringUtil.isNotEmpty(datas.get(0).getMessageContent())) {
                        tv_title1.setText(datas.get(0).getMessageContent());
                    } else {
                        tv_title1.setText(datas.get(0).getTitle());
                    }
                    tv_time1.setText(RelativeDateFormat.format(new Date(Long.parseLong(datas.get(0).getTime()))));

                    if (StringUtil.isNotEmpty(datas.get(1).getMessageContent())) {
                        tv_title2.setText(datas.get(1).getMessageContent());
                    } else {
                        tv_title2.setText(datas.get(1).getTitle());
                    }
                    tv_time2.setText(RelativeDateFormat.format(new Date(Long.parseLong(datas.get(1).getTime()))));

                    if (StringUtil.isNotEmpty(datas.get(2).getMessageContent())) {
                        tv_title3.setText(datas.get(2).getMessageContent());
                    } else {
                        tv_title3.setText(datas.get(2).getTitle());
                    }
                    tv_time3.setText(RelativeDateFormat.format(new Date(Long.parseLong(datas.get(2).getTime()))));

                    if (StringUtil.isNotEmpty(datas.get(3).getMessageContent())) {
                        tv_title11.setText(datas.get(3).getMessageContent());
                    } else {
                        tv_title11.setText(datas.get(3).getTitle());
                    }
                    tv_time11.setText(RelativeDateFormat.format(new Date(Long.parseLong(datas.get(3).getTime()))));

                    if (StringUtil.isNotEmpty(datas.get(4).getMessageContent())) {
                        tv_title22.setText(datas.get(4).getMessageContent());
                    } else {
                        tv_title22.setText(datas.get(4).getTitle());
                    }
                    tv_time22.setText(RelativeDateFormat.format(new Date(Long.parseLong(datas.get(4).getTime()))));

                    // The sixth message takes the last row of the second page.
                    if (StringUtil.isNotEmpty(datas.get(5).getMessageContent())) {
                        tv_title33.setText(datas.get(5).getMessageContent());
                    } else {
                        tv_title33.setText(datas.get(5).getTitle());
                    }
                    tv_time33.setText(RelativeDateFormat.format(new Date(Long.parseLong(datas.get(5).getTime()))));

                    //设置显示与隐藏
                    ll_msg1.setVisibility(View.VISIBLE);
                    ll_msg2.setVisibility(View.VISIBLE);
                    ll_msg3.setVisibility(View.VISIBLE);

                    ll_msg11.setVisibility(View.VISIBLE);
                    ll_msg22.setVisibility(View.VISIBLE);
                    ll_msg33.setVisibility(View.VISIBLE);
                    break;
            }
            // Old pages are removed first, so repeated calls from the change listener replace the
            // pages instead of stacking them.
            if (view_msg.getChildCount() != 0) {
                view_msg.removeAllViews();
            }
            // One to three messages give a single page. Any larger count adds both pages, since
            // only six rows exist.
            if (datas.size() > 0 && datas.size() <= 3) {
                view_msg.addView(msgView01);
            } else if (datas.size() > 3 && datas.size() <= 5) {
                view_msg.addView(msgView01);
                view_msg.addView(msgView02);
            } else if (datas.size() > 5 && datas.size() <= 6) {
                view_msg.addView(msgView01);
                view_msg.addView(msgView02);
            } else if (datas.size() > 6) {
                view_msg.addView(msgView01);
                view_msg.addView(msgView02);
            }
        }
    }

    /**
     * initUIAndListener has already checked that the cached user and its role id are present
     * before calling this.
     */
    private void requestData() {
        getPresenter().requestDatas(UserInfoCache.getMyUserInfo().getRoleId());

    }

    private void checkInventoryPermission() {
    }

    /**
     * 图片的创造者 holder
     */
    public class BannerViewHolder implements MZViewHolder<HomeBean.BannerBean> {

        /**
         * Set in createView and read in onBind, so onBind relies on this holder's own createView
         * having run first. The creator builds a new holder on each call, so each holder keeps one
         * view.
         */
        private KSimpleDraweeView kSimpleDraweeView;//fresco的组件

        //返回一个view 创建一个视图
        @Override
        public View createView(Context context) {
            // The view is inflated without a parent. The banner view attaches it itself.
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            kSimpleDraweeView = (KSimpleDraweeView) view.findViewById(R.id.simpleDraweeView);
            return view;
        }

        @Override
        public void onBind(Context context, int i, HomeBean.BannerBean bannerBean) {
            // Loads the banner entry's image address into the view created for this holder.
            kSimpleDraweeView.setDraweeViewUrl(bannerBean.getImage());
        }
    }
}
