/*
 * Hosts the contact-invite screen: one tab and one ContactInviteFragment inside a fragment
 * controller, with a back button that finishes the activity. When the content is ready it shows
 * the fragment, sets up the tab and asks the LoungeViewModel for wake-friend data. The observed
 * JSON is parsed with Gson, and its data list is handed to the fragment at index 0 to cache. The
 * tab listener bolds the selected tab's label and switches the controller to that tab's position.
 */
package com.melvonor.xingqiu.invite.activity

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider
import com.common.core.basic.view.fragment.HasFragmentControllerProxy
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.melvonor.xingqiu.R
import com.melvonor.xingqiu.invite.bean.MessageInviteListBean
import com.melvonor.xingqiu.invite.fragment.ContactInviteFragment
import com.melvonor.xingqiu.lounge.model.LoungeViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MessageInviteOrWakeFriendActivity:Hilt_MessageInviteOrWakeFriendActivity() {

    /**
     * Created on first access, which also registers the request-state observer for this ViewModel
     * instance.
     */
    private val mViewModel by lazy {
        ViewModelProvider(this).get(LoungeViewModel::class.java).also {
            observeRequestState(it)
        }
    }

    /**
     * The index order of this list is what showOf, hideOtherAndShowOfByIndex and
     * getFragmentByIndex use; index 0 is the contact fragment that cacheMessageModels expects.
     */
    private val mFragmentControl by lazy {
        HasFragmentControllerProxy(mutableListOf(
            ContactInviteFragment()
        ), supportFragmentManager, R.id.fl_fragment_container)
    }

    override fun getMLayoutRes(): Int = R.layout.activity_message_invite_or_wake_friend

    override fun onContentReady(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .navigationBarDarkIcon(true)
            .init()
        findViewById<RelativeLayout>(R.id.relate).setOnClickListener {
            finish()
        }
        // Shows the fragment directly, because the tab listener is attached later and does not run
        // for the first tab's initial selection.
        mFragmentControl.showOf(0)
        configTabLayout()
        mViewModel.getWakeFriendData()

    }

    private fun configTabLayout() {
        findViewById<TabLayout>(R.id.tl_type).newTab().apply {
            text = "通讯录邀请"
            findViewById<TabLayout>(R.id.tl_type).addTab(this)
            select()
        }
        
        findViewById<TabLayout>(R.id.tl_type).addOnTabSelectedListener(object:TabLayout.BaseOnTabSelectedListener<TabLayout.Tab>{
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Wraps the whole label in a bold span; onTabUnselected turns the label back into
                // a plain String, which drops the span.
                val ssb = SpannableString(tab.text)
                ssb.setSpan(StyleSpan(Typeface.BOLD),0,ssb.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                tab.text = ssb
                mFragmentControl.hideOtherAndShowOfByIndex(tab.position)

            }
            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.text = tab.text.toString()
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
    }



    override fun observeViewModels() {
        mViewModel.wakeFriendsDataSource.observe(this@MessageInviteOrWakeFriendActivity) { messageModelsJson ->
            val msgBean = Gson().fromJson(messageModelsJson, MessageInviteListBean::class.java)
            // Payloads that parse to null or carry no data are ignored, so the fragment keeps
            // whatever it cached before.
            if (msgBean == null || msgBean.data == null) {
                return@observe
            }
            // cache
            cacheMessageModels(msgBean)
        }

    }

    private fun cacheMessageModels(data: MessageInviteListBean) {
        val containerFragment = mFragmentControl.getFragmentByIndex(0)
        // The type check guards against some other fragment sitting at index 0; in that case the
        // data is dropped without notice.
        if (containerFragment is ContactInviteFragment) {
            containerFragment.cacheMessageModels(data.data)
        }
    }
}
