/*
 * Binds CreateActivity's recycler view and sends taps on the back control to the activity's
 * onClick; unbind clears both again.
 */
package com.melvonor.xingqiu.project.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvonor.xingqiu.R;

public class CreateActivity_ViewBinding implements Unbinder{
	private CreateActivity target;

	private View blackIvView;

	public CreateActivity_ViewBinding(CreateActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public CreateActivity_ViewBinding(final CreateActivity target, View source) {
		this.target = target;

		target.recyclerView = Utils.findRequiredViewAsType(
			source, R.id.recyclerView, "field 'recyclerView'",
			RecyclerView.class);

		View view;
		// This view is only a click target, so it is kept in blackIvView for unbind rather than in
		// an activity field.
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
		CreateActivity target = this.target;
		// Calling unbind a second time throws here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.recyclerView = null;

		blackIvView.setOnClickListener(null);
		blackIvView = null;
	}
}
