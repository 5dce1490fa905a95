/*
 * Lets the user set a target weight. initData shows the stored target. save checks that the entry
 * parses as a number, stores it through UserUtils, fills in a missing start weight, posts an
 * RxBusData event and closes. The top bar's left button closes without saving.
 */
package com.milelia.www.recorder.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.milelia.www.recorder.R;
import com.milelia.www.recorder.app.BaseActivity;
import com.milelia.www.recorder.dao.WeightProvider;
import com.milelia.www.recorder.rxBus.RxBusData;
import com.milelia.www.recorder.utils.UserUtils;
import com.milelia.www.recorder.widget.Topbar;

/**
 * 目标体重
 */
public class TargetWeightActivity extends BaseActivity implements View.OnClickListener {

    private EditText targetEdit;
    private Button saveButton;

    @Override
    public int getLayout() {
        return R.layout.activity_target_weight;
    }

    @Override
    public void initView() {
        initTopbar();

        targetEdit = (EditText) findViewById(R.id.et_target);
        saveButton = (Button) findViewById(R.id.btn_save);
    }

    private void initTopbar() {
        Topbar topBar = (Topbar) findViewById(R.id.topBar);
        topBar.setTitle("目标体重");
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
        saveButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        targetEdit.setText(UserUtils.getTarWeight(context));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                save();
                break;
            default:
                break;
        }
    }

    private void save() {
        // The target is stored as the typed text, so 55.0 stays 55.0; the parse only rejects empty
        // or non-numeric input.
        String target = targetEdit.getText().toString();
        // Home parses the stored target as a number.
        try {
            Float.parseFloat(target);
        } catch (NumberFormatException e) {
            showToast("请输入目标体重");
            return;
        }
        UserUtils.setTarWeight(context, target);
        // Without a start weight, the last recorded weight becomes one: a target of 55 with a last
        // record of 60.2 stores 60.2 as the start.
        if (TextUtils.isEmpty(UserUtils.getStartWeight(context)))
            UserUtils.setStartWeight(context, WeightProvider.getInstance(context).getLastWeightData());
        RxBusData.getInstance().send(null);
        finish();
    }
}
