/*
 * Lets the user pick one SMS template for a list of contacts and hands both to the device's
 * messaging app. Contacts and template strings arrive as intent extras under the companion keys.
 * The templates fill a RecyclerView whose adapter tracks a single selected row, and item clicks
 * reach that adapter through onItemClick. Pressing send joins the contacts' phone numbers with
 * commas and reads the selected template. If both are present it starts an ACTION_SENDTO intent
 * with an smsto: URI and the text as sms_body; otherwise it shows a toast.
 */
package com.melvonor.xingqiu.invite.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.melvonor.xingqiu.R
import com.melvonor.xingqiu.invite.fragment.ContactInviteFragment
import com.melvonor.xingqiu.main.adapter.BasicAdapter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SelectMessageModelActivity : Hilt_SelectMessageModelActivity(), BaseQuickAdapter.OnItemClickListener{
    //
    // models

    private val mContactsCache: MutableList<ContactInviteFragment.ContactData> by lazy {
        // A missing contacts extra falls back to an empty list, so the count shows 0 and sending
        // stops at the empty-number toast.
        intent.run {
            getParcelableArrayListExtra<ContactInviteFragment.ContactData>(TAG_CONTACTS)
        } ?: mutableListOf()
    }

    override fun getMLayoutRes(): Int = R.layout.activity_select_message_model

    override fun onContentReady(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .navigationBarDarkIcon(true)
            .init()
        findViewById<RelativeLayout>(R.id.relate_select).setOnClickListener {
            finish()
        }
        renderMessageModels()
        findViewById<TextView>(R.id.tv_contact_nums).text = getString(
            R.string.select_message_model_message_num,
            mContactsCache.size.toString()
        )
        findViewById<TextView>(R.id.tv_send).setOnClickListener {
            sendMessage()
        }
        configTabLayout()
    }

    private fun configTabLayout() {
        findViewById<TabLayout>(R.id.tl_type).newTab().apply {
            text = "选择文案";
            findViewById<TabLayout>(R.id.tl_type).addTab(this)
            select()
        }

    }

    private fun sendMessage() {
        var phoneNumbers = ""
        var message = ""
        // Each number gets a trailing comma; for example, 123 and 456 give "123,456,", and the
        // last comma is cut before sending.
        for (contactData in mContactsCache) {
            phoneNumbers += contactData.phoneNumber + ","
        }
        // The adapter is set only when templates were passed. With none it stays null, message
        // stays empty and realSendMessage shows the choose-template toast.
        findViewById<RecyclerView>(R.id.rv_message_model).run {
            adapter?.run {
                message = (this as MessageModelAdapter).getSelectedMessageModel()
            }
        }
        // Checked before the template, so missing contacts are reported even when no template is
        // selected.
        if (phoneNumbers.isNotEmpty()) {
            // drop the trailing separator
            realSendMessage(phoneNumbers.substring(0, phoneNumbers.length - 1), message)
        } else {
            toast("empty phone number!")
        }
    }

    private fun realSendMessage(phoneNumbers: String, message: String) {
        if (message.isNotEmpty()){
            // An smsto: URI with a comma-separated list addresses all the numbers in one intent,
            // and the text travels in the sms_body extra.
            val uri: Uri = Uri.parse("smsto:$phoneNumbers")
            val intent = Intent(Intent.ACTION_SENDTO, uri)
            intent.putExtra("sms_body", message)
            startActivity(intent)
        }else{
            toast("请先选择一个短信模板！")
        }
    }

    private fun renderMessageModels() {
        val messageModels = intent.getStringArrayListExtra(TAG_MESSAGE_MODELS)
        if (messageModels != null && messageModels.isNotEmpty()) {
            findViewById<RecyclerView>(R.id.rv_message_model).layoutManager = LinearLayoutManager(this)
            findViewById<RecyclerView>(R.id.rv_message_model).adapter =
                MessageModelAdapter(messageModels).apply {
                    setOnItemClickListener(this@SelectMessageModelActivity)
                }
        }
    }

    //
    // interface impls

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (adapter is MessageModelAdapter) {
            adapter.select(position)
        }
    }

    //
    // inner/nested

    private class MessageModelAdapter(data: MutableList<String>) : BasicAdapter<String>(R.layout.item_invite_contact_select_message_model, data) {

        /**
         * Position of the selected row, with -1 meaning none; convert compares each row's
         * layoutPosition against it.
         */
        private var mSelectedPositionCache = -1

        /**
         * Repaints both the old row and the new one; for example, moving from 2 to 5 notifies 2
         * and 5, so only one row shows as checked. Tapping the selected row again just rebinds it
         * and keeps it selected.
         */
        fun select(position: Int) {
            val oldPosition = mSelectedPositionCache
            mSelectedPositionCache = position
            if (oldPosition != -1) {
                notifyItemChanged(oldPosition)
            }
            notifyItemChanged(position)
        }

        /**
         * Returns an empty string when nothing is selected, which realSendMessage treats as no
         * template chosen.
         */
        fun getSelectedMessageModel(): String {
            return if (mSelectedPositionCache != -1) {
                data[mSelectedPositionCache]
            } else {
                ""
            }
        }

        /**
         * The background and the CheckBox state both come from the selection, so rebinding after
         * notifyItemChanged keeps them in step.
         */
        override fun convert(helper: BaseViewHolder, item: String) {
            helper.setText(R.id.tv_text, item)
                .setBackgroundRes(
                    R.id.tv_text,
                    if (helper.layoutPosition == mSelectedPositionCache) {
                        R.drawable.shape_invite_contact_select_message_model_selected
                    } else {
                        R.drawable.shape_invite_contact_select_message_model_normal
                    }
                )
                .getView<CheckBox>(R.id.cb_state)
                .isChecked = helper.layoutPosition == mSelectedPositionCache
        }
    }

    //
    // static

    companion object {
        /**
         * Extra keys the caller uses when starting this activity: TAG_CONTACTS carries ContactData
         * parcelables and TAG_MESSAGE_MODELS a string list.
         */
        const val TAG_CONTACTS = "contacts"
        const val TAG_UIDS = "uids"
        const val TAG_MESSAGE_MODELS = "messageModels"
    }
}
