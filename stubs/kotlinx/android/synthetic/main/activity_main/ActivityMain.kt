// Stand-in for the view accessors that the removed Kotlin Android Extensions generated for activity_main.
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import com.melvonor.xingqiu.R
import com.melvonor.xingqiu.common.ui.view.MainBottomBar
import com.melvonor.xingqiu.main.ui.view.NoScrollViewPager

/**
 * This looks the view up on every access, while the generated accessors cached it per activity.
 */
val Activity.view_pager: NoScrollViewPager get() = findViewById(R.id.view_pager)

val Activity.bottomNavigationBar: MainBottomBar get() = findViewById(R.id.bottomNavigationBar)
