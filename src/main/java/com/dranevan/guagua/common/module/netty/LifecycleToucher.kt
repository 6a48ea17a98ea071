/*
 * Ties a NettyClient connection to a screen's lifecycle by adding an invisible LifecycleToucher
 * fragment to the host's fragment manager. The fragment stores one callback and runs it in
 * onPause, which shuts the client's connection.
 */
package com.dranevan.guagua.common.module.netty

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * 承载NettyClient生命周期
 * Fragment实例添加到Activity或Fragment之后，会执行onResume，销毁时会先执行onPause，再执行onDestroy和onDetach，此toucher只关心onPause生命周期
 */
class LifecycleToucher : Fragment() {

    companion object {

        fun touch(client: NettyClient, fragment: Fragment) {
            fragment.childFragmentManager.touch(client)
        }

        fun touch(client: NettyClient, activity: FragmentActivity) {
            activity.supportFragmentManager.touch(client)
        }

        /**
         * Every call creates and adds a new fragment, so touching the same host twice adds two
         * fragments and shuts the connection twice per pause.
         */
        private fun FragmentManager.touch(client: NettyClient) {
            LifecycleToucher().apply {
                doOnDetach {
                    client.shutdownConnection()
                }
                // The add runs at once rather than being queued, and it does not throw if the host
                // has already saved its state.
                beginTransaction().add(this, javaClass.name).commitNowAllowingStateLoss()
            }
        }

    }

    /**
     * This is a no-op by default, so a pause before doOnDetach is called does nothing.
     */
    private var mDetachAction: () -> Unit = {}

    /**
     * This runs on every pause, not only on final removal, so the connection also shuts when the
     * host just goes to the background.
     */
    override fun onPause() {
        super.onPause()
        detachHost()
    }

    private fun detachHost() {
        mDetachAction.invoke()
    }

    fun doOnDetach(action: () -> Unit) {
        // Only the last action passed in is kept.
        mDetachAction = action
    }

}
