/*
 * Shows a consent dialog that cannot be cancelled, whose text links to a user agreement page and a
 * privacy policy page opened in WebViewActivity. One cached boolean, "isOneOpenPrivacy" in
 * SimpleLocalCache, drives the flow. show displays the dialog only while the flag is false, and
 * onAgreeProtocol runs its action at once if the flag is true, or otherwise keeps it for the agree
 * button. Agreeing sets the flag, runs the kept action and dismisses the dialog, while disagreeing
 * finishes the host activity. Callers chain show(fm).onAgreeProtocol { ... }, so the action runs
 * either right away or after agreement.
 */
package com.melvonor.xingqiu.common.utils

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.common.core.basic.view.dialog.BasicDialog
import com.common.core.cache.sp.SimpleLocalCache
import com.melvonor.xingqiu.R
import com.melvonor.xingqiu.common.ui.activity.WebViewActivity

class UserProtocolDialog : BasicDialog() {
    override val mCancelAble: Boolean
        get() = false
    override val mCanceledOnTouchOutside: Boolean
        get() = false
    override val mLayoutRes: Int
        get() = R.layout.dialog_user_protocol

    /**
     * The default is a no-op, so an agree click without a registered action only saves the flag
     * and closes the dialog.
     */
    private var mAgreeAction: () -> Unit = {}

    fun onAgreeProtocol(action: () -> Unit): UserProtocolDialog {
        // The flag is read at call time; when it is already true, show did not display the dialog,
        // so the action has to run now.
        if (SimpleLocalCache.instance().defaultCache.getBoolean("isOneOpenPrivacy")) {
            action.invoke()
        } else {
            mAgreeAction = action
        }
        return this
    }

    override fun onHostReady(savedInstanceState: Bundle?) {
        initViewData()
        observes()
    }

    private fun initViewData() {
        val mUserProtocolClickableSpan : ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                //在这里执行点击事件
                startActivity(Intent(context,WebViewActivity::class.java).apply {
                    putExtra("title", "用户协议")
                    putExtra("url", "http://static.example/common/html/user.html")
                })
            }

            // Removes the link underline; the link color comes from the ForegroundColorSpan set
            // below.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }
        val mPrivacyClickableSpan : ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                //在这里执行点击事件
                startActivity(Intent(context,WebViewActivity::class.java).apply {
                    putExtra("title", "隐私政策")
                    putExtra("url", "http://static.example/common/html/privary.html")
                })
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }

        val userProtocol = getString(R.string.user_protocol)
        val privacyPolicy = getString(R.string.privacy_policy)
        // Both labels are formatted into the template, then each label's start is found so its
        // spans cover exactly that label; a label starting at 10 with length 4 gets spans over
        // [10, 14).
        val content = SpannableString(getString(R.string.user_protocol_content,userProtocol,privacyPolicy))
        val userProtocolIndexOf = content.indexOf(userProtocol)
        val privacyPolicyIndexOf = content.indexOf(privacyPolicy)
        content.setSpan(mUserProtocolClickableSpan,userProtocolIndexOf,userProtocolIndexOf + userProtocol.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        content.setSpan(ForegroundColorSpan(Color.parseColor("#368FFF")),userProtocolIndexOf,userProtocolIndexOf + userProtocol.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        content.setSpan(mPrivacyClickableSpan,privacyPolicyIndexOf,privacyPolicyIndexOf + privacyPolicy.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        content.setSpan(ForegroundColorSpan(Color.parseColor("#368FFF")),privacyPolicyIndexOf,privacyPolicyIndexOf + privacyPolicy.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        // LinkMovementMethod is what routes taps to the ClickableSpans; without it the labels
        // would be colored but would not respond.
        view!!.findViewById<TextView>(R.id.tv_content).movementMethod = LinkMovementMethod.getInstance()
        view!!.findViewById<TextView>(R.id.tv_content).text = content
    }

    /**
     * Gives outside code the same flag that show, onAgreeProtocol and the agree button use.
     */
    var isOneOpenPrivacy: Boolean
        get() {
            return SimpleLocalCache.instance().defaultCache.getBoolean("isOneOpenPrivacy")
        }
        set(value) {
            SimpleLocalCache.instance().defaultCache.putBoolean("isOneOpenPrivacy", value)
        }

    private fun observes() {
        view!!.findViewById<Button>(R.id.btn_agree).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The flag is saved before the action runs, so the action and any later show call
                // already see consent as given.
                SimpleLocalCache.instance().defaultCache.putBoolean("isOneOpenPrivacy", true)
                mAgreeAction.invoke()
                dismiss()
            }
        })
        view!!.findViewById<Button>(R.id.btn_disagree).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The dialog cannot be cancelled, so refusing closes the host activity instead.
                activity?.finish()
            }
        })
    }

    companion object {
        /**
         * Returns the instance even when it was not shown, so onAgreeProtocol can still be chained
         * and will then run its action immediately.
         */
        fun show(fm: FragmentManager): UserProtocolDialog {
            return UserProtocolDialog().also {
                    if (!SimpleLocalCache.instance().defaultCache.getBoolean("isOneOpenPrivacy")) {
                        it.show(fm)
                    }
            }
        }
    }
}
