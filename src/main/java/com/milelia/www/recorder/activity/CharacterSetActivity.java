/*
 * Shows the current theme colour as an indicator image and opens the colour picker when its row is
 * tapped. initView finds the views, initListener wires the click, and initData draws the indicator
 * from the stored theme colour. initData then subscribes to the shared RxColorBus, so a colour
 * chosen elsewhere redraws the indicator while this screen is still open. The subscription is kept
 * in a field and dropped in onDestroy, so initData must have run before the activity is destroyed.
 */
package com.milelia.www.recorder.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.milelia.www.recorder.R;
import com.milelia.www.recorder.app.BaseActivity;
import com.milelia.www.recorder.app.Theme;
import com.milelia.www.recorder.rxBus.RxColorBus;
import com.milelia.www.recorder.widget.Topbar;
import com.umeng.analytics.MobclickAgent;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 颜色设置
 */
public class CharacterSetActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Tapping this row opens ChooseColorActivity; it is the only view that initListener wires to
     * onClick.
     */
    private LinearLayout colorLayout;
    private ImageView colorIndicator;
    private RxColorBus colorBus;
    private Subscription colorSubscription;

    @Override
    public int getLayout() {
        return R.layout.activity_character_set;
    }

    @Override
    public void initView() {
        initTopbar();

        colorLayout = (LinearLayout) findViewById(R.id.ll_color);
        colorIndicator = (ImageView) findViewById(R.id.iv_color);
    }

    /**
     * The left topbar button closes the screen and the right button does nothing.
     */
    private void initTopbar() {
        Topbar topBar = (Topbar) findViewById(R.id.topBar);
        topBar.setTitle("个性设置");
        topBar.setTopbarListener(new Topbar.onTopbarClick() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    @Override
    public void initListener() {
        colorLayout.setOnClickListener(this);
    }

    @Override
    public void initData() {
        showColor(Theme.getThemeColor(context));
        initColorBus();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_color:
                // Records an analytics event with this id before the picker opens.
                MobclickAgent.onEvent(context, "1012");
                openActivity(ChooseColorActivity.class);
                break;
            default:
                break;
        }
    }

    private void initColorBus() {
        colorBus = RxColorBus.getInstance();
        // Released in onDestroy.
        colorSubscription = colorBus.toObserverable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                // Bus events arrive as Object and take the same parsing path as the stored theme
                // colour.
                showColor(o);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        colorSubscription.unsubscribe();
    }

    /**
     * Accepts any object whose toString is a decimal integer, so an Integer from the bus and the
     * stored theme value both work. A non-numeric value makes parseInt throw
     * NumberFormatException.
     */
    private void showColor(Object o) {
        switch (Integer.parseInt(o.toString())) {
            // Each case is a Theme colour; a colour with no matching case leaves the previous
            // indicator image unchanged.
            case Theme.PINK:
                colorIndicator.setImageResource(R.drawable.circle_color_pink);
                break;
            case Theme.ORAGE:
                colorIndicator
                        .setImageResource(R.drawable.circle_color_orange);
                break;
            case Theme.PURPLE:
                colorIndicator
                        .setImageResource(R.drawable.circle_color_purple);
                break;
            case Theme.CYAN:
                colorIndicator
                        .setImageResource(R.drawable.circle_color_cyan);
                break;
            case Theme.GREEN:
                colorIndicator
                        .setImageResource(R.drawable.circle_color_green);
                break;
            case Theme.BLUE:
                colorIndicator
                        .setImageResource(R.drawable.circle_color_blue);
                break;
            default:
                break;
        }
    }
}
