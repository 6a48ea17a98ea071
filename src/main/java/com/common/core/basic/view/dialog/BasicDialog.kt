/*
 * Dialog fragments built on this base inflate their layout in onCreateView and keep the root, so
 * subclasses reach views through getMRootView. onViewCreated then applies the cancel settings and
 * calls onHostReady before observeEvents, so handlers can rely on views that the host step filled.
 */
package com.common.core.basic.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.common.core.basic.BasicApp

/**
 * Dialog base: shows the layout of [mLayoutRes], then calls [onHostReady] and [observeEvents] once
 * the view exists.
 */
abstract class BasicDialog : DialogFragment() {

    protected abstract val mLayoutRes: Int

    protected open val mCancelAble: Boolean = true

    protected open val mCanceledOnTouchOutside: Boolean = true

    /**
     * Null until onCreateView has run.
     */
    private var mRootView: View? = null

    fun getMRootView(): View? = mRootView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mRootView = inflater.inflate(mLayoutRes, container, false)
        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Applied here, not at construction, so subclasses can derive these values from their
        // arguments; when the fragment is not shown as a dialog, dialog is null and only
        // isCancelable is set.
        isCancelable = mCancelAble
        dialog?.setCanceledOnTouchOutside(mCanceledOnTouchOutside)
        onHostReady(savedInstanceState)
        observeEvents()
    }

    abstract fun onHostReady(savedInstanceState: Bundle?)

    open fun observeEvents() {}

    fun show(fragmentManager: FragmentManager) {
        // The tag is the class's simple name, so two dialogs of one class share a tag.
        show(fragmentManager, javaClass.simpleName)
    }

    /** Also after the dialog has closed (an upload that fails later still reports it). */
    fun toast(msg: String) {
        // Once the fragment is detached, context is null, and the application context keeps the
        // toast working.
        Toast.makeText(context ?: BasicApp.applicationContext, msg, Toast.LENGTH_SHORT).show()
    }
}
