/*
 * Gives BaseQuickAdapter subclasses short helpers that resolve strings, colors, dimensions and
 * drawables from mContext's resources.
 */
package com.melvonor.xingqiu.main.adapter

import android.content.res.Resources
import android.graphics.drawable.Drawable
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

abstract class BasicAdapter<Item>(
        itemId: Int,
        data: List<Item>
) : BaseQuickAdapter<Item, BaseViewHolder>(itemId, data) {

    protected fun getString(id: Int): CharSequence {
        return mContext.getString(id)
    }

    /**
     * Formats the resource string with data as its only format argument.
     */
    protected fun getString(id: Int, data: String): CharSequence {
        return mContext.getString(id, data)
    }

    protected fun getColor(id: Int): Int {
        return resources().getColor(id)
    }

    protected fun getDimensionPx(id: Int): Int {
        // Returns the size as whole pixels; getDimensionPixelSize rounds, and a nonzero size never
        // becomes 0.
        return resources().getDimensionPixelSize(id)
    }

    protected fun getDrawable(id: Int): Drawable {
        return resources().getDrawable(id)
    }

    protected fun resources(): Resources {
        return mContext.resources
    }
}
