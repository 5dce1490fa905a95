/*
 * Previews the theme colours on a horizontal list of weight entries and shows a three-column grid
 * of colour choices. initData builds the weight list, then the grid, and then subscribes to
 * RxColorBus. Each colour pushed on the bus is passed to the preview adapter as a tint. The
 * preview adapter is created only after the list's first layout, because it needs the list's
 * measured width, and applyTint does nothing until then. The subscription is released in
 * onDestroy.
 */
package com.milelia.www.recorder.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

import com.milelia.www.recorder.R;
import com.milelia.www.recorder.adapter.ColorAdapter;
import com.milelia.www.recorder.app.BaseActivity;
import com.milelia.www.recorder.app.Theme;
import com.milelia.www.recorder.bean.WeightSuccBean;
import com.milelia.www.recorder.dao.WeightProvider;
import com.milelia.www.recorder.rxBus.RxColorBus;
import com.milelia.www.recorder.widget.Topbar;
import com.milelia.www.recorder.widget.scrollweightview.ChooseColorAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 更换颜色
 */
public class ChooseColorActivity extends BaseActivity {
    private RecyclerView weightView;
    private RxColorBus colorBus;
    private Subscription colorSubscription;
    private ChooseColorAdapter colorAdapter;
    private List<WeightSuccBean> weights;
    private RecyclerView colorList;

    @Override
    public int getLayout() {
        return R.layout.activity_choose_color;
    }


    @Override
    public void initView() {
        initTopbar();
    }

    private void initTopbar() {
        Topbar topBar = (Topbar) findViewById(R.id.topBar);
        topBar.setTitle("个性颜色");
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

    }

    @Override
    public void initData() {
        initWeightView();
        initColorList();
        // This runs before the first layout has created colorAdapter, so the null check in
        // applyTint skips it.
        applyTint(Theme.getThemeColor(context));
        initColorBus();
    }

    private void initColorList() {
        colorList = (RecyclerView) findViewById(R.id.rv_colors);
        colorList.setLayoutManager(new GridLayoutManager(context, 3));
        colorList.setAdapter(new ColorAdapter(context));
    }

    private void initWeightView() {
        weightView = (RecyclerView) findViewById(R.id.scrollWeightView);
        // With reverse layout set to true, items start from the right edge.
        weightView.setLayoutManager(new LinearLayoutManager(context,
                LinearLayoutManager.HORIZONTAL, true));
        weights = new ArrayList<>();
        // The list returned by figureData is the one handed to the adapter.
        weights = WeightProvider.getInstance(context).figureData(weights);
        // Waits for a layout pass so that getWidth returns the measured width rather than 0.
        weightView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        colorAdapter = new ChooseColorAdapter(context,
                                weightView.getWidth(), weights);
                        weightView.setAdapter(colorAdapter);
                        // Tints the new adapter with defColor once it exists.
                        applyTint(defColor);
                        // Removing the listener stops later layout passes from building a new
                        // adapter each time.
                        weightView.getViewTreeObserver()
                                .removeGlobalOnLayoutListener(this);
                    }
                });
    }

    private void initColorBus() {
        colorBus = RxColorBus.getInstance();
        // Released in onDestroy.
        colorSubscription = colorBus.toObserverable().subscribe(new Action1<Object>() {

            @Override
            public void call(Object o) {
                // Unboxes the event, so the bus must carry Integer values here; anything else
                // throws ClassCastException.
                int color = (int) o;
                applyTint(color);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        colorSubscription.unsubscribe();
    }

    private void applyTint(int color) {
        if (colorAdapter != null)
            this.colorAdapter.changeColor(color);
    }
}
