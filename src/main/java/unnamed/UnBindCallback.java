/*
 * Handles the answer to uploading records made before sign-in. A zero code deletes each sent
 * record from the fail table, then starts the user-data download, so the server's copies come back
 * as success records. A nonzero code or a request error marks each sent record as failed and
 * writes them all back in one transaction before refreshing.
 */
package unnamed;

import com.google.gson.JsonParser;
import com.milelia.www.recorder.bean.WeightFailBean;
import com.milelia.www.recorder.constant.WeightState;
import com.milelia.www.recorder.net.request.OkHttpRequest;
import com.milelia.www.recorder.service.SyncUnBind;
import com.milelia.www.recorder.sync.SyncManager;
import com.socks.library.KLog;

import java.util.List;

/**
 * 登录前记录的上传回调：成功后这些记录离开失败表并下载用户数据，失败则作为该用户的失败记录留待下次上传
 */
public class UnBindCallback implements OkHttpRequest.Callback {
    private SyncUnBind bind;
    private List<WeightFailBean> unBindData;

    public UnBindCallback(SyncUnBind bind, List<WeightFailBean> unBindData) {
        this.bind = bind;
        this.unBindData = unBindData;
    }

    @Override
    public void onSuccess(String body) {
        // A nonzero code goes through onError, so the records are kept as failed just as they are
        // on a network error.
        if (JsonParser.parseString(body).getAsJsonObject().get("code").getAsInt() != 0) {
            onError(new Exception(body));
            return;
        }
        for (WeightFailBean bean : unBindData) {
            SyncUnBind.getFailBeanDao(bind).delete(bean);
        }
        SyncManager.downLoadUserData(SyncUnBind.getContext(bind));
    }

    @Override
    public void onError(Exception e) {
        KLog.e("unbind upload failed : " + e);
        // 条目已带上用户id，改为失败状态保存
        for (WeightFailBean bean : unBindData) {
            bean.setState(WeightState.STATE_FAILURE);
        }
        SyncUnBind.getFailBeanDao(bind).insertOrReplaceInTx(unBindData);
        bind.reFreshData();
    }
}
