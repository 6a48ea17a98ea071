/*
 * Base for screens with a title bar: when content is ready, the title view shows
 * getMTitleBarTitle, and the back button finishes the activity.
 */
package com.melvonor.xingqiu.common.ui.activity

import android.os.Bundle
import android.widget.ImageButton
import android.widget.TextView
import com.common.core.basic.view.activity.LightBasicActivity
import com.melvonor.xingqiu.R

abstract class LightTitleBarActivity : LightBasicActivity() {

    abstract fun getMTitleBarTitle(): String

    override fun onContentReady(savedInstanceState: Bundle?) {
        // A layout without this view gives null here, so the title step is skipped.
        val tvTitle: TextView? = findViewById(R.id.tv_title_bar_title) as? TextView
        tvTitle?.text = getMTitleBarTitle()
    }

    override fun observeEvents() {
        // Without a back button, no listener is attached.
        val btnBack: ImageButton? = findViewById(R.id.btn_back) as? ImageButton
        btnBack?.setOnClickListener {
            finish()
        }
    }
}
