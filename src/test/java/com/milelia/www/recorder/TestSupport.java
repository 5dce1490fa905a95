/*
 * Resets static state by reflection. The named singleton fields are set to null, and each bus gets
 * a new serialized publish subject, so subscribers added by earlier tests stop receiving events.
 * Call reset before a test builds any activity or DAO, or those objects may pick up state from the
 * previous test's application.
 */
package com.milelia.www.recorder;

import com.milelia.www.recorder.app.BaseDao;
import com.milelia.www.recorder.app.MyApplication;
import com.milelia.www.recorder.dao.WeightProvider;
import com.milelia.www.recorder.rxBus.RxBusData;
import com.milelia.www.recorder.rxBus.RxColorBus;
import com.milelia.www.recorder.rxBus.RxStatusBarColorBus;
import com.milelia.www.recorder.service.SyncDownLoad;
import com.milelia.www.recorder.service.SyncUnBind;
import com.milelia.www.recorder.service.SyncUpLoadWeightData;
import com.milelia.www.recorder.utils.ToastUtils;

import java.lang.reflect.Field;

import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;

/**
 * Robolectric keeps static fields between tests, while every test gets a new application, data
 * folder and preferences: this drops the app's singletons and bus subscribers so that each test
 * starts as a fresh install.
 */
public class TestSupport {

    public static void reset() {
        // Each name must match a declared field exactly. A renamed field throws
        // NoSuchFieldException, which becomes an AssertionError and fails the test.
        try {
            set(BaseDao.class, null, "instance", null);
            set(BaseDao.class, null, "daoMaster", null);
            set(BaseDao.class, null, "daoSession", null);
            set(WeightProvider.class, null, "instance", null);
            set(SyncDownLoad.class, null, "instance", null);
            set(SyncUnBind.class, null, "instance", null);
            set(SyncUpLoadWeightData.class, null, "instance", null);
            set(ToastUtils.class, null, "toast", null);
            set(RxBusData.class, RxBusData.getInstance(), "subject", newSubject());
            set(RxColorBus.class, RxColorBus.getInstance(), "mBus", newSubject());
            set(RxStatusBarColorBus.class, RxStatusBarColorBus.getInstance(), "mBus", newSubject());
            // The list is cleared in place rather than replaced, so anything already holding it
            // sees it empty.
            MyApplication.activities.clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * SerializedSubject makes onNext calls from several threads reach subscribers one at a time.
     */
    private static Object newSubject() {
        return new SerializedSubject<>(PublishSubject.create());
    }

    private static void set(Class<?> type, Object target, String name, Object value)
            throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        // setAccessible allows writing private fields. A null target works only for static fields;
        // the bus fields are set on the current instance, so the same singleton keeps a fresh
        // subject.
        field.setAccessible(true);
        field.set(target, value);
    }
}
