/*
 * Runs the home screen of a weight recorder. It loads stored weight records, shows today's weight,
 * the BMI and a horizontal curve of records, and shows progress toward a target weight. It also
 * hosts a sliding account menu and a floating arc menu with two shortcuts. initData needs the
 * views that initView finds and the click wiring that initListener sets up. It then fills the
 * shared state (dataList, height, currentWeight and cpAdapter), which the refresh methods read and
 * rewrite in place. The handler, the listeners and the bus actions reach that state and those
 * methods through the static accessors. initData also opens two bus subscriptions, which onDestroy
 * releases.
 */
package com.milelia.www.recorder.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.milelia.www.recorder.R;
import com.milelia.www.recorder.app.BaseActivity;
import com.milelia.www.recorder.app.Theme;
import com.milelia.www.recorder.bean.WeightSuccBean;
import com.milelia.www.recorder.dao.WeightProvider;
import com.milelia.www.recorder.rxBus.RxBusData;
import com.milelia.www.recorder.rxBus.RxColorBus;
import com.milelia.www.recorder.sync.SyncManager;
import com.milelia.www.recorder.utils.DateUtils;
import com.milelia.www.recorder.utils.UserUtils;
import com.milelia.www.recorder.widget.BmiView;
import com.milelia.www.recorder.widget.ContentRelativeLayout;
import com.milelia.www.recorder.widget.SlidingMenu;
import com.milelia.www.recorder.widget.arcMenu.FloatingActionButton;
import com.milelia.www.recorder.widget.arcMenu.FloatingActionMenu;
import com.milelia.www.recorder.widget.arcMenu.SubActionButton;
import com.milelia.www.recorder.widget.scrollweightview.CurveAdapter;
import com.milelia.www.recorder.widget.scrollweightview.WeightBeanCompare;
import com.umeng.analytics.MobclickAgent;

import java.sql.Date;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import rx.Subscription;

import unnamed.HomeHandler;
import unnamed.BmiLayoutListener;
import unnamed.MenuItemClickListener;
import unnamed.WeightScrollListener;
import unnamed.WeightLayoutListener;
import unnamed.LogoutConfirmListener;
import unnamed.ColorEventAction;
import unnamed.DataEventAction;
import unnamed.HeaderRefreshTask;

@TargetApi(16)
public class HomeActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Starts empty and is replaced as a whole by refreshHeader, by the sample data in
	 * refreshTarget and by setDataList. Code that keeps a reference to the old list does not see
	 * these swaps.
	 */
	private List<WeightSuccBean> dataList = new ArrayList<>();
	private LinearLayout dataLayout, targetDataLayout, predictLayout;
	private FrameLayout descLayout;
	private TextView weightText, dateText, monthText, bmiText, tipText,
			predictText, targetDataText, widgetTipText;
	/**
	 * height is the stored stature divided by 100, so 170 becomes 1.7, and refreshBmi squares it.
	 * currentWeight stays 0 until refreshHeader finds a record dated today.
	 */
	private float height, currentWeight;
	private BmiView bmiView;
	private CurveAdapter cpAdapter;
	private RecyclerView weightList;
	private static final int REQUEST_CODE = 100;
	private ImageView slidingMenuIcon, newDataIcon, targetIcon, avatarImage,
			lineImage;
	private ContentRelativeLayout contentLayout;
	private LinearLayout profileLayout, settingLayout, recommendLayout,
			feedbackLayout, logoutLayout;
	private SlidingMenu slidingMenu;
	private WeightProvider weightProvider;
	private Button loginButton;
	private TextView loginTipText;
	private RxBusData dataBus;
	private RxColorBus colorBus;
	private Subscription dataSubscription, colorSubscription;
	/**
	 * Holds the HeaderRefreshTask that onStop posts through scheduleRefresh.
	 */
	public Handler handler = new HomeHandler(this);
	/**
	 * One shared instance, which refreshBmi registers on the BMI view each time it runs.
	 */
	public ViewTreeObserver.OnGlobalLayoutListener layoutListener = new BmiLayoutListener(
			this);
	private FloatingActionMenu actionMenu;
	/**
	 * Written and read only through the static accessors, so they keep the curve's scroll state
	 * between callbacks of the helper classes.
	 */
	private int scrollPosition;
	private int scrollOffset;

	// Accessors used by the handler and listener classes
	public static int setScrollPosition(HomeActivity activity, int position) {
		activity.scrollPosition = position;
		return position;
	}

	public static BmiView getBmiView(HomeActivity activity) {
		return activity.bmiView;
	}

	public static List setDataList(HomeActivity activity, List list) {
		activity.dataList = list;
		return list;
	}

	public static int setScrollOffset(HomeActivity activity, int offset) {
		activity.scrollOffset = offset;
		return offset;
	}

	public static RecyclerView getWeightList(HomeActivity activity) {
		return activity.weightList;
	}

	public static TextView getMonthText(HomeActivity activity) {
		return activity.monthText;
	}

	public static void doApplyTint(HomeActivity activity, int color) {
		activity.applyTint(color);
	}

	public static int getScrollPosition(HomeActivity activity) {
		return activity.scrollPosition;
	}

	public static int getScrollOffset(HomeActivity activity) {
		return activity.scrollOffset;
	}

	public static CurveAdapter getCurveAdapter(HomeActivity activity) {
		return activity.cpAdapter;
	}

	public static void doClearUserData(HomeActivity activity) {
		activity.clearUserData();
	}

	public static WeightProvider getWeightProvider(HomeActivity activity) {
		return activity.weightProvider;
	}

	public static void doRefreshHeader(HomeActivity activity) {
		activity.refreshHeader();
	}

	public static void doRefreshTarget(HomeActivity activity) {
		activity.refreshTarget();
	}

	public static List getDataList(HomeActivity activity) {
		return activity.dataList;
	}

	public static void doRefreshBmi(HomeActivity activity) {
		activity.refreshBmi();
	}

	public static SlidingMenu getSlidingMenu(HomeActivity activity) {
		return activity.slidingMenu;
	}

	public static void doCloseActionMenu(HomeActivity activity) {
		activity.closeActionMenu();
	}

	public static void doRefreshLoginState(HomeActivity activity) {
		activity.refreshLoginState();
	}

	@Override
	public int getLayout() {
		return R.layout.activity_home;
	}

	@Override
	public void initView() {
		initMenuView();
		initActionMenu();
		initBmiView();
		weightList = (RecyclerView) findViewById(R.id.scrollWeightView);
		// reverseLayout is true, so position 0 sits at the right edge and later items run to the
		// left.
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
				LinearLayoutManager.HORIZONTAL, true);
		weightList.setLayoutManager(linearLayoutManager);
		slidingMenu = (SlidingMenu) findViewById(R.id.slidingMenu);
		contentLayout = (ContentRelativeLayout) findViewById(R.id.ll_content);
		weightText = (TextView) findViewById(R.id.tv_weight);
		dateText = (TextView) findViewById(R.id.tv_date);
		monthText = (TextView) findViewById(R.id.tv_month);
		tipText = (TextView) findViewById(R.id.tv_tip);
		bmiText = (TextView) findViewById(R.id.tv_bmi);
		widgetTipText = (TextView) findViewById(R.id.tv_widget_tip);
		targetDataLayout = (LinearLayout) findViewById(R.id.ll_target_data);
		predictLayout = (LinearLayout) findViewById(R.id.ll_predict);
		dataLayout = (LinearLayout) findViewById(R.id.ll_data);
		descLayout = (FrameLayout) findViewById(R.id.fl_desc);
		predictText = (TextView) findViewById(R.id.tv_predict);
		targetDataText = (TextView) findViewById(R.id.tv_tar_data);
		lineImage = (ImageView) findViewById(R.id.iv_line);

	}

	/**
	 * Only looks up the menu views; initListener attaches their clicks.
	 */
	private void initMenuView() {
		slidingMenuIcon = (ImageView) findViewById(R.id.iv_sliding_menu);
		avatarImage = (ImageView) findViewById(R.id.iv_avatar);
		loginButton = (Button) findViewById(R.id.btn_login);
		loginTipText = (TextView) findViewById(R.id.tv_login_tip);
		profileLayout = (LinearLayout) findViewById(R.id.ll_profile);
		settingLayout = (LinearLayout) findViewById(R.id.ll_setting);
		recommendLayout = (LinearLayout) findViewById(R.id.ll_recommend);
		feedbackLayout = (LinearLayout) findViewById(R.id.ll_feedback);
		logoutLayout = (LinearLayout) findViewById(R.id.ll_login_out);

	}

	/**
	 * Builds the red trigger button and two blue sub-buttons, then spreads the sub-buttons on an
	 * arc of radius redSize between 100 and 170 degrees.
	 */
	private void initActionMenu() {
		int actionSize = getResources().getDimensionPixelSize(
				R.dimen.item_bar_wh);
		int redSize = getResources().getDimensionPixelSize(
				R.dimen.red_action_menu_radius);
		int blueSize = getResources().getDimensionPixelSize(
				R.dimen.blue_sub_action_button_size);
		int marginSmall = getResources()
				.getDimensionPixelSize(R.dimen.marginSmall);
		int marginDef = getResources().getDimensionPixelSize(R.dimen.marginDef);
		ImageView icon = new ImageView(this);
		icon.setImageDrawable(getResources().getDrawable(R.drawable.img_more));
		// The trigger is actionSize minus marginDef on each side. Its margins are shifted by 10 px
		// on the top and right.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				actionSize - marginDef, actionSize - marginDef);
		params.setMargins(marginDef, marginDef - 10, marginDef - 10, marginDef);
		icon.setLayoutParams(params);
		FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams(
				actionSize - marginDef - 10, actionSize - marginDef - 10);
		params3.setMargins(marginDef, marginDef, marginDef, marginDef);
		FloatingActionButton actionButton = new FloatingActionButton.Builder(
				this).setContentView(icon, params3)
				.setBackgroundDrawable(R.drawable.button_action_red_selector)
				.setPosition(2)
				.setLayoutParams(params).build();
		SubActionButton.Builder subActionButtonBuilder = new SubActionButton.Builder(
				this);
		FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		// This size is set once on the builder, so both sub-buttons built from it share it. Only
		// their content views differ.
		subActionButtonBuilder.setLayoutParams(new FrameLayout.LayoutParams(
				blueSize + marginSmall, blueSize + marginSmall));
		targetIcon = new ImageView(this);
		newDataIcon = new ImageView(this);
		targetIcon
				.setImageDrawable(getResources().getDrawable(R.drawable.img_mubiao));
		newDataIcon.setImageDrawable(getResources().getDrawable(
				R.drawable.img_new_data));
		SubActionButton blueButton1 = subActionButtonBuilder.setContentView(
				targetIcon, params2).build();
		SubActionButton blueButton2 = subActionButtonBuilder.setContentView(
				newDataIcon, params2).build();
		actionMenu = new FloatingActionMenu.Builder(this)
				.addSubActionView(blueButton1).addSubActionView(blueButton2)
				.setRadius(redSize).setStartAngle(100).setEndAngle(170)
				.attachTo(actionButton).build();
		// The switch expects the items in the order they were added: target first, then new
		// record. Any further index gets no listener.
		List<FloatingActionMenu.Item> list = actionMenu.getSubActionItems();
		for (int i = 0; i < list.size(); i++) {
			switch (i) {
			case 0:
				// Each button logs its event when it is clicked.
				bindMenuItem(list, i, TargetWeightActivity.class, "1007");
				break;
			case 1:
				bindMenuItem(list, i, RecordWeightActivity.class, "1006");
				break;
			}

		}
	}

	/**
	 * Binds the item at position to a MenuItemClickListener that carries the screen to open and
	 * the analytics event id.
	 */
	private void bindMenuItem(final List<FloatingActionMenu.Item> items,
			final int position, final Class<?> cls, final String event) {
		items.get(position).view.setOnClickListener(new MenuItemClickListener(
				this, cls, event));
	}

	private void initBmiView() {
		bmiView = (BmiView) findViewById(R.id.view_bmi);
		bmiView.setBmi(40, 10);

	}

	@Override
	public void initListener() {
		slidingMenuIcon.setOnClickListener(this);
		contentLayout.setOnClickListener(this);
		avatarImage.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		profileLayout.setOnClickListener(this);
		settingLayout.setOnClickListener(this);
		recommendLayout.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
		logoutLayout.setOnClickListener(this);
		tipText.setOnClickListener(this);
		dataLayout.setOnClickListener(this);
	}

	@Override
	public void initData() {
		weightProvider = WeightProvider.getInstance(context);
		// If the stored stature is not a number, parseFloat throws and the rest of initData does
		// not run.
		height = Float.parseFloat(UserUtils.getStature(context)) / 100;
		dataList = weightProvider.getShowData();
		// The adapter has to exist before refreshTarget and applyTint use it.
		cpAdapter = new CurveAdapter(this, dataList);
		refreshHeader();
		refreshTarget();
		// These subscriptions are made once per initData call and released in onDestroy.
		subscribeDataBus();
		subscribeColorBus();
		applyTint(Theme.getThemeColor(context));
		refreshLoginState();
		setupScrollListeners();
		// The screen is drawn first from local data; the download from the account starts last.
		SyncManager.downLoadUserData(context);
	}

	/**
	 * Reloads dataList from the provider and sorts it by date. refreshTarget and computePrediction
	 * depend on that sorted order.
	 */
	private void refreshHeader() {
		dataList = weightProvider.getShowData();
		// Formats month and day with the device's default locale. java.sql.Date is a
		// java.util.Date, so format accepts it.
		SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
		dateText.setText("今天" + sdf.format(new Date(System.currentTimeMillis())));
		// The records come in storage order; sorted by date, the last entry is the newest. The
		// header shows a weight only when that entry is dated today. Otherwise currentWeight keeps
		// its previous value, and refreshBmi still uses it.
		Collections.sort(dataList, new WeightBeanCompare());
		// The size check keeps get from running on an empty list.
		if (dataList.size() >= 1 && DateUtils.isToday(dataList.get(dataList.size() - 1).getSys_date())) {
			dataLayout.setVisibility(View.VISIBLE);
			tipText.setVisibility(View.INVISIBLE);
			currentWeight = Float.parseFloat(dataList.get(dataList.size() - 1).getSys_data());
			weightText.setText(currentWeight + "");			
		} else {
			dataLayout.setVisibility(View.INVISIBLE);
			tipText.setVisibility(View.VISIBLE);
		}			
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshBmi();
		refreshAvatar();
	}

	/**
	 * Picks one of three layouts. With no target and no records, the curve gets sample data
	 * flagged as test data. With a target, the target is shown, plus a prediction once there are
	 * at least two records. With no target but some records, the description area is hidden.
	 * setTestData(false) comes first so real data is never drawn with the sample flag left on.
	 */
	private void refreshTarget() {
		cpAdapter.setTestData(false);
		if (UserUtils.getTarWeight(context).equals("")
				&& dataList.size() == 0) {
			// figureData receives the empty list, and its result replaces dataList and the
			// adapter's data.
			dataList = weightProvider.figureData(dataList);
			cpAdapter.setData(dataList);	
			cpAdapter.setTestData(true);
			descLayout.setVisibility(View.VISIBLE);
			predictLayout.setVisibility(View.GONE);
			widgetTipText.setVisibility(View.VISIBLE);
		} else if (!UserUtils.getTarWeight(context).equals("")) {
			descLayout.setVisibility(View.VISIBLE);
			predictLayout.setVisibility(View.VISIBLE);
			widgetTipText.setVisibility(View.GONE);
			targetDataText.setText(UserUtils.getTarWeight(context));
			targetDataLayout.setVisibility(View.VISIBLE);
			if (dataList.size() < 2) {
				targetDataText.setVisibility(View.VISIBLE);
				predictText.setVisibility(View.INVISIBLE);
			} else {
				predictText.setVisibility(View.VISIBLE);
				computePrediction();
			}
		} else if (UserUtils.getTarWeight(context).equals("")
				&& dataList.size() > 0) {
			descLayout.setVisibility(View.GONE);
		}

	}

	/**
	 * Keeps the entries whose index is above size minus 8, which is the last seven. With 10
	 * entries that is indices 3 to 9. Once dataList is sorted, as refreshHeader leaves it, these
	 * are the seven newest. The caller requires at least two entries, so l is never empty here.
	 */
	private void computePrediction() {
		List<WeightSuccBean> l = new ArrayList<>();
		for (int i = 0; i < dataList.size(); i++) {
			if (i > dataList.size() - 8) {
				l.add(dataList.get(i));
			}
		}
		Collections.sort(l, new WeightBeanCompare());
		// After sorting, the last entry is the newest weight and the first is the oldest.
		float destWeight = Float.parseFloat(l.get(l.size() - 1).getSys_data());
		float startWeight = Float.parseFloat(l.get(0).getSys_data());
		// The change is divided by the number of entries, not by elapsed days. For example, 70.0
		// down to 68.6 over seven entries gives 1.4 / 7 = 0.2. A rising weight makes the rate
		// negative and takes the first branch.
		float preWeight = (startWeight - destWeight) / l.size();
		if (preWeight < 0) {
			predictText.setText("您是在变胖啊！！！");
		} else {
			float targetWeight = Float
					.parseFloat(UserUtils.getTarWeight(context));
			// Entries still needed to reach the target at the current rate, rounded up: (68.6 -
			// 65) / 0.2 = 18. At a preWeight of exactly zero the target is never reached, so the
			// text below leaves the day count out.
			int days = (int) Math
					.ceil((destWeight - targetWeight) / preWeight);
			DecimalFormat dcf = new DecimalFormat("#.0", new DecimalFormatSymbols(Locale.US));
			// Rounds the rate to one decimal for display by formatting and parsing it back, with a
			// decimal point whatever the device's locale. The "#.0" pattern drops the leading zero,
			// so 0.2 formats as ".2", which parseFloat still accepts.
			float weight = Float.parseFloat(dcf.format(preWeight));
			predictText.setText("当前的减重速度" + weight + "kg/天"
					+ (preWeight == 0 ? "" : "，预计" + days + "天后可完成目标"));
		}
	}

	/**
	 * BMI is weight divided by height squared: 68.6 / 1.7² = 68.6 / 2.89 ≈ 23.74, shown as "23.7".
	 * When currentWeight is still 0, "#.0" formats the result as ".0". This formatter uses the
	 * default locale, unlike the one in computePrediction.
	 */
	private void refreshBmi() {
		bmiView.setCurBmi(currentWeight / (float) Math.pow(height, 2));
		DecimalFormat df = new DecimalFormat("#.0");
		String bmi = df.format(currentWeight / (float) Math.pow(height, 2));
		bmiText.setText(bmi);
		bmiView.getViewTreeObserver().addOnGlobalLayoutListener(
				layoutListener);
	}

	/**
	 * An empty or null avatar shows the yellow circle; any other value is loaded by Glide into the
	 * same view.
	 */
	private void refreshAvatar() {
		if (TextUtils.isEmpty(UserUtils.getAvatar(context))) {
			avatarImage.setImageResource(R.drawable.circle_color_yellow);
		} else {
			Glide.with(context).load(UserUtils.getAvatar(context))
					.into(avatarImage);
		}
	}

	/**
	 * The avatar and logout entry appear only when logged in, and the login button and hint appear
	 * only when logged out.
	 */
	private void refreshLoginState() {
		if (UserUtils.getIsLogin(context)) {
			avatarImage.setVisibility(View.VISIBLE);
			logoutLayout.setVisibility(View.VISIBLE);
			loginButton.setVisibility(View.GONE);
			loginTipText.setVisibility(View.GONE);
		} else {
			avatarImage.setVisibility(View.GONE);
			logoutLayout.setVisibility(View.GONE);
			loginButton.setVisibility(View.VISIBLE);
			loginTipText.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * The cast depends on initView having set a LinearLayoutManager on weightList.
	 */
	private void setupScrollListeners() {
		final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) weightList
				.getLayoutManager();
		weightList.addOnScrollListener(new WeightScrollListener(this,
				linearLayoutManager));
		weightList.getViewTreeObserver().addOnGlobalLayoutListener(
				new WeightLayoutListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {	
			case R.id.btn_login:
				openActivity(LoginActivity.class);
				break;
			// Tapping the weight block and tapping the "no record today" tip both log event 1005
			// and open the record screen with a slide-up transition.
			case R.id.ll_data:
			case R.id.tv_tip:
				MobclickAgent.onEvent(context, "1005");
				openActivity(RecordWeightActivity.class);
				overridePendingTransition(R.anim.slide_in_from_buttom, R.anim.slide_out_to_top);			
				break;
			case R.id.ll_content:
				if (slidingMenu.isOpen())
					slidingMenu.toggle();
				break;
			// Also closes the arc menu, so it does not stay open while the sliding menu moves.
			case R.id.iv_sliding_menu:
				slidingMenu.toggle();
				closeActionMenu();
				break;
			case R.id.ll_profile:
				openActivity(ProfileActivity.class);
				break;
			case R.id.ll_setting:
				openActivity(CharacterSetActivity.class);
				break;
			case R.id.ll_recommend:
				openMarket();
				break;
			case R.id.ll_feedback:
				openActivity(FeedBackActivity.class);
				break;
			case R.id.ll_login_out:
				logout();
				break;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		scheduleRefresh();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		dataSubscription.unsubscribe();
		colorSubscription.unsubscribe();
	}

	private void openMarket() {
		try {
			Uri uri = Uri.parse("market://details?id=com.milelia.www.recorder");
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(it);
		} catch (ActivityNotFoundException e) {
			showToast("您有手机助手吗？");
		}
	}

	/**
	 * Failed uploads are retried before the confirmation dialog opens, so the retry happens even
	 * if the user then cancels.
	 */
	private void logout() {
		weightProvider.upLoadFailData();
		showLogoutDialog();
	}

	private void showLogoutDialog() {
		// Confirming hands off to LogoutConfirmListener; cancelling only dismisses the dialog.
		AlertDialog logoutDialog = new AlertDialog.Builder(context)
				.setTitle("退出")
				.setMessage(
						"退出登录后，新记录的体重不再保存到账户中，只会保存在本地，并会清空保存在手机中的历史数据")
				.setPositiveButton("确定", new LogoutConfirmListener(this))
				.setNegativeButton("取消", null).create();
		logoutDialog.show();
	}

	/**
	 * Wipes the stored user settings and both the bound and unbound weight records. The helper
	 * classes reach it through doClearUserData.
	 */
	private void clearUserData() {
		UserUtils.clear(context);
		weightProvider.deleteUnBindData();
		weightProvider.deleteBindData();
	}

	/**
	 * Color events go to ColorEventAction, which can apply a new tint through doApplyTint.
	 */
	private void subscribeColorBus() {
		colorBus = RxColorBus.getInstance();
		colorSubscription = colorBus.toObserverable().subscribe(new ColorEventAction(this));
	}

	/**
	 * Data events go to DataEventAction, which can refresh the header, target and BMI through the
	 * static accessors.
	 */
	private void subscribeDataBus() {
		dataBus = RxBusData.getInstance();
		dataSubscription = dataBus.toObserverable().subscribe(new DataEventAction(this));
	}

	/**
	 * Recolors the menu, the divider line, the BMI view and the curve. The curve is skipped while
	 * no adapter exists yet.
	 */
	private void applyTint(int color) {
		slidingMenu.setBackgroundColor(color);
		slidingMenu.setBgImageResource(color);
		lineImage.setBackgroundColor(color);
		bmiView.setUnit(color);
		if (cpAdapter != null)
			cpAdapter.changeColor(color);
	}

	private void scheduleRefresh() {
		handler.post(new HeaderRefreshTask(this));
	}

	/**
	 * Closes the arc menu only when it is open, so a closed menu gets no close call.
	 */
	private void closeActionMenu() {
		if (actionMenu.isOpen()) {
			actionMenu.close(false);
		}
	}

}
