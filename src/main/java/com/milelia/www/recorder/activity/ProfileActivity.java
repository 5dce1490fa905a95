/*
 * Shows the stored user profile without editing it: initView binds the avatar and text views under
 * a top bar whose left button closes the screen, and initData fills them from UserUtils. No
 * listeners are set and nothing is written back, so the screen reflects what LoginActivity and
 * TargetWeightActivity last saved.
 */
package com.milelia.www.recorder.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.milelia.www.recorder.R;
import com.milelia.www.recorder.app.BaseActivity;
import com.milelia.www.recorder.utils.UserUtils;
import com.milelia.www.recorder.widget.Topbar;

/**
 * 个人资料
 */
public class ProfileActivity extends BaseActivity {

    private ImageView avatarImage;
    private TextView nicknameText, sexText, heightText, ageText, startWeightText, targetWeightText;

    @Override
    public int getLayout() {
        return R.layout.activity_profile;
    }

    @Override
    public void initView() {
        Topbar topBar = (Topbar) findViewById(R.id.topBar);
        topBar.setTitle("个人资料");
        topBar.setTopbarListener(new Topbar.onTopbarClick() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        avatarImage = (ImageView) findViewById(R.id.iv_avatar);
        nicknameText = (TextView) findViewById(R.id.tv_nickname);
        sexText = (TextView) findViewById(R.id.tv_sex);
        heightText = (TextView) findViewById(R.id.tv_height);
        ageText = (TextView) findViewById(R.id.tv_age);
        startWeightText = (TextView) findViewById(R.id.tv_start_weight);
        targetWeightText = (TextView) findViewById(R.id.tv_target_weight);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        // Glide shows the default avatar drawable until the stored avatar image has loaded.
        Glide.with(context).load(UserUtils.getAvatar(context)).placeholder(R.drawable.img_def_avatar)
                .into(avatarImage);
        nicknameText.setText(UserUtils.getNickname(context));
        String sex = UserUtils.getSex(context);
        // Sex is stored as the UserUtils.MAN or UserUtils.WOMAN code; any other value, including
        // an unset one, shows an empty field.
        sexText.setText(UserUtils.MAN.equals(sex) ? "男" : UserUtils.WOMAN.equals(sex) ? "女" : "");
        // Height, age and weights are shown exactly as the stored text, with no unit or formatting
        // added.
        heightText.setText(UserUtils.getStature(context));
        ageText.setText(UserUtils.getAge(context));
        startWeightText.setText(UserUtils.getStartWeight(context));
        targetWeightText.setText(UserUtils.getTarWeight(context));
    }
}
