/*
 * Base for the app's activities. onCreate adds the activity to MyApplication's list, then runs
 * preInit, setContentView with getLayout, initView, initListener and initData in that order. On
 * each resume it reads the stored theme color, tints the status and navigation bars with it, and
 * subscribes to RxColorBus through a ColorBusSubscriber; onPause releases that subscription. It
 * also wraps opening activities and showing toasts, and reports resume and pause to MobclickAgent.
 */
package com.milelia.www.recorder.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.milelia.www.recorder.rxBus.RxColorBus;
import com.milelia.www.recorder.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;

import rx.Subscription;
import unnamed.ColorBusSubscriber;

/**
 * 抽象Activity的BaseActivity，用于提供子界面的抽象方法
 */
public abstract class BaseActivity extends AppCompatActivity {
    public Context context;
    private RxColorBus colorBus;
    private Subscription tintSubscription;
    public int defColor;//默认的主题色
    private SystemBarTintManager tintManager;

    // Accessors used by the handler and listener classes
    public static void doApplyTint(BaseActivity activity, int color) {
        activity.applyTint(color);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //全部退出程序的集合
        MyApplication.add2Activities(this);
        // context is set before the hooks run, so subclasses can use it from preInit onward.
        context = this;
        // preInit runs before setContentView, so no views exist yet at that point. initView is the
        // first hook in which findViewById can find them.
        preInit();
        setContentView(getLayout());
        initView();
        initListener();
        initData();
    }

    /**
     * setContentView前执行的初始化方法
     */
    public void preInit() {
    }

    /**
     * 获取布局
     *
     * @return R.layout.XXX
     */
    public abstract int getLayout();

    /**
     * 初始化控件
     */
    public abstract void initView();

    /**
     * 初始化事件
     */
    public abstract void initListener();

    /**
     * 初始化数据
     */
    public abstract void initData();

    // open Activity
    public void openActivity(Class<?> pClass) {
        Intent intent = new Intent(this, pClass);
        startActivity(intent);
    }

    public void openActivity(Class<?> pClass, String key, Object value) {
        Intent intent = new Intent(this, pClass);
        // value must be Serializable, otherwise the cast throws ClassCastException. A null value
        // passes the cast.
        intent.putExtra(key, (Serializable) value);
        startActivity(intent);
    }

    // show  Toast
    public void showToast(String text) {
        ToastUtils.showToast(this, text);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The color is read again on every resume, so a color chosen on another screen takes
        // effect when the user returns here.
        defColor = Theme.getThemeColor(context);
        subscribeColorBus();
        applyTint(defColor);
        MobclickAgent.onResume(this);
    }

    /**
     * 订阅主题色变化
     */
    private void subscribeColorBus() {
        colorBus = RxColorBus.getInstance();
        // Made on each resume and released in onPause.
        tintSubscription = colorBus.toObserverable().subscribe(new ColorBusSubscriber(this));
    }

    //在每次启动,以及观察者RxBus的时候设置沉浸式顶部状态栏
    private void applyTint(int defColor) {
        // Each call builds a fresh SystemBarTintManager and replaces the previous one held in
        // tintManager.
        tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setNavigationBarTintColor(defColor);
        tintManager.setStatusBarTintColor(defColor);
        tintManager.setTintColor(defColor);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This relies on onResume having set tintSubscription. Unsubscribing stops color posts
        // from retinting this activity while it is paused.
        tintSubscription.unsubscribe();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the entry that add2Activities made, so finishActvities no longer reaches this
        // activity.
        MyApplication.activities.remove(this);
    }

}
