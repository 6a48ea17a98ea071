package com.common.core.basic.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Fragment base: inflates [getMLayoutRes]; once the view exists it calls [observeViewModels] and
 * then [onContentReady], so the first requests there find their view models.
 */
abstract class BasicFragment : Fragment() {

    protected abstract fun getMLayoutRes(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Not attached here: the fragment manager adds the view to the container itself.
        return inflater.inflate(getMLayoutRes(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModels()
        onContentReady(savedInstanceState)
    }

    /**
     * There is no observeEvents step here, unlike the activity bases.
     */
    open fun onContentReady(savedInstanceState: Bundle?) {}

    protected open fun observeViewModels() {}

    /** Hooks for a loading state; subclasses that have one override both. */
    open fun showLoading() {}

    open fun dismissLoading() {}
}
