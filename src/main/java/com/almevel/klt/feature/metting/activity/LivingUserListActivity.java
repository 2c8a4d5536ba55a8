/*
 * Lets the user pick up to three contacts from a list sorted by pinyin and indexed by letter, and
 * hands the picks back to the caller. The presenter's contacts request answers in
 * requestContactsDateSuccess with a JSON array. On an IO thread that array is parsed into Contact
 * objects, pre-marked if already selected, and sorted. On the main thread the results are appended
 * to contactList. Item taps toggle contacts in selectList and redraw the bottom selection bar. The
 * title bar back arrow, the back key and the confirm button all return selectList under "date"
 * with RESULT_OK.
 */
package com.almevel.klt.feature.metting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.orhanobut.logger.Logger;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.feature.main.ContactFragmentContract;
import com.almevel.klt.feature.main.activity.ContactSearchActivity;
import com.almevel.klt.feature.main.adapter.ContactsListAdapter;
import com.almevel.klt.feature.main.model.Contact;
import com.almevel.klt.feature.main.presenter.ContactsFragmentPresenter;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.ScreenUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.contactsutil.CharIndexView;
import com.almevel.klt.util.contactsutil.cn.CNPinyin;
import com.almevel.klt.util.contactsutil.cn.CNPinyinFactory;
import com.almevel.klt.util.contactsutil.stickyheader.StickyHeaderDecoration;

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

public class LivingUserListActivity extends BaseActivity<ContactsFragmentPresenter> implements ContactFragmentContract.IView {
    @Bind(R.id.tv_search_time)
    TextView tvSearchTime;
    @Bind(R.id.serach_rl_id)
    RelativeLayout serachRlId;
    @Bind(R.id.ll_search)
    LinearLayout llSearch;
    @Bind(R.id.rv_main)
    RecyclerView rvMain;
    @Bind(R.id.iv_main)
    CharIndexView ivMain;
    @Bind(R.id.tv_index)
    TextView tvIndex;
    @Bind(R.id.iv_person1)
    ImageView ivPerson1;
    @Bind(R.id.tv_person1)
    TextView tvPerson1;
    @Bind(R.id.ll_person1)
    LinearLayout llPerson1;
    @Bind(R.id.iv_person2)
    ImageView ivPerson2;
    @Bind(R.id.tv_person2)
    TextView tvPerson2;
    @Bind(R.id.ll_person2)
    LinearLayout llPerson2;
    @Bind(R.id.iv_person3)
    ImageView ivPerson3;
    @Bind(R.id.tv_person3)
    TextView tvPerson3;
    @Bind(R.id.ll_person3)
    LinearLayout llPerson3;
    @Bind(R.id.besure_tv_num_id)
    TextView besureTvNumId;
    @Bind(R.id.ll_invite)
    LinearLayout llInvite;
    @Bind(R.id.ll_person)
    LinearLayout llPerson;
    @Bind(R.id.re_blow_id)
    RelativeLayout reBlowId;
    /**
     * Shared by the adapter, the index bar and the search screen. Positions here are adapter
     * positions. The shown code only appends to it, and each append is followed by an adapter
     * notify.
     */
    private ArrayList<CNPinyin<Contact>> contactList = new ArrayList<>();
    /**
     * Sent with the single contacts request. No shown code changes it from 1.
     */
    private  int page = 1;
    private ContactsListAdapter adapter;
    public Gson mGson;
    /**
     * Chosen contacts. Taps never grow it past three. Entries added by a tap are the same Contact
     * objects held in contactList, so they share one click flag.
     */
    private ArrayList<Contact> selectList = new ArrayList<>();
    @Override
    public int initContentView() {
        return R.layout.activity_living_user_list;
    }
    @Override
    public void initUiAndListener() {
        getTitleBar().setSimpleMode("选择");
        // Leaving through the title bar still returns the current selection with RESULT_OK, like
        // confirm does.
        getTitleBar().setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("date", selectList);
                intent.putExtras(bundle);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        mGson = new Gson();
        showProgressDialog();
        // The request is sent only when a cached user with a non-empty id exists. Both contacts
        // callbacks hide the progress dialog.
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo()) && StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getId())) {
            getPresenter().requestContactsDate(UserInfoCache.getMyUserInfo().getId(), page, "");
        }
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        rvMain.setLayoutManager(manager);
        ivMain.setOnCharIndexChangedListener(new CharIndexView.OnCharIndexChangedListener() {
            @Override
            public void onCharIndexChanged(char charIndex) {
                // Linear scan for the first contact whose first pinyin letter matches. Because
                // contactList is sorted, this is the start of that letter's block. If no contact
                // has that letter, the list does not move.
                for (int i = 0; i < contactList.size(); i++) {
                    if (contactList.get(i).getFirstChar() == charIndex) {
                        manager.scrollToPositionWithOffset(i, 0);
                        return;
                    }
                }
            }

            @Override
            public void onCharIndexSelected(String charIndex) {
                // A null index hides the large letter overlay.
                if (charIndex == null) {
                    tvIndex.setVisibility(View.INVISIBLE);
                } else {
                    tvIndex.setVisibility(View.VISIBLE);
                    tvIndex.setText(charIndex);
                }
            }
        });
        // The adapter reads contactList itself, so rows appended later appear after
        // notifyDataSetChanged. The sticky header decoration draws its letter headers from the
        // same adapter.
        adapter = new ContactsListAdapter(contactList, "2");
        rvMain.setAdapter(adapter);
        rvMain.addItemDecoration(new StickyHeaderDecoration(adapter));
        adapter.setOnItemClickListener(new ContactsListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Contact contact = contactList.get(position).data;

                // The signed-in user cannot pick themselves.
                if (contact.getId().equalsIgnoreCase(UserInfoCache.getMyUserInfo().getId())) {
                    ToastUtils.showShort(LivingUserListActivity.this, "不能选择自己进行通话");
                    return;
                }
                // Deselecting clears the flag and removes from selectList each entry whose user
                // name matches, ignoring case.
                if (contact.isClick()) {//点击过的话就做反选，从选择中移除
                    contact.setClick(false);
                    for (int i = 0; i < selectList.size(); i++) {
                        if (selectList.get(i).getUserName().equalsIgnoreCase(contact.getUserName())) {//取消过滤
                            selectList.remove(i);
                        }
                    }
                } else {
                    // Selection is refused once three are chosen. For example, with A, B and C
                    // picked, tapping D only shows a toast and changes nothing.
                    if (selectList.size() >= 3) {
                        ToastUtils.showShort(LivingUserListActivity.this, "最多只能选择三个人员进行通话");
                        return;
                    } else {
                        // A contact seeded from the intent is a different object from the parsed
                        // row. So an unflagged row whose user name is already selected only gets
                        // its flag set, and the list keeps a single entry.
                        for (int i = 0; i < selectList.size(); i++) {//过滤，直接不能重复选择
                            if (selectList.get(i).getUserName().equalsIgnoreCase(contact.getUserName())) {
                                ToastUtils.showShort(LivingUserListActivity.this, "已经添加通话，不能重复添加");
                                contact.setClick(true);
                                return;
                            }
                        }
                        contact.setClick(true);
                        contactList.get(position).data.setClick(true);
                        selectList.add(contactList.get(position).data);
                    }
                }
                // Both the bottom bar and the list's check marks are redrawn after every change.
                notifySelectPersonLayout();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        });
        // throttleFirst passes the first click and drops any others for one second, so a double
        // tap opens search once. bindSubscription takes ownership of the subscription.
        bindSubscription(RxView.clicks(serachRlId)//防快速重复点击
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        ContactSearchActivity.start(LivingUserListActivity.this, contactList);
                    }
                }));
        //确定
        bindSubscription(RxView.clicks(besureTvNumId)//防快速重复点击
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Logger.e("hui穿数据"+selectList.toString());
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("date", selectList);
                        intent.putExtras(bundle);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                }));
    }

    /**
     * 做当前选择的人员布局
     */
    public void notifySelectPersonLayout(){
        // Each size shows that many name slots. Unused slots are INVISIBLE rather than GONE, so
        // filled slots keep their positions. The confirm label shows the count; for example, two
        // picks give 确定（2）. A size above three matches no branch and leaves the bar as it was.
        if(selectList.size()==0){//第一个都没有哦
            llPerson.setVisibility(View.GONE);
            setMargenRelayout(0);
            besureTvNumId.setText("确定");
        }else if(selectList.size()==1){
            llPerson.setVisibility(View.VISIBLE);
            llPerson1.setVisibility(View.VISIBLE);
            llPerson2.setVisibility(View.INVISIBLE);
            llPerson3.setVisibility(View.INVISIBLE);
            //文字赋值
            tvPerson1.setText(selectList.get(0).getNikename());
            tvPerson2.setText("");
            tvPerson3.setText("");
            besureTvNumId.setText("确定（1）");
            // The 67 dp bottom margin lifts the list above the now-visible selection bar. An empty
            // selection resets the margin to 0.
            setMargenRelayout(67);
        }else if(selectList.size()==2){
            llPerson.setVisibility(View.VISIBLE);
            llPerson1.setVisibility(View.VISIBLE);
            llPerson2.setVisibility(View.VISIBLE);
            llPerson3.setVisibility(View.INVISIBLE);
            //文字赋值
            tvPerson1.setText(selectList.get(0).getNikename());
            tvPerson2.setText(selectList.get(1).getNikename());
            tvPerson3.setText("");
            besureTvNumId.setText("确定（2）");
            setMargenRelayout(67);
        }else if(selectList.size()==3){
            llPerson.setVisibility(View.VISIBLE);
            llPerson1.setVisibility(View.VISIBLE);
            llPerson2.setVisibility(View.VISIBLE);
            llPerson3.setVisibility(View.VISIBLE);
            besureTvNumId.setText("确定（3）");
            //文字赋值
            tvPerson1.setText(selectList.get(0).getNikename());
            tvPerson2.setText(selectList.get(1).getNikename());
            tvPerson3.setText(selectList.get(2).getNikename());
            setMargenRelayout(67);
        }
    }
    /**
     * 设置底部margin的值
     * @param margin 以dp为单位
     */
    private void setMargenRelayout(float margin){
        // The cast requires reBlowId's parent to be a RelativeLayout. Only the bottom margin is
        // given a value, in pixels from dip2px; the other three margins are zeroed.
        RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) reBlowId.getLayoutParams();
        layoutParams.setMargins(0,0,0, ScreenUtil.dip2px(margin));
    }

    @Override
    public void handlerIntent(Bundle bundle) {
        // Replaces the empty default with the caller's list stored under the same "date" key.
        // contactList(JSONArray) compares parsed ids against this list to pre-mark rows as
        // clicked.
        selectList = (ArrayList<Contact>) bundle.getSerializable("date");
        notifySelectPersonLayout();

    }

    @Nullable
    @Override
    protected ContactsFragmentPresenter createPresenter() {
        return new ContactsFragmentPresenter(this);
    }

    /**
     * Holds the subscription of the pinyin parsing job started in getPinyinList.
     */
    private Subscription subscription;
    @Override
    public void requestContactsDateSuccess(String date) {
        hideProgressDialog();
        try {
            // If the response is not a JSON array, the exception is printed and the list stays
            // empty.
            getPinyinList(new JSONArray(date));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * JSON parsing, pinyin building and sorting run on an IO thread. The results come back on the
     * main thread, where contactList and the adapter are updated.
     */
    private void getPinyinList(final JSONArray jsonArray) {
        //生成拼音太耗时了，单独放到子线程中操作
        subscription = Observable
                .create(new Observable.OnSubscribe<List<CNPinyin<Contact>>>() {
                    @Override
                    public void call(Subscriber<? super List<CNPinyin<Contact>>> subscriber) {
                        // Skips the work if the subscriber unsubscribed before the IO thread got
                        // to it.
                        if (!subscriber.isUnsubscribed()) {
                            List<CNPinyin<Contact>> list = CNPinyinFactory.createCNPinyinList(contactList(jsonArray));
                            // Sorting in CNPinyin's natural order is what lets the index bar's
                            // scan land on the first row of a letter.
                            Collections.sort(list);
                            subscriber.onNext(list);
                            subscriber.onCompleted();
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<CNPinyin<Contact>>>() {
                    @Override
                    public void onNext(List<CNPinyin<Contact>> list) {
                        // The sorted rows are appended to the existing list and the adapter is
                        // told to refresh.
                        contactList.addAll(list);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCompleted() {
                    }

                    // Errors are dropped, and the list stays as it was.
                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Parses each array element into a Contact with Gson. If its id matches any selected contact's
     * id, ignoring case, it is flagged as clicked so earlier picks appear checked. An element that
     * is not a JSON object throws, is printed, and is skipped.
     */
    public List<Contact> contactList(JSONArray date) {
        List<Contact> mList = new ArrayList<>();
        for (int i = 0; i < date.length(); i++) {
            try {
                JSONObject object = date.getJSONObject(i);
                Contact c = mGson.fromJson(object.toString(), Contact.class);
                for(int j=0;j<selectList.size();j++){
                    if(selectList.get(j).getId().equalsIgnoreCase(c.getId())){
                        c.setClick(true);//已经点击过了
                    }
                }
                mList.add(c);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return mList;
    }

    @Override
    public void requestContactsDataFaile(String faileMes) {
        // On failure the dialog is dismissed and the presenter's message is shown as a toast.
        hideProgressDialog();
        ToastUtils.showShort(LivingUserListActivity.this, faileMes);
    }
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("date", selectList);
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
