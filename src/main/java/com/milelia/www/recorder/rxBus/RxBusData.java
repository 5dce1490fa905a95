/*
 * Holds one app-wide event bus. `send` pushes any object, including null, to every current
 * subscriber of `toObserverable`. A subscriber misses events sent before it subscribed.
 */
package com.milelia.www.recorder.rxBus;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * 用于rx事件传递
 */
public class RxBusData {

    private RxBusData() {
    }

    public static RxBusData getInstance() {
        return rxData;
    }
    public static final RxBusData rxData = new RxBusData();
    private final Subject<Object, Object> subject = new SerializedSubject<>(PublishSubject.create());

    public void send(Object o) {
        subject.onNext(o);
    }

    public Observable<Object> toObserverable() {
        return subject;
    }
}
