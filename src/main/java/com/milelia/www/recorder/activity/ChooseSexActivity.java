/*
 * Lets the user pick a sex on a screen titled "(1/2)", then saves the choice and moves on. Tapping
 * either image logs an analytics event and calls applyTint, which records the choice and swaps the
 * two drawables. The next button stores the choice through UserUtils. It then opens the height
 * screen if no stature is stored yet; otherwise it closes this screen and opens the home screen.
 * initView must run before initListener and initData, because both use the view fields it fills.
 */
package com.milelia.www.recorder.activity;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.milelia.www.recorder.R;
import com.milelia.www.recorder.app.BaseActivity;
import com.milelia.www.recorder.utils.UserUtils;
import com.milelia.www.recorder.widget.TextStringView;
import com.milelia.www.recorder.widget.Topbar;
import com.umeng.analytics.MobclickAgent;

import unnamed.ChooseSexTopbarListener;

public class ChooseSexActivity extends BaseActivity implements View.OnClickListener{

    private ImageView boyImage;
    private ImageView girlImage;
    private Button nextButton;
    private TextStringView tipText;
    /**
     * The chosen code is saved as text through sex+"", so male is stored as "1" and female as "2".
     */
    private final int maleSex = 1 ;
    private final int femaleSex = 2;
    /**
     * Defaults to male, so pressing next without tapping an image saves "1". The images keep their
     * layout drawables until the first tap.
     */
    private int sex = maleSex;

    @Override
    public int getLayout() {
        return R.layout.activity_register_sex;
    }

    @Override
    public void initView() {
        initTopbar();
        boyImage = (ImageView)findViewById(R.id.iv_boy);
        girlImage = (ImageView)findViewById(R.id.iv_gril);
        nextButton = (Button)findViewById(R.id.btn_next_step);
        tipText = (TextStringView)findViewById(R.id.tv_tip);
    }

    private void initTopbar(){
        Topbar topbar = (Topbar)findViewById(R.id.topBar);
        topbar.setTitle("(1/2)");
        topbar.setTopbarListener(new ChooseSexTopbarListener(this));
    }

    @Override
    public void initListener() {
        boyImage.setOnClickListener(this);
        girlImage.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Only the first two characters get colors below; the rest keep the view's default text
        // color.
        String text = "Ni的性别是啥呢？";
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);

        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.pink_color));
        // Colors character 0 pink and character 1 blue. With SPAN_EXCLUSIVE_INCLUSIVE, text later
        // inserted right after a span's end takes that span's color.
        ssb.setSpan(foregroundColorSpan, 0, 1,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.blue_color));
        ssb.setSpan(foregroundColorSpan2, 1, 2,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        tipText.setText(ssb);
        tipText.setTextScaleX(1.1f);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_boy:
                // Each branch sends its own fixed event id to MobclickAgent before acting, so
                // every tap is counted even if it repeats the current choice.
                MobclickAgent.onEvent(context, "1001");
                applyTint(maleSex);
                break;
            case R.id.iv_gril:
                MobclickAgent.onEvent(context, "1002");
                applyTint(femaleSex);
                break;
            case R.id.btn_next_step:
                MobclickAgent.onEvent(context, "1003");
                // For example, after a tap on the girl image sex is 2, so the string "2" is
                // stored.
                UserUtils.setSex(context,sex+"");
                // A null or empty stature means the height step has not been done. That path keeps
                // this activity on the back stack; the other path finishes it before opening home.
                if(TextUtils.isEmpty(UserUtils.getStature(context))||UserUtils.getStature(context).equals("")){
                    openActivity(ChooseHeightActivity.class);
                }else {
                    finish();
                    openActivity(HomeActivity.class);
                }
                break;
        }
    }

    /**
     * Stores the value first, so the next button saves it even if it matches neither case. For 1
     * or 2 it makes exactly one image show its selected drawable.
     */
    private void applyTint(int sex) {
        this.sex = sex;
        switch (sex){
            case maleSex:
                boyImage.setImageResource(R.drawable.img_boy_selected);
                girlImage.setImageResource(R.drawable.img_gril_unselected);
                break;
            case femaleSex:
                boyImage.setImageResource(R.drawable.img_boy_unselected);
                girlImage.setImageResource(R.drawable.img_gril_selected);
                break;
        }
    }
}
