package com.almevel.klt.util.contactsutil.stickyheader;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import rx.Observable;
import rx.Subscriber;
import rx.android.MainThreadSubscription;

/**
 * 输入框文字变化转成事件流：每次改动发出当前文字，取消订阅时移除监听
 */
public class TextViewChangedOnSubscribe implements Observable.OnSubscribe<String> {
    private TextView textView;

    public void addTextViewWatcher(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void call(final Subscriber<? super String> subscriber) {
        final TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(s.toString());
                }
            }
        };
        textView.addTextChangedListener(watcher);
        subscriber.add(new MainThreadSubscription() {
            @Override
            protected void onUnsubscribe() {
                textView.removeTextChangedListener(watcher);
            }
        });
    }
}
