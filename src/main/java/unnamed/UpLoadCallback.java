/*
 * Handles the answer to uploading a signed-in user's failed records. On a zero code, each record
 * captured at construction is copied into the success table and deleted from the fail table, and
 * then the sync class refreshes. On any other code or error the records stay in the fail table for
 * the next upload, and only a log line is written.
 */
package unnamed;

import com.google.gson.JsonParser;
import com.milelia.www.recorder.bean.WeightFailBean;
import com.milelia.www.recorder.bean.WeightSuccBean;
import com.milelia.www.recorder.net.request.OkHttpRequest;
import com.milelia.www.recorder.service.SyncUpLoadWeightData;
import com.socks.library.KLog;

import java.util.List;

/**
 * 授权用户上传的回调：成功后上传的记录从失败表移到成功表，失败则留在失败表等下次上传
 */
public class UpLoadCallback implements OkHttpRequest.Callback {
    private SyncUpLoadWeightData data;
    private List<WeightFailBean> failBeans;

    public UpLoadCallback(SyncUpLoadWeightData data) {
        this.data = data;
        // 记下本次上传的条目，之后的上传会替换同步类中的列表
        failBeans = SyncUpLoadWeightData.getFailBeans(data);
    }

    @Override
    public void onSuccess(String body) {
        if (JsonParser.parseString(body).getAsJsonObject().get("code").getAsInt() != 0) {
            onError(new Exception(body));
            return;
        }
        // The copy keeps user id, weight, BMI, info and date but not the state; insertOrReplace
        // overwrites any success record with the same key.
        for (WeightFailBean bean : failBeans) {
            SyncUpLoadWeightData.getSuccBeanDao(data).insertOrReplace(new WeightSuccBean(bean.getUser_id(),
                    bean.getSys_data(), bean.getBmi(), bean.getSys_info(), bean.getSys_date()));
            SyncUpLoadWeightData.getFailBeanDao(data).delete(bean);
        }
        data.reFreshData();
    }

    @Override
    public void onError(Exception e) {
        KLog.e("upload failed : " + e);
    }
}
