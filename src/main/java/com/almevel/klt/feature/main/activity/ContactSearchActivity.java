/*
 * Lets the user filter a contact list supplied by the caller as they type, shows the matches in a
 * list and opens an employee detail screen on tap. Keystrokes from the search field feed an Rx
 * chain that waits for a 300 ms pause, runs the pinyin matching for the latest keyword on an IO
 * thread and hands the result back to the adapter on the main thread. The list arrives through the
 * intent in handlerIntent and is read by every search. The subscription is kept so that onDestroy
 * can cancel it. Clearing the field or pressing back closes the screen without animation.
 */
package com.almevel.klt.feature.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.orhanobut.logger.Logger;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.feature.main.adapter.ContactSearchAdapter;
import com.almevel.klt.feature.main.model.Contact;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.contactsutil.cn.CNPinyin;
import com.almevel.klt.util.contactsutil.cn.CNPinyinIndex;
import com.almevel.klt.util.contactsutil.cn.CNPinyinIndexFactory;
import com.almevel.klt.util.contactsutil.stickyheader.TextViewChangedOnSubscribe;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 搜索页面
 *
 */
public class ContactSearchActivity extends BaseActivity {

    @Bind(R.id.rv_search_id)
    RecyclerView rvSearchId;
    @Bind(R.id.iv_empty)
    ImageView ivEmpty;
    @Bind(R.id.ll_search)
    LinearLayout llSearch;
    @Bind(R.id.tv_search_name)
    EditText tvSearchName;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;


    private ContactSearchAdapter adapter;
    /**
     * The full list that every keyword is matched against; it is set only from the intent extra
     * and never modified here.
     */
    private ArrayList<CNPinyin<Contact>> contactList;
    /**
     * Holds the text-search chain so that onDestroy can stop it from delivering results into a
     * destroyed screen.
     */
    private Subscription subscription;

    /**
     * A null list opens nothing. The extra key must match the one read in handlerIntent, and
     * because the list travels as a Serializable, its elements must be serializable too.
     */
    public static void start(Context context, ArrayList<CNPinyin<Contact>> contactList) {
        if (contactList == null) return;
        Intent intent = new Intent(context, ContactSearchActivity.class);
        intent.putExtra("contactList", contactList);
        context.startActivity(intent);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_contact_search;
    }

    @Override
    public void initUiAndListener() {
        getTitleBar().setSimpleMode("搜索");
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        rvSearchId.setLayoutManager(mLayoutManager);
        // The adapter starts empty, and each onNext replaces its data wholesale.
        adapter = new ContactSearchAdapter(new ArrayList<>());
        rvSearchId.setAdapter(adapter);
        getTitleBar().setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextViewChangedOnSubscribe textViewChangedOnSubscribe = new TextViewChangedOnSubscribe();
        textViewChangedOnSubscribe.addTextViewWatcher(tvSearchName);

        // debounce emits only after 300 ms with no change, so typing z, h, a quickly searches
        // once, for zha. switchMap then drops the result of an older keyword still running when a
        // newer one arrives, so stale matches never overwrite fresh ones.
        subscription = Observable.create(textViewChangedOnSubscribe)
                .debounce(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .switchMap(new Func1<String, Observable<ArrayList<CNPinyinIndex<Contact>>>>() {
                    @Override
                    public Observable<ArrayList<CNPinyinIndex<Contact>>> call(String s) {
                        Logger.e("发射" + s);
                        // Matching runs off the main thread, and results come back to it because
                        // onNext touches views.
                        return createObservable(s).subscribeOn(Schedulers.io())//指定 subscribe() 发生在 IO 线程
                                .observeOn(AndroidSchedulers.mainThread());
                    }
                }).subscribe(new Subscriber<ArrayList<CNPinyinIndex<Contact>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ArrayList<CNPinyinIndex<Contact>> cnPinyinIndices) {
                        // The empty icon follows the result: it is shown for an empty list and
                        // hidden otherwise. The adapter is updated in both cases, so old rows are
                        // cleared.
                        if (ObjUtil.isEmpty(cnPinyinIndices)) {
                            ivEmpty.setVisibility(View.VISIBLE);
                        } else {
                            ivEmpty.setVisibility(View.GONE);
                        }
                        adapter.setNewDatas(cnPinyinIndices);
                    }
                });
        tvSearchName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Emptying the search field closes the screen through the overridden finish, so it
                // leaves with no transition.
                if (editable.length() == 0) {
                    finish();
                }
            }
        });
        adapter.setItemOnclickCallBack(new ContactSearchAdapter.ItemOnclickCallBack() {
            @Override
            public void onItemClick(View view, int posi, Contact contact) {
                // The tapped contact is passed under the key data, which
                // EmployeeDetailActivity.handlerIntent reads back.
                Intent intent = new Intent(ContactSearchActivity.this, EmployeeDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", contact);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    public void handlerIntent(Bundle bundle) {
        // Reads the list that start stored under the same key.
        contactList = (ArrayList<CNPinyin<Contact>>) bundle.getSerializable("contactList");
    }

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        // Stops a pending debounce timer and any running search, so no result reaches the adapter
        // after destruction.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }


    private Observable<ArrayList<CNPinyinIndex<Contact>>> createObservable(final String keywork) {
        return Observable.create(new Observable.OnSubscribe<ArrayList<CNPinyinIndex<Contact>>>() {
            @Override
            public void call(Subscriber<? super ArrayList<CNPinyinIndex<Contact>>> subscriber) {

                // Skips the matching when downstream has already unsubscribed, for example when
                // switchMap moved to a newer keyword before this started.
                if (!subscriber.isUnsubscribed()) {
                    // Only one value is emitted per keyword.
                    ArrayList<CNPinyinIndex<Contact>> result = CNPinyinIndexFactory.indexList(contactList, keywork);
                    subscriber.onNext(result);
                }
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Zero animation resources turn off the exit transition for every way this screen closes,
        // including the title bar's back button and an emptied search field.
        overridePendingTransition(0, 0);
    }
}
