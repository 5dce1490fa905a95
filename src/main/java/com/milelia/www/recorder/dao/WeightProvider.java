/*
 * Singleton that serves weight records to the screens from the two tables. getShowData rebuilds
 * one shared showList. For a logged-in user it holds every success row, with any row whose date
 * also has a STATE_FAILURE record replaced by that record. Otherwise it holds the STATE_UNLOGIN
 * failure rows. getLastWeightData sorts that list and returns the last entry's weight. New
 * readings enter the failure table through insertData, and upLoadFailData calls SyncManager only
 * when STATE_FAILURE rows exist.
 */
package com.milelia.www.recorder.dao;

import android.content.Context;

import com.milelia.www.recorder.app.BaseDao;
import com.milelia.www.recorder.bean.WeightFailBean;
import com.milelia.www.recorder.bean.WeightSuccBean;
import com.milelia.www.recorder.constant.WeightState;
import com.milelia.www.recorder.sync.SyncManager;
import com.milelia.www.recorder.utils.DateUtils;
import com.milelia.www.recorder.utils.UserUtils;
import com.milelia.www.recorder.widget.scrollweightview.WeightBeanCompare;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WeightProvider {

    private static WeightProvider instance;
    /**
     * Shared by every caller: each getShowData clears and refills this same list, so lists
     * returned earlier change too.
     */
    private List<WeightSuccBean> showList = new ArrayList<>();
    /**
     * Static and set by the constructor, so the context from the first getInstance call is the one
     * kept.
     */
    private static Context appContext;
    private WeightFailBeanDao failBeanDao;
    private WeightSuccBeanDao succBeanDao;

    /**
     * Read only by figureData with index 6 - i, so today gets "73.8" and six days back gets
     * "78.2".
     */
    public static String weight[] = {"78.2", "76.8", "76", "76.4", "75.4", "75.4", "73.8"};


    /**
     * Empties the caller's list and adds seven beans, one for each day from today back six days,
     * setting only date and weight.
     */
    public List<WeightSuccBean> figureData(List<WeightSuccBean> list) {
        list.clear();
        for (int i = 0; i < 7; i++) {
            WeightSuccBean successBean = new WeightSuccBean();
            // For example, i = 3 subtracts 259,200,000 ms; the int product peaks at 518,400,000
            // for i = 6, below Integer.MAX_VALUE.
            long date = System.currentTimeMillis() - 1000 * 60 * 60 * 24 * i;
            successBean.setSys_date(DateUtils.formatDate(date));
            successBean.setSys_data(weight[6 - i]);
            list.add(successBean);
        }
        return list;
    }


    private WeightProvider(Context appContext) {
        WeightProvider.appContext = appContext;
        failBeanDao = BaseDao.getInstance(WeightProvider.appContext).getFailBeanDao();
        succBeanDao = BaseDao.getInstance(WeightProvider.appContext).getSuccBeanDao();
    }

    /**
     * Only the first call creates the instance; later calls return it whatever context they pass.
     */
    public static WeightProvider getInstance(Context appContext) {
        if (instance == null) {
            synchronized (WeightProvider.class) {
                if (instance == null) {
                    instance = new WeightProvider(appContext);
                }
            }
        }
        return instance;
    }

    public void deleteUnBindData() {
        // Rows are deleted one by one by their date key.
        List<WeightFailBean> list = failBeanDao.queryBuilder().where(WeightFailBeanDao.Properties.State.eq(WeightState.STATE_UNLOGIN)).list();
        for (WeightFailBean bean : list) {
            failBeanDao.deleteByKey(bean.getSys_date());
        }
    }

    public void deleteBindData() {
        // Empties only the success table; failure rows of every state remain.
        succBeanDao.deleteAll();
    }

    public void upLoadFailData() {
        // Loads the full matching list just to test whether it is non-empty.
        if (failBeanDao.queryBuilder().where(WeightFailBeanDao.Properties.State.eq(WeightState.STATE_FAILURE)).list().size() > 0) {
            SyncManager.upLoadFailData(appContext);
        }
    }

    public String getLastWeightData() {
        getShowData();
        String weightData = null;
        if (showList.size() == 0) {
            weightData = "70.0";
        } else {
            // Sorts the shared showList in place, so other holders of it see the new order; the
            // last element under WeightBeanCompare is returned.
            Collections.sort(showList, new WeightBeanCompare());
            weightData = showList.get(showList.size() - 1).getSys_data();
        }
        return weightData;
    }


    /**
     * Returns the shared field itself, so the list is cleared and refilled on the next call.
     */
    public List<WeightSuccBean> getShowData() {
        showList.clear();
        if (UserUtils.getIsLogin(appContext)) {
            loadLoginData();
        } else {
            loadUnLoginData();
        }
        return showList;
    }

    private void loadUnLoginData() {
        // 未登录则获取未登录状态的记录
        List<WeightFailBean> listTemp = failBeanDao.queryBuilder().where(WeightFailBeanDao.Properties.State.eq(WeightState.STATE_UNLOGIN)).list();
        // Tracks the date of the last row kept; a row is skipped only when its date equals the one
        // just before it.
        String tempDate = "";
        for (WeightFailBean weightFailBean : listTemp) {
            if (!tempDate.equals(weightFailBean.getSys_date())) {
                tempDate = weightFailBean.getSys_date();
                // Copies bmi, weight, date and info; user_id is not copied.
                WeightSuccBean weightBean = new WeightSuccBean();
                weightBean.setBmi(weightFailBean.getBmi());
                weightBean.setSys_data(weightFailBean.getSys_data());
                weightBean.setSys_date(weightFailBean.getSys_date());
                weightBean.setSys_info(weightFailBean.getSys_info());
                showList.add(weightBean);
            }
        }
    }

    private void loadLoginData() {
        // 从成功表中拿出所有数据
        showList.addAll(succBeanDao.loadAll());
        // 从失败数据库中拿出还没同步的数据
        List<WeightFailBean> failListTemp = failBeanDao.queryBuilder().where(WeightFailBeanDao.Properties.State.eq(WeightState.STATE_FAILURE)).list();
        // 先把成功表中与未同步记录同日期的删掉
        for (int i = 0; i < showList.size(); i++) {
            // On a date match, remove(i) shifts later items down and i-- makes the loop check the
            // item now at i; for dates [A,B,C] with failures [B], B is removed and C is checked
            // next.
            String showListTimetemp = showList.get(i).getSys_date();
            for (int j = 0; j < failListTemp.size(); j++) {
                String failListtemp = failListTemp.get(j).getSys_date();
                if (showListTimetemp.equals(failListtemp)) {
                    showList.remove(i);
                    i--;
                    break;
                }
            }
        }
        // 然后再把失败的前端显示

        for (WeightFailBean failBean : failListTemp) {
            // Failure records, including user_id, are appended after the remaining success rows,
            // so the list is unsorted until a caller sorts it.
            WeightSuccBean bean = new WeightSuccBean();
            bean.setSys_date(failBean.getSys_date());
            bean.setSys_data(failBean.getSys_data());
            bean.setSys_info(failBean.getSys_info());
            bean.setBmi(failBean.getBmi());
            bean.setUser_id(failBean.getUser_id());
            showList.add(bean);
        }
    }


    public void insertData(WeightFailBean weightFailBean) {
        // Because sys_date is the key, a record for a date already stored replaces that row, state
        // included.
        failBeanDao.insertOrReplace(weightFailBean);
    }
}
