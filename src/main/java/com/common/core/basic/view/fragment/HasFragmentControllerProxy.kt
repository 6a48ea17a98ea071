/*
 * Switches between the listed fragments inside one container. Each show is a single transaction
 * that adds the fragment the first time, hides the other added ones when asked, and commits at
 * once.
 */
package com.common.core.basic.view.fragment

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Shows the [fragments] in the container [containerId], adding each one the first time it is shown.
 */
class HasFragmentControllerProxy(
    private val fragments: MutableList<Fragment>,
    private val fragmentManager: FragmentManager,
    @IdRes private val containerId: Int
) {

    fun getFragmentByIndex(index: Int): Fragment = fragments[index]

    fun showOf(index: Int) {
        show(index, false)
    }

    fun hideOtherAndShowOfByIndex(index: Int) {
        show(index, true)
    }

    private fun show(index: Int, hideOthers: Boolean) {
        val fragment = fragments[index]
        val transaction = fragmentManager.beginTransaction()
        if (hideOthers) {
            // Fragments are compared by identity. Example: with [A, B, C] and only A added, index
            // 2 hides A, adds C and shows C.
            fragments.filter { it !== fragment && it.isAdded }.forEach { transaction.hide(it) }
        }
        if (!fragment.isAdded) {
            transaction.add(containerId, fragment)
        }
        // Committing now keeps isAdded current for the next call, and the state-loss variant lets
        // the transaction run after the host has saved its state.
        transaction.show(fragment).commitNowAllowingStateLoss()
    }
}
