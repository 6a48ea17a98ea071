/*
 * Connects AboutActivity's fields and click handling to the views of its layout, and later undoes
 * that. The constructor looks up each view by id under the given root and stores the two text
 * views in the activity's fields. It attaches a debounced listener to four views, and each
 * listener forwards to the activity's onClick, which picks the action by view id. Each view that
 * gets a listener is also kept here so unbind can detach it.
 */
package com.melvonor.xingqiu.project.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvonor.xingqiu.R;

public class AboutActivity_ViewBinding implements Unbinder{
	private AboutActivity target;

	private View official_emailTvView;
	private View blackIvView;
	private View relateView;
	private View official_emailTopTvView;

	public AboutActivity_ViewBinding(AboutActivity target) {
		// Searches from the activity's window decor view, so the layout must already be set when
		// this runs.
		this(target, target.getWindow().getDecorView());
	}

	public AboutActivity_ViewBinding(final AboutActivity target, View source) {
		this.target = target;

		target.versionCodeTv = Utils.findRequiredViewAsType(
			source, R.id.versionCodeTv, "field 'versionCodeTv'",
			AppCompatTextView.class);

		View view;
		// Throws an IllegalStateException naming this description if the id is missing, and
		// castView throws likewise when the view is not an AppCompatTextView.
		view = Utils.findRequiredView(source, R.id.official_emailTv, "field 'official_emailTv' and method 'onClick'");
		target.official_emailTv = Utils.castView(view, R.id.official_emailTv,
	"field 'official_emailTv'", AppCompatTextView.class);
		official_emailTvView = view;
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
		view = Utils.findRequiredView(source, R.id.relate, "method 'onClick'");
		relateView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View p0) {
					target.onClick(p0);
				}
			});
		view = Utils.findRequiredView(source, R.id.official_emailTopTv, "method 'onClick'");
		official_emailTopTvView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View p0) {
					target.onClick(p0);
				}
			});
	}

	@Override
	public void unbind() {
		AboutActivity target = this.target;
		// A second unbind call fails here instead of reaching views already set to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.versionCodeTv = null;
		target.official_emailTv = null;

		official_emailTvView.setOnClickListener(null);
		official_emailTvView = null;
		blackIvView.setOnClickListener(null);
		blackIvView = null;
		relateView.setOnClickListener(null);
		relateView = null;
		official_emailTopTvView.setOnClickListener(null);
		official_emailTopTvView = null;
	}
}
