/*
 * Base fragment that keeps one inflated root view across view recreations, remembers the attached
 * context and host activity, and calls the subclass hook onHostReady once, after the activity is
 * created. Subclasses supply a layout resource id; if the id is zero or negative, no view is
 * inflated and the root view stays null. Inline helpers start an activity chosen by its type, with
 * optional extras.
 */
package com.melvonor.xingqiu.main.ui.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.trello.rxlifecycle3.components.support.RxFragment

abstract class BasicFragment : RxFragment() {

    protected var mRootView: View? = null
    private var mHost: Activity? = null
    private var mContext: Context? = null

    private var mIsCalled = false

    abstract fun onHostReady(savedInstanceState: Bundle?)

    protected abstract fun getMLayoutRes(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // A root view kept from an earlier creation is removed from its old parent before being
        // returned again, since adding a view that still has a parent throws.
        if (mRootView != null) {
            val parent = mRootView?.parent
            if (parent != null && parent is ViewGroup) {
                parent.removeView(mRootView)
            }
        } else if (getMLayoutRes() > 0) {
            mRootView = inflater.inflate(getMLayoutRes(), container, false)
        }
        return mRootView
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mHost = activity
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The flag makes onHostReady run once per fragment instance, even when onActivityCreated
        // repeats after the view is rebuilt.
        if (!mIsCalled) {
            mIsCalled = true
            onHostReady(savedInstanceState)
        }
    }


    protected fun getAttachedContext(): Context? {
        // Falls back to the context stored in onAttach when the fragment's own context is null.
        return context ?: mContext
    }

    protected fun resources() : Resources? {
        return (context ?: mContext)?.resources
    }

    override fun onDetach() {
        mHost = null
        super.onDetach()
    }

    inline fun <reified A> startActivity(data: Bundle? = null) {
        // Nothing is started while the fragment has no activity.
        activity?.let {
            val intent = Intent(it, A::class.java)
            data?.let {
                intent.putExtras(it)
            }
            it.startActivity(intent)
        }
    }

    inline fun <reified A> startActivityForResult(requestCode: Int, data: Bundle? = null) {
        activity?.let {
            val intent = Intent(it, A::class.java)
            data?.let {
                intent.putExtras(it)
            }
            it.startActivityForResult(intent, requestCode)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        setUserVisibleHint(true)
    }
}
