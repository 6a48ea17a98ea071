package com.common.core.basic.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Dialog base: shows the layout of [mLayoutRes], then calls [onHostReady] and [observeEvents] once
 * the view exists.
 */
abstract class BasicDialog : DialogFragment() {

    protected abstract val mLayoutRes: Int

    protected open val mCancelAble: Boolean = true

    protected open val mCanceledOnTouchOutside: Boolean = true

    private var mRootView: View? = null

    fun getMRootView(): View? = mRootView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mRootView = inflater.inflate(mLayoutRes, container, false)
        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = mCancelAble
        dialog?.setCanceledOnTouchOutside(mCanceledOnTouchOutside)
        onHostReady(savedInstanceState)
        observeEvents()
    }

    abstract fun onHostReady(savedInstanceState: Bundle?)

    open fun observeEvents() {}

    fun show(fragmentManager: FragmentManager) {
        show(fragmentManager, javaClass.simpleName)
    }

    fun toast(msg: String) {
        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
    }
}
