/*
 * Signs the user in through a social platform chosen by one of three buttons, then opens the home
 * screen. initView binds the buttons, and initListener sends their clicks to onClick, which maps
 * each button to a SHARE_MEDIA value for login. The shared MyApplication.mController runs the
 * authorisation and reports back through a UMAuthListener. On success, saveUser builds a MeBean
 * from the platform's reply plus the locally stored body data, saves it with UserUtils, starts
 * SyncManager's upload and replaces the open screens with HomeActivity.
 */
package com.milelia.www.recorder.activity;

import android.view.View;
import android.widget.Button;

import com.milelia.www.recorder.R;
import com.milelia.www.recorder.app.BaseActivity;
import com.milelia.www.recorder.app.MyApplication;
import com.milelia.www.recorder.bean.MeBean;
import com.milelia.www.recorder.sync.SyncManager;
import com.milelia.www.recorder.utils.UserUtils;
import com.milelia.www.recorder.widget.Topbar;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.UMAuthListener;

import java.util.Map;

/**
 * 第三方登录：微信、QQ、微博
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Bound in initView; initListener needs initView to have run first, or these are still null.
     */
    private Button weixinButton, qqButton, weiboButton;

    @Override
    public int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        Topbar topBar = (Topbar) findViewById(R.id.topBar);
        topBar.setTitle("登录");
        topBar.setTopbarListener(new Topbar.onTopbarClick() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        weixinButton = (Button) findViewById(R.id.btn_weixin);
        qqButton = (Button) findViewById(R.id.btn_qq);
        weiboButton = (Button) findViewById(R.id.btn_weibo);
    }

    @Override
    public void initListener() {
        weixinButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        weiboButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_weixin:
                login(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.btn_qq:
                login(SHARE_MEDIA.QQ);
                break;
            case R.id.btn_weibo:
                login(SHARE_MEDIA.SINA);
                break;
            default:
                break;
        }
    }

    private void login(SHARE_MEDIA platform) {
        // Only a completed authorisation reaches saveUser; an error or a cancel just shows a toast
        // and leaves the user on this screen.
        MyApplication.mController.login(platform, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA platform, Map<String, Object> info) {
                saveUser(info);
            }

            @Override
            public void onError(SHARE_MEDIA platform, Exception e) {
                showToast("登录失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                showToast("取消登录");
            }
        });
    }

    /**
     * 保存平台返回的账户，本地已有的性别、身高、年龄和体重保留
     */
    private void saveUser(Map<String, Object> info) {
        // The reply is read by the keys uid, screen_name and profile_image_url, and the toString
        // of each value is stored as the user id, nickname and avatar.
        MeBean bean = new MeBean();
        bean.setUser_id(info.get("uid").toString());
        bean.setNickname(info.get("screen_name").toString());
        bean.setAvatar(info.get("profile_image_url").toString());
        bean.setSex(UserUtils.getSex(context));
        bean.setStature(UserUtils.getStature(context));
        bean.setAge(UserUtils.getAge(context));
        bean.setStart_weight(UserUtils.getStartWeight(context));
        bean.setTar_weight(UserUtils.getTarWeight(context));
        UserUtils.saveUserInfo(context, bean);
        // 上传登录前的记录，成功后下载用户数据
        SyncManager.upLoadUnBindData(context);
        MyApplication.finishActvities();
        openActivity(HomeActivity.class);
    }
}
