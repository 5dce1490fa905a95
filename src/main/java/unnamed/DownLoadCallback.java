/*
 * Handles the answer to the user-data download. A body whose code field is zero has its data array
 * read into success records, which are inserted or replaced in one transaction before the sync
 * class refreshes. Any other code goes to onError, which only logs.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.milelia.www.recorder.bean.WeightSuccBean;
import com.milelia.www.recorder.net.request.OkHttpRequest;
import com.milelia.www.recorder.service.SyncDownLoad;
import com.socks.library.KLog;

/**
 * 用户数据下载的回调：把服务器返回的记录存入成功表并刷新
 */
public class DownLoadCallback implements OkHttpRequest.Callback {
    private SyncDownLoad load;

    public DownLoadCallback(SyncDownLoad load) {
        this.load = load;
    }

    @Override
    public void onSuccess(String body) {
        JsonObject answer = JsonParser.parseString(body).getAsJsonObject();
        if (answer.get("code").getAsInt() != 0) {
            // The whole body becomes the exception message, so the server's answer shows in the
            // log line.
            onError(new Exception(body));
            return;
        }
        SyncDownLoad.getSuccBeanDao(load).insertOrReplaceInTx(new Gson().fromJson(answer.get("data"), WeightSuccBean[].class));
        load.reFreshData();
    }

    @Override
    public void onError(Exception e) {
        KLog.e("download failed : " + e);
    }
}
