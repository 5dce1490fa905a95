// Stand-in for the Umeng social SDK's sign-in listener: told how a sign-in on a platform ended.
package com.umeng.socialize.controller.listener;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface UMAuthListener {

    /**
     * info: "uid", "screen_name" and "profile_image_url" of the signed-in account.
     */
    void onComplete(SHARE_MEDIA platform, Map<String, Object> info);

    void onError(SHARE_MEDIA platform, Exception e);

    void onCancel(SHARE_MEDIA platform);
}
