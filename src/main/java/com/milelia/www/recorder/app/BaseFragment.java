/*
 * Base for fragments. onCreateView takes the root view from getLayout, then calls preInit,
 * initView, initListener and initData before returning it. The host activity is held in
 * baseActivity from attach until detach, and it is the context used for toasts.
 */
package com.milelia.www.recorder.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.milelia.www.recorder.utils.ToastUtils;

public abstract class BaseFragment extends Fragment {
    public Activity baseActivity;

    @Override
    public void onAttach(Activity activity) {
        // The field is set before the super call, so it is already available during the rest of
        // the fragment's setup.
        this.baseActivity = activity;
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (baseActivity != null) {
            // The field is cleared so the fragment does not keep the activity after detach. A
            // showToast call after this point passes null to ToastUtils.
            baseActivity = null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getView() returns null until onCreateView returns. Subclasses must therefore find their
        // views through the view they built in getLayout, not through getView().
        View view = getLayout(inflater);
        preInit();
        initView();
        initListener();
        initData();
        return view;
    }

    public void preInit() {
    }

    /**
     * 获取布局
     *
     * @return 布局View
     */
    public abstract View getLayout(LayoutInflater inflater);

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
        // This uses getActivity() rather than baseActivity; both refer to the host while the
        // fragment is attached.
        Intent intent = new Intent(getActivity(), pClass);
        startActivity(intent);
    }

    // show  Toast
    public void showToast(String text) {
        ToastUtils.showToast(baseActivity, text);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
