/*
 * Search screen over a contact list that the caller passes in. Each edit of the search field is
 * debounced and matched against the list on an I/O thread, and the matches are shown in a
 * RecyclerView with an empty-state image. The list travels through start as a serializable intent
 * extra and is read back in handlerIntent into contactList, which createObservable reads for every
 * query. Tapping a match opens the face detail preview, or, after confirmation, the face capture
 * screen, and either path closes this screen.
 */
package com.almevel.klt.feature.face.activity;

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
import com.almevel.klt.feature.face.adapter.FaceListSearchAdapter;
import com.almevel.klt.feature.face.modul.FaceContact;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.contactsutil.cn.CNPinyin;
import com.almevel.klt.util.contactsutil.cn.CNPinyinIndex;
import com.almevel.klt.util.contactsutil.cn.CNPinyinIndexFactory;
import com.almevel.klt.util.contactsutil.stickyheader.TextViewChangedOnSubscribe;
import com.almevel.klt.widget.customdialog.EasyAlertDialog;
import com.almevel.klt.widget.customdialog.EasyAlertDialogHelper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class FaceEntrySearchActivity extends BaseActivity {

    @Bind(R.id.rv_search_id)
    RecyclerView rvSearchId;
    @Bind(R.id.iv_empty)
    ImageView ivEmpty;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    @Bind(R.id.tv_search_name)
    EditText tvSearchName;
    @Bind(R.id.ll_search)
    LinearLayout llSearch;
    private FaceListSearchAdapter adapter;
    /**
     * Full list to search, read from the intent extra; each query is matched against it and it is
     * never changed here.
     */
    private ArrayList<CNPinyin<FaceContact>> contactList;
    private EasyAlertDialog noticeDialog;
    /**
     * Holds the text search stream so onDestroy can unsubscribe it and stop results from reaching
     * a finished activity.
     */
    private Subscription subscription;


    /**
     * A null list returns without starting anything. The list goes into the intent under the
     * "contactList" key that handlerIntent reads, so the two key strings must match.
     */
    public static void start(Context context, ArrayList<CNPinyin<FaceContact>> contactList) {

        if (contactList == null) return;

        Intent intent = new Intent(context, FaceEntrySearchActivity.class);
        intent.putExtra("contactList", contactList);
        context.startActivity(intent);
    }

    @Override
    public void initUiAndListener() {

        getTitleBar().setSimpleMode("搜索");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvSearchId.setLayoutManager(layoutManager);
        // The adapter starts empty; each search result is handed to it in onNext.
        adapter = new FaceListSearchAdapter(FaceEntrySearchActivity.this, new ArrayList<>());
        rvSearchId.setAdapter(adapter);

        getTitleBar().setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });

        TextViewChangedOnSubscribe textViewChangedOnSubscribe = new TextViewChangedOnSubscribe();
        textViewChangedOnSubscribe.addTextViewWatcher(tvSearchName);

        // Each text change is held for 300 ms, and only the last value in a quiet gap is passed
        // on, e.g. three letters typed 100 ms apart give one search for the full string. switchMap
        // then unsubscribes the previous search when a new query arrives, so a slow earlier search
        // cannot overwrite newer results.
        subscription = Observable.create(textViewChangedOnSubscribe)
                .debounce(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .switchMap(new Func1<String, Observable<ArrayList<CNPinyinIndex<FaceContact>>>>() {

                    @Override
                    public Observable<ArrayList<CNPinyinIndex<FaceContact>>> call(String str) {

                        Logger.e("发射" + str);
                        // Matching runs on an I/O thread and the result is moved back to the main
                        // thread before onNext touches the views.
                        return createObservable(str)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread());

                    }

                }).subscribe(new Subscriber<ArrayList<CNPinyinIndex<FaceContact>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ArrayList<CNPinyinIndex<FaceContact>> cnPinyinIndexes) {

                        // The empty image is toggled by whether ObjUtil reports the result empty,
                        // and the adapter is handed the result either way, so the previous matches
                        // are replaced.
                        if (ObjUtil.isEmpty(cnPinyinIndexes)) {
                            ivEmpty.setVisibility(View.VISIBLE);
                        } else {
                            ivEmpty.setVisibility(View.GONE);
                        }
                        adapter.setNewDatas(cnPinyinIndexes);
                    }
                });


        // Clearing the search field entirely closes the screen.
        tvSearchName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (s.length() == 0) {
                    finish();
                }
            }
        });

        //适配器条目点击事件
        adapter.setItemOnclickCallBack(new FaceListSearchAdapter.ItemOnclickCallBack() {

            @Override
            public void onItemClick(View view, int position, FaceContact data) {

                // One intent serves both branches; in the dialog branch it is filled only when the
                // user confirms.
                Intent intent = new Intent();

                // Status "1" is compared ignoring case and opens the detail preview with showtype
                // 1; any other status, null included, falls to the dialog that offers face capture
                // on the spot.
                if ("1".equalsIgnoreCase(data.getStatus())) {
                    intent.setClass(FaceEntrySearchActivity.this, PreviewFaceDetailActivity.class);
                    intent.putExtra("name", data.getNikename());
                    intent.putExtra("userId", data.getId());
                    intent.putExtra("showtype", 1);
                    startActivity(intent);
                    finish();
                } else {
                    noticeDialog = EasyAlertDialogHelper.createOkCancelDiolag(FaceEntrySearchActivity.this,
                            null, data.getNikename() + "未进行人脸数据录入，是否进行现场人脸录入？",
                            getString(R.string.confirm), getString(R.string.cancel), true,
                            new EasyAlertDialogHelper.OnDialogActionListener() {

                                @Override
                                public void doCancelAction() {

                                    noticeDialog.dismiss();
                                }

                                @Override
                                public void doOkAction() {

                                    // The capture screen gets the same name and userId extras as
                                    // the preview, but no showtype.
                                    intent.setClass(FaceEntrySearchActivity.this, ArcfaceActivity.class);
                                    intent.putExtra("name", data.getNikename());
                                    intent.putExtra("userId", data.getId());
                                    startActivity(intent);
                                    finish();
                                }
                            });

                    noticeDialog.show();

                }
            }
        }


        );
    }

    @Override
    public void handlerIntent(Bundle bundle) {

        // Reads back the list that start stored under the same key; the cast is unchecked.
        contactList = (ArrayList<CNPinyin<FaceContact>>) bundle.getSerializable("contactList");
    }


    @Nullable
    @Override
    protected BasePresenter createPresenter() {

        // Returns no presenter; searching runs entirely in this activity.
        return null;
    }

    @Override
    protected void onDestroy() {

        // Unsubscribing stops pending debounce timers and searches from calling onNext after the
        // views are gone.
        if (subscription != null) subscription.unsubscribe();
        super.onDestroy();
    }

    @Override
    public int initContentView() {

        return R.layout.activity_contact_search;
    }

    /**
     * Wraps one search as an Observable that does its matching only when subscribed, which happens
     * on the I/O thread chosen in switchMap. It emits one list per subscription.
     */
    private Observable<ArrayList<CNPinyinIndex<FaceContact>>> createObservable(final String str) {

        return Observable.create(new Observable.OnSubscribe<ArrayList<CNPinyinIndex<FaceContact>>>() {
            @Override
            public void call(Subscriber<? super ArrayList<CNPinyinIndex<FaceContact>>> subscriber) {

                // A search that has already been replaced by a newer query is skipped before any
                // matching is done.
                if (subscriber.isUnsubscribed()) return;

                // The local list shadows the field: the field, reached through
                // FaceEntrySearchActivity.this, is the source list, while the local holds the
                // matches for str.
                ArrayList<CNPinyinIndex<FaceContact>> contactList = CNPinyinIndexFactory.indexList(FaceEntrySearchActivity.this.contactList, str);
                subscriber.onNext(contactList);
            }
        });
    }

    @Override
    public void finish() {

        super.finish();
        // Passing 0 for both animations closes the screen without a transition; every finish call
        // in this class goes through here.
        overridePendingTransition(0, 0);
    }
}
