// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base): a RecyclerView adapter over one item layout.
package com.chad.library.adapter.base.diff;

import androidx.recyclerview.widget.DiffUtil;

/** A diff callback over the adapter's items; the app only names the type. */
public abstract class BaseQuickDiffCallback<T> extends DiffUtil.Callback {
}
