/*
 * Shows a LoadingDialog through the activity's fragment manager and keeps at most one instance in
 * mLoadingDialog.
 */
package com.melvonor.xingqiu.common.ui.activity

import com.common.core.basic.view.activity.LightBasicActivity
import com.melvonor.xingqiu.common.ui.dialog.LoadingDialog

abstract class LightLoadingBasicActivity : LightBasicActivity() {

    private var mLoadingDialog: LoadingDialog? = null

    override fun showLoading() {
        // Closing any earlier dialog first stops repeated calls from stacking dialogs.
        dismissLoading()
        mLoadingDialog = LoadingDialog()
        mLoadingDialog?.show(supportFragmentManager)
    }

    override fun dismissLoading() {
        mLoadingDialog?.run {
            if (isAdded) dismiss()
        }
        mLoadingDialog = null
    }
}
