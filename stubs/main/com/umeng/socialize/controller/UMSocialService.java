// Stand-in for the Umeng social SDK's sign-in service: signs in on a platform and answers with the
// account's id and profile. Each platform has one account on the device (as its app would keep it,
// outside this app's data, so it outlives a reinstall), made on its first sign-in.
package com.umeng.socialize.controller;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.UMAuthListener;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMSocialService {

    private static Map<SHARE_MEDIA, String> accounts = new HashMap<>();
    private static boolean failNext, cancelNext;

    public void login(SHARE_MEDIA platform, UMAuthListener listener) {
        if (failNext) {
            failNext = false;
            listener.onError(platform, new Exception("sign-in failed"));
            return;
        }
        if (cancelNext) {
            cancelNext = false;
            listener.onCancel(platform);
            return;
        }
        String uid = accounts.get(platform);
        if (uid == null) {
            uid = platform.name().toLowerCase() + UUID.randomUUID().toString().replace("-", "");
            accounts.put(platform, uid);
        }
        Map<String, Object> info = new HashMap<>();
        info.put("uid", uid);
        info.put("screen_name", platform.name().toLowerCase() + "_" + uid.substring(uid.length() - 6));
        info.put("profile_image_url", "https://avatar." + platform.name().toLowerCase() + ".invalid/" + uid + ".png");
        listener.onComplete(platform, info);
    }

    /** Called only by tests: the next sign-in fails. */
    public static void failNextLogin() {
        failNext = true;
    }

    /** Called only by tests: the user cancels the next sign-in. */
    public static void cancelNextLogin() {
        cancelNext = true;
    }
}
