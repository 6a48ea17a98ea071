package com.common.core.basic.view.activity

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity

/**
 * Activity base without view models: onCreate sets the layout of [mLayoutRes], then calls
 * [onContentReady] and [observeEvents].
 */
abstract class LightBasicActivity : AppCompatActivity() {

    protected abstract val mLayoutRes: Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Unlike BasicActivity, a layout of 0 is not skipped, so mLayoutRes must name a real
        // layout.
        setContentView(mLayoutRes)
        onContentReady(savedInstanceState)
        observeEvents()
    }

    open fun onContentReady(savedInstanceState: Bundle?) {}

    open fun observeEvents() {}

    /** Hooks for a loading state; subclasses that have one override both. */
    open fun showLoading() {}

    open fun dismissLoading() {}

    /**
     * Always short; BasicActivity's toast takes a duration.
     */
    fun toast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }
}
