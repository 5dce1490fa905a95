// Stand-in for the Umeng feedback SDK: one message of a conversation.
package com.umeng.fb.model;

public class Reply {
    /** "user_reply" or "dev_reply" */
    public String type;
    public String content;
    /** "sending", "sent" or "not_sent" */
    public String status;
    /** epoch milliseconds */
    public long created_at;
}
