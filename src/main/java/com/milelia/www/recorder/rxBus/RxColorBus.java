/*
 * Keeps its own singleton bus, so objects sent here reach only subscribers of this instance, not
 * those of `RxBusData`.
 */
package com.milelia.www.recorder.rxBus;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * 颜色变化事件监听
 */

public class RxColorBus {
    public static final RxColorBus RX_COLOR_BUS = new RxColorBus();
    private final Subject<Object, Object> mBus;

    private RxColorBus() {
        // The serialized wrapper lets `send` run from several threads without overlapping `onNext`
        // calls.
        mBus = new SerializedSubject<>(PublishSubject.create());
    }

    public static RxColorBus getInstance() {
        return RX_COLOR_BUS;
    }

    public void send(Object o) {
        mBus.onNext(o);
    }

    public Observable<Object> toObserverable() {
        return mBus;
    }
}
