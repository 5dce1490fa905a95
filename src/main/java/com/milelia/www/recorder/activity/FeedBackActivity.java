/*
 * Shows a feedback chat built on the default Conversation of a FeedbackAgent. ReplyAdapter reads
 * that conversation's reply list directly and draws each reply with a developer or user layout.
 * Listener and handler classes in another package reach the private fields through the static
 * accessors. They can ask for a refresh through requestSync, which calls syncConversation with a
 * FeedbackSyncListener. initView must run before initListener, and initData must run before any
 * sync, because the adapter and syncConversation both need conversation and adapter to be set.
 */
package com.milelia.www.recorder.activity;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.milelia.www.recorder.R;
import com.milelia.www.recorder.app.BaseActivity;
import com.milelia.www.recorder.utils.UserUtils;
import com.milelia.www.recorder.widget.RoundImageView;
import com.milelia.www.recorder.widget.Topbar;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.Reply;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.FeedbackHandler;
import unnamed.FeedbackSyncListener;
import unnamed.FeedbackTopbarListener;
import unnamed.InputLayoutListener;
import unnamed.SendClickListener;
import unnamed.SendContentFocusListener;

/**
 * 反馈意见主页面
 *
 */
public class FeedBackActivity extends BaseActivity {
	private FeedbackAgent feedbackAgent;
	private Conversation conversation;
	private ListView replyList;
	private ReplyAdapter adapter;
	private Button sendButton;
	private EditText sendContent;
	private TextView replyContent;
	private LinearLayout inputLayout;
	private RoundImageView servicePortrait;
	private Topbar topbar;

	/**
	 * getViewTypeCount returns 2, and getItemViewType returns only 0 or 1, which stays inside the
	 * range BaseAdapter requires.
	 */
	private final int VIEW_TYPE_COUNT = 2;
	private final int VIEW_TYPE_USER = 0;
	private final int VIEW_TYPE_DEV = 1;

	private final String className = FeedBackActivity.class.getName();

	private int lastKeyboardHeight;
	/**
	 * Read and written only through the static accessors below, by code outside this class.
	 */
	private int keyboardHeight;

	/**
	 * Built at field setup, so it exists before any init method runs.
	 */
	private Handler handler = new FeedbackHandler(this);

	// Accessors used by the listener and handler classes
	public static ReplyAdapter getAdapter(FeedBackActivity activity) {
		return activity.adapter;
	}

	public static Topbar getTopbar(FeedBackActivity activity) {
		return activity.topbar;
	}

	public static LinearLayout getInputLayout(FeedBackActivity activity) {
		return activity.inputLayout;
	}

	public static EditText getSendContent(FeedBackActivity activity) {
		return activity.sendContent;
	}

	public static Conversation getConversation(FeedBackActivity activity) {
		return activity.conversation;
	}

	public static void requestSync(FeedBackActivity activity) {
		activity.syncConversation();
	}

	public static Handler getHandler(FeedBackActivity activity) {
		return activity.handler;
	}

	public static ListView getReplyList(FeedBackActivity activity) {
		return activity.replyList;
	}

	public static int getKeyboardHeight(FeedBackActivity activity) {
		return activity.keyboardHeight;
	}

	/**
	 * Both setters return the height they stored, so a caller can assign and use the value in one
	 * expression.
	 */
	public static int setKeyboardHeight(FeedBackActivity activity, int height) {
		activity.keyboardHeight = height;
		return height;
	}

	public static int setLastKeyboardHeight(FeedBackActivity activity, int height) {
		activity.lastKeyboardHeight = height;
		return height;
	}

	@Override
	public void preInit() {
		super.preInit();
	}

	@Override
	public int getLayout() {
		return R.layout.activity_feedback;
	}

	@Override
	public void initView() {
		initTopbar();
		replyList = (ListView) findViewById(R.id.fb_reply_list);
		sendButton = (Button) findViewById(R.id.fb_send_btn);
		sendContent = (EditText) findViewById(R.id.fb_send_content);
		servicePortrait = (RoundImageView) findViewById(R.id.service_portrait);
		Glide.with(context).load(R.drawable.img_service_avatar).into(servicePortrait);
		replyContent = (TextView)findViewById(R.id.fb_reply_content);
		// A fixed greeting shown above the list, separate from the synced replies.
		replyContent.setText("嘿，记体重的过程体验还好吗，如果遇到什么问题随时告诉我哦，我们会尽快回复你的");


		inputLayout = (LinearLayout) findViewById(R.id.fb_input_layout);
	}

	private void initTopbar(){
		topbar = (Topbar)findViewById(R.id.topBar);
		topbar.setTitle(getString(R.string._feedback));
		topbar.setTopbarListener(new FeedbackTopbarListener(this));
	}

	@Override
	public void initListener() {
		inputLayout.getViewTreeObserver().addOnGlobalLayoutListener(new InputLayoutListener(this));
		sendContent.setOnFocusChangeListener(new SendContentFocusListener(this));
		sendButton.setOnClickListener(new SendClickListener(this));
	}

	@Override
	public void initData() {
		feedbackAgent = new FeedbackAgent(this);
		// Must be set before the adapter is attached, because every adapter method reads
		// conversation.getReplyList().
		conversation = feedbackAgent.getDefaultConversation();
		adapter = new ReplyAdapter();
		replyList.setAdapter(adapter);
		syncConversation();
	}

	private void syncConversation() {
		// notifyDataSetChanged redraws the list from the replies held at this moment; the result
		// of the sync goes to the listener.
		conversation.sync(new FeedbackSyncListener(this));
		adapter.notifyDataSetChanged();
	}

	public class ReplyAdapter extends BaseAdapter {
		ReplyAdapter() {}

		@Override
		public int getCount() {
			// The adapter keeps no copy, so its count always matches the conversation's current
			// list size.
			return conversation.getReplyList().size();
		}

		@Override
		public Object getItem(int position) {
			return conversation.getReplyList().get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getViewTypeCount() {
			return VIEW_TYPE_COUNT;
		}

		@Override
		public int getItemViewType(int position) {
			String type = conversation.getReplyList().get(position).type;
			// Only type "dev_reply" maps to 1. Any other type, including null, maps to 0, since
			// equals is called on the literal.
			return "dev_reply".equals(type) ? VIEW_TYPE_DEV : VIEW_TYPE_USER;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// This fresh holder is replaced by the stored tag when a view is reused.
			ReplyViewHolder viewHolder = new ReplyViewHolder();
			Reply reply = conversation.getReplyList().get(position);

			// Because getItemViewType splits the two types, a reused view always has the layout
			// that matches this reply, so the portrait field needed below was set when it was
			// inflated.
			if (convertView == null) {
				if ("dev_reply".equals(reply.type)) {
					convertView = LayoutInflater.from(context).inflate(R.layout.custom_fb_dev_reply, null);
					viewHolder.devPortrait = (RoundImageView) convertView.findViewById(R.id.service_portrait);
				} else {
					convertView = LayoutInflater.from(context).inflate(R.layout.custom_fb_user_reply, null);
					viewHolder.userPortrait = (RoundImageView) convertView.findViewById(R.id.user_portrait);
				}
				viewHolder.contentText = (TextView) convertView.findViewById(R.id.fb_reply_content);
				viewHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.fb_reply_progressBar);
				viewHolder.failedIcon = (ImageView) convertView.findViewById(R.id.fb_reply_state_failed);
				viewHolder.dateText = (TextView) convertView.findViewById(R.id.fb_reply_date);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ReplyViewHolder) convertView.getTag();
			}

			if ("dev_reply".equals(reply.type)) {
				// Loading an empty string makes Glide show the placeholder avatar for developer
				// replies.
				Glide.with(context).load("").placeholder(R.drawable.img_feedbac_manman_avatar).into(viewHolder.devPortrait);
			} else {
				Glide.with(context).load(UserUtils.getAvatar(context)).placeholder(R.drawable.img_def_avatar).into(viewHolder.userPortrait);
			}

			viewHolder.contentText.setText(reply.content);
			// Status indicators apply only to user replies. "not_sent" shows the failure icon and
			// "sending" shows the progress bar; any other status hides both.
			if (!"dev_reply".equals(reply.type)) {
				if ("not_sent".equals(reply.status))
					viewHolder.failedIcon.setVisibility(View.VISIBLE);
				else
					viewHolder.failedIcon.setVisibility(View.GONE);
				if ("sending".equals(reply.status))
					viewHolder.progressBar.setVisibility(View.VISIBLE);
				else
					viewHolder.progressBar.setVisibility(View.GONE);
			}

			// created_at is read as milliseconds since the epoch. It is formatted in the device's
			// default time zone to minute precision, so seconds are dropped.
			Date date = new Date(reply.created_at);
			SimpleDateFormat dateFormat = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm");
			viewHolder.dateText.setText(dateFormat.format(date));
			viewHolder.dateText.setVisibility(View.VISIBLE);

			return convertView;
		}

		/**
		 * Caches the looked-up views per row. Only one of the two portrait fields is filled,
		 * depending on which layout was inflated.
		 */
		class ReplyViewHolder {
			RoundImageView userPortrait;
			RoundImageView devPortrait;
			TextView contentText;
			ProgressBar progressBar;
			ImageView failedIcon;
			TextView dateText;
		}
	}
}
