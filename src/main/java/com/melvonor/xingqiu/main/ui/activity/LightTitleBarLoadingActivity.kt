/*
 * Gives light-title-bar activities a single loading dialog: showing first tears down any earlier
 * dialog, and dismissing always clears the stored reference.
 */
package com.melvonor.xingqiu.main.ui.activity

import com.melvonor.xingqiu.common.ui.activity.LightTitleBarActivity
import com.melvonor.xingqiu.common.ui.dialog.LoadingDialog

abstract class LightTitleBarLoadingActivity : LightTitleBarActivity() {

    /**
     * 加载对话框
     */
    private var mLoadingDialog: LoadingDialog? = null

    override fun showLoading() {
        // Removes any earlier dialog before creating a new one.
        dismissLoading()
        mLoadingDialog = LoadingDialog()
        mLoadingDialog!!.show(supportFragmentManager)
    }

    override fun dismissLoading() {
        // Only a dialog already added to a fragment manager is dismissed, but the reference is
        // dropped either way.
        if (mLoadingDialog != null && mLoadingDialog!!.isAdded) {
            mLoadingDialog!!.dismiss()
        }
        mLoadingDialog = null
    }
}
