/*
 * Works like `RxColorBus` but with a separate subject. `send` hands an object to whoever currently
 * subscribes to `toObserverable`, and a subscriber that joins later gets only later objects.
 */
package com.milelia.www.recorder.rxBus;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public class RxStatusBarColorBus {
    public static final RxStatusBarColorBus RX_COLOR_BUS = new RxStatusBarColorBus();

    private final Subject<Object, Object> mBus;

    private RxStatusBarColorBus(){
        mBus = new SerializedSubject<>(PublishSubject.create());
    }

    public static RxStatusBarColorBus getInstance(){
        return RX_COLOR_BUS;
    }

    public void send(Object o){
        mBus.onNext(o);
    }

    public Observable<Object> toObserverable(){
        return mBus;
    }
}
