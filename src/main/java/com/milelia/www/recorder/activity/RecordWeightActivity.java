/*
 * Records one weight entry. initData prefills the field with the last stored weight from
 * WeightProvider and tints the three loss-method toggles with the theme colour; a click on a
 * toggle flips it, and the save button runs save. save validates the number, derives a BMI from
 * the stored stature and encodes the checked methods with LoseTypeParser. It then inserts a
 * WeightFailBean into WeightProvider, uploads pending records when the user is logged in, posts an
 * RxBusData event and closes.
 */
package com.milelia.www.recorder.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.milelia.www.recorder.R;
import com.milelia.www.recorder.app.BaseActivity;
import com.milelia.www.recorder.app.Theme;
import com.milelia.www.recorder.bean.WeightFailBean;
import com.milelia.www.recorder.constant.WeightState;
import com.milelia.www.recorder.dao.WeightProvider;
import com.milelia.www.recorder.rxBus.RxBusData;
import com.milelia.www.recorder.utils.DateUtils;
import com.milelia.www.recorder.utils.LoseTypeParser;
import com.milelia.www.recorder.utils.UserUtils;
import com.milelia.www.recorder.widget.CheckImageView;
import com.milelia.www.recorder.widget.Topbar;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 记录体重
 */
public class RecordWeightActivity extends BaseActivity implements View.OnClickListener {

    private EditText weightEdit;
    private CheckImageView sportView, foodView, pillView;
    private Button saveButton;
    /**
     * Set in initData and used again by save, so save relies on initData having run.
     */
    private WeightProvider weightProvider;

    @Override
    public int getLayout() {
        return R.layout.activity_record_weight;
    }

    @Override
    public void initView() {
        initTopbar();

        weightEdit = (EditText) findViewById(R.id.et_weight);
        sportView = (CheckImageView) findViewById(R.id.civ_sport);
        foodView = (CheckImageView) findViewById(R.id.civ_food);
        pillView = (CheckImageView) findViewById(R.id.civ_pill);
        saveButton = (Button) findViewById(R.id.btn_save);
    }

    private void initTopbar() {
        Topbar topBar = (Topbar) findViewById(R.id.topBar);
        topBar.setTitle("记录体重");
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
        sportView.setOnClickListener(this);
        foodView.setOnClickListener(this);
        pillView.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        weightProvider = WeightProvider.getInstance(context);
        weightEdit.setText(weightProvider.getLastWeightData());
        int color = Theme.getThemeColor(context);
        sportView.setData(R.drawable.ic_type_sport, R.drawable.ic_type_sport_checked, "运动", color);
        foodView.setData(R.drawable.ic_type_food, R.drawable.ic_type_food_checked, "饮食", color);
        pillView.setData(R.drawable.ic_type_pill, R.drawable.ic_type_pill_checked, "药物", color);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.civ_sport:
                sportView.onClick();
                break;
            case R.id.civ_food:
                foodView.onClick();
                break;
            case R.id.civ_pill:
                pillView.onClick();
                break;
            case R.id.btn_save:
                save();
                break;
            default:
                break;
        }
    }

    private void save() {
        // The text itself is what gets stored; the parsed value only serves the check and the BMI,
        // so an entry such as 70.50 is kept as typed.
        String weight = weightEdit.getText().toString();
        float weightValue;
        try {
            weightValue = Float.parseFloat(weight);
        } catch (NumberFormatException e) {
            showToast("请输入体重");
            return;
        }
        // Stature is stored in centimetres, as on the home screen.
        float height = Float.parseFloat(UserUtils.getStature(context)) / 100;
        // Example: 70 kg with a stature of 175 gives a height of 1.75 and 70 / 3.0625 = 22.857...,
        // formatted as 22.9.
        String bmi = new DecimalFormat("#.0").format(weightValue / (height * height));
        // Each checked toggle adds its LoseTypeParser code in the fixed order sport, food, pills,
        // whatever order the toggles were clicked in.
        List<Integer> types = new ArrayList<>();
        if (sportView.isCheck())
            types.add(LoseTypeParser.TYPE_SPORT);
        if (foodView.isCheck())
            types.add(LoseTypeParser.TYPE_FOODS);
        if (pillView.isCheck())
            types.add(LoseTypeParser.TYPE_PILLS);
        // With no mark, nothing is stored.
        String info = types.size() == 0 ? null : LoseTypeParser.createType(types);
        // A logged-in entry is saved in the failure state and then pushed by upLoadFailData; an
        // entry made while logged out gets the unlogged state, and no upload is attempted here.
        boolean login = UserUtils.getIsLogin(context);
        weightProvider.insertData(new WeightFailBean(UserUtils.getUserId(context), weight, bmi, info,
                login ? WeightState.STATE_FAILURE : WeightState.STATE_UNLOGIN,
                DateUtils.formatDate(System.currentTimeMillis())));
        if (login)
            weightProvider.upLoadFailData();
        // The event carries no payload; it only tells RxBusData subscribers that a save happened.
        RxBusData.getInstance().send(null);
        finish();
    }
}
