/*
 * Connects ChatActivity's fields and click handling to the views of its layout, and later releases
 * them. Six views are stored in activity fields, among them the pull-to-refresh list, the message
 * input and the send button. Four views get debounced listeners that all call the activity's
 * onClick. The message input and the send button are both stored fields and click targets, so each
 * is looked up once and then cast.
 */
package com.melvonor.xingqiu.project.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvonor.xingqiu.R;
import com.melvonor.xingqiu.project.view.PullToRefreshLayout;

public class ChatActivity_ViewBinding implements Unbinder{
	private ChatActivity target;

	private View mess_etView;
	private View sendTvView;
	private View videoTvView;
	private View blackIvView;

	public ChatActivity_ViewBinding(ChatActivity target) {
		// Uses the decor view as the lookup root, which assumes the activity's content view is
		// already in place.
		this(target, target.getWindow().getDecorView());
	}

	public ChatActivity_ViewBinding(final ChatActivity target, View source) {
		this.target = target;

		target.pullList = Utils.findRequiredViewAsType(
			source, R.id.content_lv, "field 'pullList'",
			PullToRefreshLayout.class);
		target.relateChat = Utils.findRequiredViewAsType(
			source, R.id.relateChat, "field 'relateChat'",
			RelativeLayout.class);

		View view;
		// The required lookup throws with this description when mess_et is absent, and castView
		// throws if it is not an EditText, so a layout change fails at binding time.
		view = Utils.findRequiredView(source, R.id.mess_et, "field 'mEditTextContent' and method 'onClick'");
		target.mEditTextContent = Utils.castView(view, R.id.mess_et,
	"field 'mEditTextContent'", EditText.class);
		mess_etView = view;
		// DebouncingOnClickListener ignores further clicks on any debounced view until the main
		// thread re-enables clicks after the current one, so a quick double tap reaches onClick
		// once.
		view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View p0) {
					target.onClick(p0);
				}
			});
		view = Utils.findRequiredView(source, R.id.sendTv, "field 'sendTv' and method 'onClick'");
		target.sendTv = Utils.castView(view, R.id.sendTv, "field 'sendTv'",
			AppCompatTextView.class);
		sendTvView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View p0) {
					target.onClick(p0);
				}
			});
		// view_keybord is kept as a plain View, so no cast is made or checked.
		target.view_keybord = Utils.findRequiredView(source, R.id.view_keybord, "field 'view_keybord'");
		target.titleTv = Utils.findRequiredViewAsType(
			source, R.id.titleTv, "field 'titleTv'",
			AppCompatTextView.class);

		view = Utils.findRequiredView(source, R.id.videoTv, "method 'onClick'");
		videoTvView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View p0) {
					target.onClick(p0);
				}
			});
		view = Utils.findRequiredView(source, R.id.blackIv, "method 'onClick'");
		blackIvView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View p0) {
					target.onClick(p0);
				}
			});
	}

	@Override
	public void unbind() {
		ChatActivity target = this.target;
		// Throws if unbind was already called, before any field is touched.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.pullList = null;
		target.relateChat = null;
		target.mEditTextContent = null;
		target.sendTv = null;
		target.view_keybord = null;
		target.titleTv = null;

		mess_etView.setOnClickListener(null);
		mess_etView = null;
		sendTvView.setOnClickListener(null);
		sendTvView = null;
		videoTvView.setOnClickListener(null);
		videoTvView = null;
		blackIvView.setOnClickListener(null);
		blackIvView = null;
	}
}
