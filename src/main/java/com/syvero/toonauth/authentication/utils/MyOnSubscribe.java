package com.syvero.toonauth.authentication.utils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

/**
 * Turns the events of one view into an Observable; addEventListener forwards them to mSubscriber.
 */
public abstract class MyOnSubscribe<T> implements Observable.OnSubscribe<T> {

    private final T mView;
    protected Subscriber<? super T> mSubscriber;

    public MyOnSubscribe(T view) {
        mView = view;
    }

    @Override
    public void call(Subscriber<? super T> subscriber) {
        mSubscriber = subscriber;
        addEventListener(mView);
    }

    public abstract void addEventListener(T view);

    /**
     * Lets the first event through, then drops the others for rangeTime ms.
     */
    public void clickByRangeTime(long rangeTime, Action1<T> action) {
        Observable.create(this).throttleFirst(rangeTime, TimeUnit.MILLISECONDS).subscribe(action);
    }
}
