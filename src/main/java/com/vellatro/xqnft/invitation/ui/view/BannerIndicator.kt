/*
 * Shows a horizontal row of image dots for a banner, one of which is drawn as selected. The normal
 * and selected drawables come from the view's styled attributes, or from lazily loaded default
 * shapes when an attribute is missing. setIndicatorCount adds the dots and selects the first one.
 * select then moves the highlight by restoring the previously selected dot before marking the new
 * one.
 */
package com.vellatro.xqnft.invitation.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.common.core.basic.BasicApp
import com.melvonor.xingqiu.R

/**
 * banner indicator
 *
 */
class BannerIndicator @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) :
        LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var mNormalDrawable: Drawable
    /**
     * Loaded only when the layout gives no normal drawable.
     */
    private val mDefaultNormalDrawable: Drawable by lazy { resources.getDrawable(R.drawable.shape_share_hot_banner_indicator_normal) }
    private lateinit var mSelectedDrawable: Drawable
    private val mDefaultSelectDrawable: Drawable by lazy { resources.getDrawable(R.drawable.shape_share_hot_banner_indicator_selected) }


    private var mCurrentSelected: Int = 0

    init {
        initConfig(context, attrs)
        if (isInEditMode) {
            // Gives the layout editor a three-dot preview.
            setIndicatorCount(3)
        }
    }

    private fun initConfig(context: Context, attrs: AttributeSet?) {
        orientation = HORIZONTAL
        isEnabled = false
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.BannerIndicator)
        mNormalDrawable = typeArray.getDrawable(R.styleable.BannerIndicator_banner_indicator_normal)
                ?: mDefaultNormalDrawable
        mSelectedDrawable = typeArray.getDrawable(R.styleable.BannerIndicator_banner_indicator_selected)
                ?: mDefaultSelectDrawable
        typeArray.recycle()
    }

    fun setIndicatorCount(count: Int, margins: Int = 4) {
        if (count > 0) {
            // Dots are appended after any existing children; nothing is removed here, so a second
            // call lengthens the row.
            for (i in 0 until count) {
                addView(createIndicator(context, margins))
            }
            select(0)
        }
    }

    private fun createIndicator(context: Context, margins: Int): ImageView {
        val image = ImageView(context)
        image.setImageDrawable(mNormalDrawable)
        val layoutParams = LinearLayout.LayoutParams(
                mNormalDrawable.minimumWidth + (margins * BasicApp.applicationContext.resources.displayMetrics.density + 0.5f).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT)
        image.layoutParams = layoutParams
        return image
    }

    /**
     * select item
     *
     */
    fun select(position: Int) {
        val view: View? = getChildAt(position)
        // Positions with no child give null and are ignored, leaving the current selection
        // unchanged.
        if (view != null && view is ImageView) {
            //reset current selected
            unSelectCurrent()
            mCurrentSelected = position
            view.setImageDrawable(mSelectedDrawable)
        }
    }

    fun currentSelectedPosition(): Int {
        // Stays 0 until a select call succeeds.
        return mCurrentSelected
    }

    private fun unSelectCurrent() {
        val view = getChildAt(mCurrentSelected)
        if (view != null && view is ImageView) {
            view.setImageDrawable(mNormalDrawable)
        }
    }

}
