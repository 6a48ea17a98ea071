/*
 * Adds single-dialog loading to the title-bar base, holding at most one LoadingDialog in
 * mLoadingDialog.
 */
package com.melvonor.xingqiu.common.ui.activity

import com.melvonor.xingqiu.common.ui.dialog.LoadingDialog

abstract class LightTitleBarLoadingActivity : LightTitleBarActivity() {

    private var mLoadingDialog: LoadingDialog? = null

    override fun showLoading() {
        dismissLoading()
        mLoadingDialog = LoadingDialog()
        mLoadingDialog?.show(supportFragmentManager)
    }

    override fun dismissLoading() {
        mLoadingDialog?.run {
            // isAdded keeps dismiss from running on a dialog that is not attached.
            if (isAdded) dismiss()
        }
        mLoadingDialog = null
    }
}
