/*
 * Adds a loading dialog to BasicFragment and shows it in the child fragment manager. showLoading
 * first calls dismissLoading, so only one dialog is tracked at a time.
 */
package com.melvonor.xingqiu.common.ui.fragment

import com.common.core.basic.view.fragment.BasicFragment
import com.melvonor.xingqiu.common.ui.dialog.LoadingDialog

abstract class LoadingBasicFragment : BasicFragment() {


    private var mLoadingDialog: LoadingDialog? = null

    override fun showLoading() {
        dismissLoading()
        mLoadingDialog = LoadingDialog().also { it.show(childFragmentManager) }
    }

    override fun dismissLoading() {
        // Only a dialog that is still attached gets dismissed, but the reference is cleared either
        // way, so calling this again does nothing.
        mLoadingDialog?.takeIf { it.isAdded }?.dismiss()
        mLoadingDialog = null
    }

}
