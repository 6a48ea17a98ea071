/*
 * Binds CreateEditActivity's eleven annotated views by id and sends taps on its back icon and
 * start control to the activity's onClick. The back icon and start control are both stored in
 * activity fields and given debounced listeners, so each is found once and then cast. The other
 * nine are plain typed lookups. unbind nulls every field and detaches both listeners.
 */
package com.melvonor.xingqiu.project.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.library.YLCircleImageView;
import com.melvonor.xingqiu.R;

public class CreateEditActivity_ViewBinding implements Unbinder{
	private CreateEditActivity target;

	private View blackIvView;
	private View startLinearView;

	public CreateEditActivity_ViewBinding(CreateEditActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public CreateEditActivity_ViewBinding(final CreateEditActivity target, View source) {
		this.target = target;

		View view;
		// Throws naming the field and method when blackIv is missing, and castView throws if the
		// view is not a YLCircleImageView.
		view = Utils.findRequiredView(source, R.id.blackIv, "field 'blackIv' and method 'onClick'");
		target.blackIv = Utils.castView(view, R.id.blackIv,
	"field 'blackIv'", YLCircleImageView.class);
		blackIvView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View p0) {
					target.onClick(p0);
				}
			});
		target.relate = Utils.findRequiredViewAsType(
			source, R.id.relate, "field 'relate'",
			RelativeLayout.class);
		// target.view takes the raw View with no type check.
		target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
		target.title1 = Utils.findRequiredViewAsType(
			source, R.id.title1, "field 'title1'",
			AppCompatTextView.class);
		target.editNumberTv = Utils.findRequiredViewAsType(
			source, R.id.editNumberTv, "field 'editNumberTv'",
			AppCompatEditText.class);
		target.edRelate = Utils.findRequiredViewAsType(
			source, R.id.edRelate, "field 'edRelate'",
			RelativeLayout.class);
		target.title2 = Utils.findRequiredViewAsType(
			source, R.id.title2, "field 'title2'",
			AppCompatTextView.class);
		target.editTv = Utils.findRequiredViewAsType(
			source, R.id.editTv, "field 'editTv'",
			AppCompatEditText.class);

		view = Utils.findRequiredView(source, R.id.startLinear, "field 'startLinear' and method 'onClick'");
		target.startLinear = Utils.castView(view, R.id.startLinear, "field 'startLinear'",
			LinearLayout.class);
		startLinearView = view;
		// Debouncing drops a second tap that arrives before clicks are re-enabled on the main
		// thread, which keeps a fast double tap from starting two result screens.
		view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View p0) {
					target.onClick(p0);
				}
			});
		target.bottomRelate = Utils.findRequiredViewAsType(
			source, R.id.bottomRelate, "field 'bottomRelate'",
			RelativeLayout.class);
		target.titleTv = Utils.findRequiredViewAsType(
			source, R.id.titleTv, "field 'titleTv'",
			AppCompatTextView.class);

	}

	@Override
	public void unbind() {
		CreateEditActivity target = this.target;
		// Rejects a second unbind before any field is touched.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.blackIv = null;
		target.relate = null;
		target.view = null;
		target.title1 = null;
		target.editNumberTv = null;
		target.edRelate = null;
		target.title2 = null;
		target.editTv = null;
		target.startLinear = null;
		target.bottomRelate = null;
		target.titleTv = null;

		// Listeners are removed as well as references dropped, so the views no longer call into
		// the released activity.
		blackIvView.setOnClickListener(null);
		blackIvView = null;
		startLinearView.setOnClickListener(null);
		startLinearView = null;
	}
}
