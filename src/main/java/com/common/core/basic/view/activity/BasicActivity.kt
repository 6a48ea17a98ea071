package com.common.core.basic.view.activity

import android.app.Dialog
import android.os.Bundle
import android.widget.ProgressBar
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.common.core.module.model.BasicViewModel

/**
 * Activity base: onCreate sets the layout of [getMLayoutRes], then calls [observeViewModels],
 * [onContentReady] and [observeEvents] in that order, so the first requests in onContentReady find
 * their view models (as in BasicFragment).
 */
abstract class BasicActivity : AppCompatActivity() {

    private var mLoadingDialog: Dialog? = null

    protected abstract fun getMLayoutRes(): Int

    /** The title of the screen; an empty one leaves the activity's title as it is. */
    open fun getMTitleBarTitle(): String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A layout of 0 skips setContentView and leaves the content to the subclass.
        if (getMLayoutRes() != 0) {
            setContentView(getMLayoutRes())
        }
        if (getMTitleBarTitle().isNotEmpty()) {
            title = getMTitleBarTitle()
        }
        observeViewModels()
        onContentReady(savedInstanceState)
        observeEvents()
    }

    open fun onContentReady(savedInstanceState: Bundle?) {}

    protected open fun observeEvents() {}

    protected open fun observeViewModels() {}

    /** Shows the loading state while a request of [viewModel] runs. */
    fun observeRequestState(viewModel: BasicViewModel) {
        // Observed with this activity as owner, so the observer ends with it; every state but
        // START dismisses.
        viewModel.requestState.observe(this, Observer { state ->
            if (state == BasicViewModel.REQUEST_STATE_START) showLoading() else dismissLoading()
        })
    }

    open fun showLoading() {
        // No dialog once finishing: the window it would attach to is going away.
        if (isFinishing) return
        // One dialog per activity, made on first use and then reused; it can't be cancelled, so
        // only dismissLoading closes it.
        val dialog = mLoadingDialog ?: Dialog(this).apply {
            setContentView(ProgressBar(context))
            setCancelable(false)
        }
        mLoadingDialog = dialog
        // Repeated START states show it only once.
        if (!dialog.isShowing) dialog.show()
    }

    open fun dismissLoading() {
        mLoadingDialog?.dismiss()
    }

    override fun onDestroy() {
        // Dismissed before the window goes, so the dialog never outlives the activity.
        dismissLoading()
        super.onDestroy()
    }

    fun toast(msg: String, duration: Int = Toast.LENGTH_SHORT) {
        Toast.makeText(this, msg, duration).show()
    }

    fun toast(@StringRes resId: Int) {
        toast(getString(resId))
    }
}
