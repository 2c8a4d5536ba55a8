/*
 * Shows the signed-in user's colleagues as a contact list sorted by pinyin, with a letter index,
 * sticky section headers and pull-to-refresh. The presenter fetches the contacts and calls back
 * with a JSON array string. getPinyinList parses that string on an IO thread, wraps each contact
 * in CNPinyin and sorts the result. It then swaps the new entries into contactList on the main
 * thread. contactList is one shared list read by the adapter, the index scroller, the item click
 * handlers and the search screen, so it is only ever refilled in place. Loads start at setup, on
 * pull-to-refresh and whenever an AddAnquanyuanEvent arrives on the bus.
 */
package com.almevel.klt.feature.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseFragment;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.event.AddAnquanyuanEvent;
import com.almevel.klt.feature.account.activity.AddAnquanyuanActivity;
import com.almevel.klt.feature.main.ContactFragmentContract;
import com.almevel.klt.feature.main.activity.ContactSearchActivity;
import com.almevel.klt.feature.main.activity.EmployeeDetailActivity;
import com.almevel.klt.feature.main.adapter.ContactsListAdapter;
import com.almevel.klt.feature.main.model.Contact;
import com.almevel.klt.feature.main.presenter.ContactsFragmentPresenter;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.contactsutil.CharIndexView;
import com.almevel.klt.util.contactsutil.cn.CNPinyin;
import com.almevel.klt.util.contactsutil.cn.CNPinyinFactory;
import com.almevel.klt.util.contactsutil.stickyheader.StickyHeaderDecoration;
import com.almevel.klt.util.rxbusutils.RxBusUtil;
import com.almevel.klt.widget.SuperSwipeRefreshLayout;
import com.almevel.klt.widget.customdialog.EasyAlertDialogHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class HwContactsFragment extends BaseFragment<ContactsFragmentPresenter> implements ContactFragmentContract.IView {

    @Bind(R.id.rv_main)
    RecyclerView rvMain;
    @Bind(R.id.iv_main)
    CharIndexView ivMain;
    @Bind(R.id.tv_index)
    TextView tvIndex;
    @Bind(R.id.tv_search_time)
    TextView tvSearchTime;
    @Bind(R.id.serach_rl_id)
    RelativeLayout serachRlId;
    @Bind(R.id.ll_search)
    LinearLayout llSearch;
    @Bind(R.id.tianjia_iv_id)
    ImageView tianjiaIvId;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.fl_titlebar)
    FrameLayout flTitlebar;
    @Bind(R.id.refreshLayout)
    SuperSwipeRefreshLayout refreshLayout;

    private ContactsListAdapter adapter;

    public Gson mGson;
    /**
     * The adapter holds this same instance. Positions in the adapter, the index scan and the click
     * handlers all refer to it, so it is cleared and refilled rather than replaced.
     */
    private ArrayList<CNPinyin<Contact>> contactList = new ArrayList<>();
    /**
     * Holds the subscription for the latest parse-and-sort run.
     */
    private Subscription subscription;

    /**
     * Nothing in the class assigns this again, so every request sends page 1.
     */
    private int page = 1;

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.hw_contacts_fragment_layout, container, false);
    }

    @Nullable
    @Override
    protected ContactsFragmentPresenter createPresenter() {
        return new ContactsFragmentPresenter(getActivity());
    }


    @Override
    public void initUIAndListener(View view) {
        getTitleBar().setVisibility(View.GONE);
        // Must be created before any response arrives, because contactList(JSONArray) uses it to
        // turn each element into a Contact.
        mGson = new Gson();

        // Without a cached user id no request is sent, and the list stays empty until a refresh or
        // bus event finds one.
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo())
                && StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getId())) {
            getPresenter().requestContactsDate(UserInfoCache.getMyUserInfo().getId(), page, "");
        }

        // tianjiaIvId is shown only for role id "1" or "2". If there is no cached user, its
        // visibility stays as the layout sets it.
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo())) {
            if (!"1".equalsIgnoreCase(UserInfoCache.getMyUserInfo().getRoleId()) &&
                    !"2".equalsIgnoreCase(UserInfoCache.getMyUserInfo().getRoleId())) {
                tianjiaIvId.setVisibility(View.GONE);
            } else {
                tianjiaIvId.setVisibility(View.VISIBLE);
            }
        }


        // Kept final so the index listener below can scroll this same manager.
        final LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rvMain.setLayoutManager(manager);
        ivMain.setOnCharIndexChangedListener(new CharIndexView.OnCharIndexChangedListener() {
            @Override
            public void onCharIndexChanged(char index) {
                // Because contactList is sorted, the first entry whose first char matches marks
                // the start of that letter's section. For example, with first chars A, A, C,
                // touching 'C' scrolls to position 2 with a zero offset. A letter that has no
                // contacts leaves the scroll position unchanged.
                for (int i = 0; i < contactList.size(); ++i) {
                    if (contactList.get(i).getFirstChar() == index) {
                        manager.scrollToPositionWithOffset(i, 0);
                        return;
                    }
                }
            }

            @Override
            public void onCharIndexSelected(String index) {
                // A null index hides the large letter overlay; any other value shows it with that
                // text.
                if (index == null) {
                    tvIndex.setVisibility(View.INVISIBLE);
                } else {
                    tvIndex.setVisibility(View.VISIBLE);
                    tvIndex.setText(index);
                }
            }
        });
        adapter = new ContactsListAdapter(contactList, "1");
        rvMain.setAdapter(adapter);
        // The sticky headers take their section data from the same adapter, so they follow each
        // refill of contactList.
        StickyHeaderDecoration dec = new StickyHeaderDecoration(adapter);
        rvMain.addItemDecoration(dec);

        adapter.setOnItemClickListener(new ContactsListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent(getActivity(), EmployeeDetailActivity.class);
                Bundle b = new Bundle();
                // The click position indexes contactList directly. This works because the adapter
                // was built on that list.
                b.putSerializable("data", contactList.get(position).data);
                intent.putExtras(b);
                startActivity(intent);
            }

            @Override
            public void onLongItemClick(View v, final int position) {
                // Long press opens the unbind confirmation only for role id "1", and only when
                // both the entry and its data are non-null.
                if (ObjUtil.isNotEmpty(contactList.get(position))
                        && ObjUtil.isNotEmpty(contactList.get(position).data) &&
                        ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo()) &&
                        "1".equalsIgnoreCase(UserInfoCache.getMyUserInfo().getRoleId())) {
                    EasyAlertDialogHelper.createOkCancelDiolag(getActivity(), null, "确认解绑该同事的设备？", getString(R.string.confirm), getString(R.string.cancel), true, new EasyAlertDialogHelper.OnDialogActionListener() {
                        @Override
                        public void doCancelAction() {

                        }

                        @Override
                        public void doOkAction() {
                            // Sends the signed-in user's id together with the selected contact's
                            // id. The position is the one captured when the long press happened.
                            getPresenter().requestUnbind(UserInfoCache.getMyUserInfo().getId(), contactList.get(position).data.getId());
                        }
                    }).show();
                }
            }
        });

        // throttleFirst drops further taps within one second of the first, so one burst of taps
        // opens the screen once. The search screen receives the current contactList, and
        // overridePendingTransition(0, 0) turns off the switch animation.
        bindSubscription(RxView.clicks(serachRlId)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    ContactSearchActivity.start(getActivity(), contactList);
                    getActivity().overridePendingTransition(0, 0);

                }));

        bindSubscription(RxView.clicks(tianjiaIvId)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(aVoid -> startActivity(new Intent(getActivity(), AddAnquanyuanActivity.class))));


        // bindToLifecycle ends this bus subscription with the fragment's lifecycle. Only
        // AddAnquanyuanEvent causes a reload, and only when a user id is cached; all other bus
        // events are ignored.
        bindSubscription(RxBusUtil.getInstance().toObserverable()
                .compose(this.bindToLifecycle())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o instanceof AddAnquanyuanEvent && ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo())
                                && StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getId())) {
                            getPresenter().requestContactsDate(UserInfoCache.getMyUserInfo().getId(), page, "");
                        }
                    }
                }));

        initRefreshLayout();


    }


    /*
     * @function：初始化刷新控件咯
     */
    private void initRefreshLayout() {
        // The pull must travel 400 before it triggers onRefresh.
        refreshLayout.setDistanceToTriggerSync(400);
        refreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh indicator is turned off later, in onNext after a successful parse or
                // in requestContactsDataFaile.
                if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo())
                        && StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getId())) {
                    getPresenter().requestContactsDate(UserInfoCache.getMyUserInfo().getId(), page, "");
                }
            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {

            }
        });
    }

    /***
     * @function：获取改变数据的list
     */
    private void getPinyinList(final JSONArray jsonArray) {


        // The parse and sort run on an IO thread, and the result comes back to the main thread.
        // The isUnsubscribed check skips the work if the subscriber has already gone away.
        subscription = Observable.create(new Observable.OnSubscribe<List<CNPinyin<Contact>>>() {
            @Override
            public void call(Subscriber<? super List<CNPinyin<Contact>>> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    ArrayList<CNPinyin<Contact>> list = CNPinyinFactory.createCNPinyinList(contactList(jsonArray));
                    // Collections.sort uses CNPinyin's natural ordering. The grouping by first
                    // char that the index scan and sticky headers depend on comes from this sort.
                    Collections.sort(list);
                    subscriber.onNext(list);
                    subscriber.onCompleted();
                }

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<CNPinyin<Contact>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<CNPinyin<Contact>> cnPinyins) {
                        // Runs on the main thread, so the adapter never sees a half-filled list
                        // during layout.
                        contactList.clear();
                        contactList.addAll(cnPinyins);
                        adapter.notifyDataSetChanged();
                        refreshLayout.setRefreshing(false);
                    }
                });
    }


    @Override
    public void handlerIntent(Bundle bundle) {
    }


    /*
     * @function：将 JSON 数组解析为联系人列表
     */
    public List<Contact> contactList(JSONArray array) {
        // Each element is read as a JSON object and its text is mapped to Contact by Gson. An
        // element that is not an object throws JSONException, which is printed and skipped, so the
        // result can be shorter than the array. For example, [{...}, 5, {...}] yields two
        // contacts.
        List<Contact> contactList = new ArrayList<>();

        for (int i = 0; i < array.length(); i++) {
            try {
                JSONObject jsonObject_studentInfo = array.getJSONObject(i);
                contactList.add(mGson.fromJson(jsonObject_studentInfo.toString(), Contact.class));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return contactList;
    }

    @Override
    public void requestContactsDateSuccess(String contactData) {
        // The whole response must parse as a JSON array. If it does not, the exception is printed
        // and contactList keeps its previous contents.
        try {
            getPinyinList(new JSONArray(contactData));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestContactsDataFaile(String msg) {
        // A failed request clears the refresh indicator and shows the presenter's message as a
        // short toast.
        refreshLayout.setRefreshing(false);
        ToastUtils.showShort(getActivity(), msg);
    }


}
