/*
 * Second step of a setup flow: the user picks a height in centimetres on a single-row cyclic wheel
 * and saves it. initData sizes the text, builds the wheel and colours the first two letters of the
 * prompt. The wheel's change listener recolours the visible item views, and its scroll-finished
 * listener copies the selected value into the height field. Pressing finish stores that value
 * through UserUtils, finishes the activities tracked by MyApplication and opens HomeActivity.
 * Height keeps its default of 170 until a scroll has finished.
 */
package com.milelia.www.recorder.activity;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.milelia.www.recorder.R;
import com.milelia.www.recorder.app.BaseActivity;
import com.milelia.www.recorder.app.MyApplication;
import com.milelia.www.recorder.utils.DensityUtils;
import com.milelia.www.recorder.utils.UserUtils;
import com.milelia.www.recorder.widget.TextStringView;
import com.milelia.www.recorder.widget.Topbar;
import com.milelia.www.recorder.widget.wheelView.adapters.AbstractWheelTextAdapter;
import com.milelia.www.recorder.widget.wheelView.views.OnWheelChangedListener;
import com.milelia.www.recorder.widget.wheelView.views.OnWheelScrollListener;
import com.milelia.www.recorder.widget.wheelView.views.WheelView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 选择身高
 */
public class ChooseHeightActivity extends BaseActivity implements View.OnClickListener{
    private WheelView wheelView;
    private NumberWheelAdapter heightAdapter;
    /**
     * Matches the item at index 120 on the wheel (50 + 120 = 170), so an untouched wheel saves the
     * same value it shows.
     */
    private String height = "170";

    private Button finishButton;
    private TextStringView tipView;

    /**
     * Pixel size for 16sp, passed to the wheel adapter as both its min and max text size.
     */
    private int textSize;

    @Override
    public int getLayout() {
        return R.layout.activity_register_height;
    }

    @Override
    public void initView() {
        initTopbar();

        finishButton = (Button) findViewById(R.id.btn_finish);
        tipView = (TextStringView) findViewById(R.id.tv_tip);
    }

    private void initTopbar() {
        Topbar topBar = (Topbar) findViewById(R.id.topBar);
        topBar.setTitle("(2/2)");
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
        finishButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        textSize = DensityUtils.sp2px(16f);
        initWheel();

        SpannableStringBuilder builder = new SpannableStringBuilder(
                "Ni的身高是多少？");
        // ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan pinkSpan = new ForegroundColorSpan(getResources()
                .getColor(R.color.pink_color));
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(getResources()
                .getColor(R.color.blue_color));
        // Span 0..1 colours the first character pink and span 1..2 colours the second blue; the
        // rest keeps the view's default colour.
        builder.setSpan(pinkSpan, 0, 1,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(blueSpan, 1, 2,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        tipView.setText(builder);
        tipView.setTextScaleX(1.1f);
    }

    /**
     * 身高
     */
    private void initWheel() {
        ArrayList<String> items = new ArrayList<String>();
        // Builds 200 labels, "50" to "249", where index i holds the value 50 + i.
        for (int i = 50; i < 250; i++) {
            items.add(i + "");
        }
        heightAdapter = new NumberWheelAdapter(context, items, 120,
                textSize, textSize);

        wheelView = (WheelView) findViewById(R.id.wheel);
        wheelView.setVisibleItems(1);
        wheelView.setViewAdapter(heightAdapter);
        // Index 120 is "170", the same as the default height.
        wheelView.setCurrentItem(120);
        // The wheel is cyclic, so scrolling past "249" wraps round to "50".
        wheelView.setCyclic(true);

        wheelView.showUnit(true);
        wheelView.setUnitString("cm");
        wheelView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Passes the new centre text so that setTextviewSize can highlight it among the
                // adapter's item views.
                setTextviewSize((String) heightAdapter
                        .getItemText(newValue), heightAdapter);
            }
        });
        wheelView.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            /**
             * Callback method to be invoked when scrolling ended.
             *
             * @param wheel the wheel view whose state has changed.
             */
            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Reads the index only once the scroll has settled, so values passed over during a
                // fling never reach height.
                int n_id = wheel.getCurrentItem();
                // Copies the adapter's list before indexing; the copy holds the same strings in
                // the same order.
                ArrayList<String> str = new ArrayList<String>(heightAdapter
                        .items);
                height = str.get(n_id);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_finish:
                MobclickAgent.onEvent(context, "1004");
                // Saves the height string as chosen, and the tracked activities are closed before
                // HomeActivity opens.
                UserUtils.setStature(context, height);
                MyApplication.finishActvities();
                openActivity(HomeActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Text adapter backed by a list of strings; the item count and each item's text come straight
     * from that list.
     */
    public class NumberWheelAdapter extends AbstractWheelTextAdapter {
        ArrayList<String> items;

        /**
         * Constructor
         */
        protected NumberWheelAdapter(Context context,
                                     ArrayList<String> items, int current, int minSize,
                                     int maxSize) {
            super(context, R.layout.item_number, 0, current, minSize,
                    maxSize);
            this.items = items;
            setItemTextResource(R.id.tempValue);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            return super.getItem(index, cachedView, parent);
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        public CharSequence getItemText(int index) {
            return "" + items.get(index);
        }
    }

    /**
     * Compares by displayed text, so every item view whose label equals the current value turns
     * white and all others turn grey.
     */
    public void setTextviewSize(String curriteItemText,
                                NumberWheelAdapter adapter) {
        ArrayList<View> arrayList = adapter.getTestViews();
        int size = arrayList.size();
        String currentText;
        for (int i = 0; i < size; i++) {
            TextView textvew = (TextView) arrayList.get(i);
            currentText = textvew.getText().toString();
            if (curriteItemText.equals(currentText)) {
                textvew.setTextColor(getResources().getColor(
                        R.color.white));
            } else {
                textvew.setTextColor(Color.parseColor("#a6acb1"));
            }
        }
    }
}
