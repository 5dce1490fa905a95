// Stand-in for the Umeng push SDK: answers the id this device was registered with.
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {
    static final String SP_NAME = "push_registration";

    /**
     * Empty until PushAgent.enable() has registered the device.
     */
    public static String getRegistrationId(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString("id", "");
    }
}
