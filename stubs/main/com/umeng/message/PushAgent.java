// Stand-in for the Umeng push SDK: one agent per process that registers the device and hands an
// opened notification to the click handler set on it.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.umeng.message.entity.UMessage;

import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;
    private Context context;
    private UmengNotificationClickHandler clickHandler;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        // A new application (e.g. a new test) gets a new agent.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void onAppStart() {
        Log.d("PushAgent", "app start");
    }

    /**
     * Registers the device once with a random id, kept in preferences.
     */
    public void enable() {
        SharedPreferences sp = context.getSharedPreferences(UmengRegistrar.SP_NAME, Context.MODE_PRIVATE);
        // The id exists as soon as enable returns; the SDK gets it from its server later.
        if (!sp.contains("id")) sp.edit().putString("id", UUID.randomUUID().toString()).commit();
    }

    public void setPushCheck(boolean check) {
        Log.d("PushAgent", "push check " + check);
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }

    /**
     * The user opened a notification of this message: it goes to the handler that was set.
     */
    public void openNotification(UMessage msg) {
        if (clickHandler != null) clickHandler.dealWithCustomAction(context, msg);
    }
}
