/*
 * Tests sign-in, record upload and download, and the profile screen under Robolectric against a
 * local RecordServer. Each test resets static state, points NetConfig.host at a freshly started
 * server and stores the sign-up values. signIn goes from home's login button through the
 * btn_weixin button on the login screen, then builds the home it reopens. Checks that depend on
 * network answers poll through waitFor with a timeout.
 */
package com.milelia.www.recorder.account;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.milelia.www.recorder.R;
import com.milelia.www.recorder.TestSupport;
import com.milelia.www.recorder.activity.HomeActivity;
import com.milelia.www.recorder.activity.LoginActivity;
import com.milelia.www.recorder.activity.ProfileActivity;
import com.milelia.www.recorder.app.BaseDao;
import com.milelia.www.recorder.bean.MeBean;
import com.milelia.www.recorder.bean.WeightFailBean;
import com.milelia.www.recorder.constant.WeightState;
import com.milelia.www.recorder.dao.WeightFailBeanDao;
import com.milelia.www.recorder.dao.WeightProvider;
import com.milelia.www.recorder.dao.WeightSuccBeanDao;
import com.milelia.www.recorder.net.NetConfig;
import com.milelia.www.recorder.utils.DateUtils;
import com.milelia.www.recorder.utils.UserUtils;
import com.umeng.socialize.controller.UMSocialService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stubserver.RecordServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private final RecordServer server = new RecordServer();
    /**
     * Records are looked up by date, so today and yesterday give two separate records.
     */
    private final String today = DateUtils.formatDate(System.currentTimeMillis());
    private final String yesterday = DateUtils.formatDate(System.currentTimeMillis() - 24 * 3600 * 1000L);
    private Context ctx;

    @Before
    public void setUp() throws Exception {
        // Reset runs first, so singletons and bus subscribers from an earlier test don't hold the
        // previous application.
        TestSupport.reset();
        ctx = RuntimeEnvironment.getApplication();
        server.start(0);
        // Set before signUp and before any activity exists, so every request in the test goes to
        // this server.
        NetConfig.host = server.url();
        signUp();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void signInUploadsEarlierRecordsAndShowsTheAccountOnHome() throws Exception {
        // Stored in the not-signed-in state under the user id held before sign-in; sign-in then
        // uploads it through UnBindCallback.
        record(WeightState.STATE_UNLOGIN, today, "60.5");
        HomeActivity home = signIn();
        String uid = UserUtils.getUserId(ctx);
        assertTrue(UserUtils.getIsLogin(ctx));
        assertEquals(UserUtils.WOMAN, UserUtils.getSex(ctx));
        assertEquals("165", UserUtils.getStature(ctx));
        // The success record comes from the download that follows a successful unbind upload, not
        // from the upload itself. All three conditions are polled together, and 10 seconds is the
        // ceiling.
        assertTrue(waitFor(() -> "60.5".equals(server.weights(uid).get(today))
                && failDao().count() == 0 && succDao().count() == 1, 10000));
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_avatar).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_login_out).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.btn_login).getVisibility());
        assertEquals("60.5", text(home, R.id.tv_weight));
    }

    @Test
    public void recordsOfAFailedSignInUploadAreKeptAsTheUsersFailedRecords() throws Exception {
        record(WeightState.STATE_UNLOGIN, today, "60.5");
        // With the server stopped, the unbind upload fails and UnBindCallback.onError keeps the
        // record as failed.
        server.stop();
        HomeActivity home = signIn();
        assertTrue(waitFor(() -> WeightState.STATE_FAILURE.equals(failDao().load(today).getState()), 10000));
        // The kept record carries the signed-in user's id rather than the id it was made under.
        assertEquals(UserUtils.getUserId(ctx), failDao().load(today).getUser_id());
        assertEquals("60.5", text(home, R.id.tv_weight));
    }

    @Test
    public void aFreshInstallSignedInAsTheSameUserGetsTheRecordsBack() throws Exception {
        record(WeightState.STATE_UNLOGIN, yesterday, "61.0");
        record(WeightState.STATE_UNLOGIN, today, "60.5");
        signIn();
        String uid = UserUtils.getUserId(ctx);
        assertTrue(waitFor(() -> server.weights(uid).size() == 2 && failDao().count() == 0, 10000));

        // Acts like a reinstall: static state reset, database file deleted and stored profile
        // cleared, then the same sign-up values again.
        TestSupport.reset();
        ctx.deleteDatabase("recoder.db");
        UserUtils.clear(ctx);
        signUp();
        HomeActivity home = signIn();
        // Signing in again gives the same user id, so the server's records for that id are what
        // gets downloaded.
        assertEquals(uid, UserUtils.getUserId(ctx));
        // Both dates come back through the download into home's data list.
        assertTrue(waitFor(() -> HomeActivity.getDataList(home).size() == 2, 10000));
        assertEquals("60.5", text(home, R.id.tv_weight));
    }

    @Test
    public void recordsMadeWhileSignedInAreUploadedOrKeptForTheNextTry() throws Exception {
        // Signing in first means the records carry the user id and go through the signed-in upload
        // path, not the unbind one.
        signIn();
        String uid = UserUtils.getUserId(ctx);
        WeightProvider provider = WeightProvider.getInstance(ctx);
        record(WeightState.STATE_FAILURE, today, "59.8");
        provider.upLoadFailData();
        assertTrue(waitFor(() -> failDao().count() == 0, 10000));
        assertEquals("59.8", server.weights(uid).get(today));
        // The weight is stored as sys_data and the success copy is found by date.
        assertEquals("59.8", succDao().load(today).getSys_data());

        server.stop();
        record(WeightState.STATE_FAILURE, yesterday, "60.2");
        provider.upLoadFailData();
        // The one-second wait is expected to run out, because the record stays in the fail table
        // while the server is down.
        assertFalse(waitFor(() -> failDao().count() == 0, 1000));
        assertNull(succDao().load(yesterday));

        server.start(0);
        // The host is read again from the restarted server before the retry.
        NetConfig.host = server.url();
        provider.upLoadFailData();
        // The retry sends the record left over from the failed try and moves it to the success
        // table.
        assertTrue(waitFor(() -> failDao().count() == 0 && succDao().load(yesterday) != null, 10000));
    }

    @Test
    public void aFailedOrCancelledSignInShowsAToastAndStays() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Each outcome is set up just before its click, and its toast is checked right after that
        // click.
        UMSocialService.failNextLogin();
        login.findViewById(R.id.btn_qq).performClick();
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        UMSocialService.cancelNextLogin();
        login.findViewById(R.id.btn_weibo).performClick();
        assertEquals("取消登录", ShadowToast.getTextOfLatestToast());
        // Neither outcome closes the login screen, signs the user in or starts another screen.
        assertFalse(login.isFinishing());
        assertFalse(UserUtils.getIsLogin(ctx));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void profileShowsTheStoredValues() {
        MeBean bean = new MeBean();
        bean.setUser_id("u1");
        bean.setNickname("小明");
        bean.setAvatar("");
        bean.setSex(UserUtils.MAN);
        bean.setStature("180");
        bean.setAge("30");
        bean.setStart_weight("80.0");
        bean.setTar_weight("70.0");
        UserUtils.saveUserInfo(ctx, bean);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The started intent is only recorded, so the profile screen is built from it by hand.
        home.findViewById(R.id.ll_profile).performClick();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("小明", text(profile, R.id.tv_nickname));
        // MAN is shown as the sex label text.
        assertEquals("男", text(profile, R.id.tv_sex));
        assertEquals("180", text(profile, R.id.tv_height));
        assertEquals("30", text(profile, R.id.tv_age));
        assertEquals("80.0", text(profile, R.id.tv_start_weight));
        assertEquals("70.0", text(profile, R.id.tv_target_weight));
        assertNotNull(((ImageView) profile.findViewById(R.id.iv_avatar)).getDrawable());
        profile.findViewById(R.id.iv_back).performClick();
        assertTrue(profile.isFinishing());
    }

    /** What sign-up stores. */
    private void signUp() {
        UserUtils.setSex(ctx, UserUtils.WOMAN);
        UserUtils.setStature(ctx, "165");
    }

    /** Home's login button, then WeChat on the login screen: the home it reopens. */
    private HomeActivity signIn() {
        // setup() brings home to the resumed state before its login button is clicked.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.btn_login).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        login.findViewById(R.id.btn_weixin).performClick();
        // A successful sign-in closes both home and login; login then starts a new home.
        assertTrue(home.isFinishing() && login.isFinishing());
        intent = shadowOf(login).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    /** A record as the record screen stores it. */
    private void record(String state, String date, String weight) {
        // The user id is read at call time, so records made before sign-in carry the pre-sign-in
        // id.
        WeightProvider.getInstance(ctx).insertData(
                new WeightFailBean(UserUtils.getUserId(ctx), weight, "22.2", "", state, date));
    }

    /** Lets OkHttp's calls end and runs their answers on the main looper until the condition holds. */
    private boolean waitFor(Callable<Boolean> condition, long millis) throws Exception {
        // Checks every 50 ms and idles the looper before each check. It returns false at the
        // deadline, which the signed-in upload test expects for its one-second wait.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Looked up on each call rather than held, so it follows the BaseDao singleton after a reset.
     */
    private WeightFailBeanDao failDao() {
        return BaseDao.getInstance(ctx).getFailBeanDao();
    }

    private WeightSuccBeanDao succDao() {
        return BaseDao.getInstance(ctx).getSuccBeanDao();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
