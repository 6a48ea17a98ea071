/*
 * Shows a progress dialog from the HTTP progress layout; it needs no setup, so onHostReady is
 * empty.
 */
package com.melvonor.xingqiu.common.ui.dialog

import android.os.Bundle
import com.common.core.basic.view.dialog.BasicDialog
import com.melvonor.xingqiu.R

class LoadingDialog : BasicDialog() {

    override val mLayoutRes: Int
        get() = R.layout.dialog_http_progress

    override fun onHostReady(savedInstanceState: Bundle?) {

    }

}
