// Stand-in for the Umeng feedback SDK: the conversation, kept as JSON in the app's preferences;
// a sync sends the pending user replies on the main looper, as a server answer would arrive.
package com.umeng.fb.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.fb.SyncListener;

import java.util.ArrayList;
import java.util.List;

public class Conversation {
    private SharedPreferences preferences;
    private List<Reply> replyList;

    public static Conversation load(Context context) {
        Conversation conversation = new Conversation();
        conversation.preferences = context.getSharedPreferences("feedback", Context.MODE_PRIVATE);
        conversation.replyList = new Gson().fromJson(conversation.preferences.getString("replies", "[]"),
                new TypeToken<List<Reply>>() {}.getType());
        return conversation;
    }

    public List<Reply> getReplyList() {
        return replyList;
    }

    public void addUserReply(String content) {
        Reply reply = new Reply();
        reply.type = "user_reply";
        reply.content = content;
        reply.status = "sending";
        reply.created_at = System.currentTimeMillis();
        replyList.add(reply);
        save();
    }

    public void sync(final SyncListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                List<Reply> sent = new ArrayList<>();
                for (Reply reply : replyList) {
                    if ("user_reply".equals(reply.type) && !"sent".equals(reply.status)) {
                        reply.status = "sent";
                        sent.add(reply);
                    }
                }
                save();
                listener.onSendUserReply(sent);
                // Unlike the Umeng SDK, which fetches developer replies from its server, this stub
                // always reports an empty list of them.
                listener.onReceiveDevReply(new ArrayList<Reply>());
            }
        });
    }

    private void save() {
        preferences.edit().putString("replies", new Gson().toJson(replyList)).commit();
    }
}
