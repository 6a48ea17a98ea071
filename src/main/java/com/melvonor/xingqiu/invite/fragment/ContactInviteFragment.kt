/*
 * Lets the user pick device contacts that have a phone number and sends them, with cached message
 * templates, to SelectMessageModelActivity. onHostReady resets the count label, asks for
 * READ_CONTACTS through PermissionX and, once granted, reads contacts and fills the RecyclerView.
 * Each tap flips isSelect on the shared ContactData and moves mSelectedContactNum up or down. The
 * next button gathers the selected items from the adapter and goes on only when at least one
 * contact is selected and templates have already been given through cacheMessageModels.
 */
package com.melvonor.xingqiu.invite.fragment

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.provider.ContactsContract
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.common.core.log.RTLogger
import com.common.core.utils.Toast1
import com.permissionx.guolindev.PermissionX
import com.melvonor.xingqiu.R
import com.melvonor.xingqiu.invite.activity.SelectMessageModelActivity
import com.melvonor.xingqiu.main.adapter.BasicAdapter
import com.melvonor.xingqiu.main.ui.fragment.BasicFragment
import kotlinx.android.parcel.Parcelize

/**
 * 通讯录邀请碎片
 */
class ContactInviteFragment : BasicFragment() , BaseQuickAdapter.OnItemClickListener{

    private val logTag = "ContactInviteFragment"

    /**
     * Counter shown in the label. It is never recomputed from the list; onItemClick alone keeps it
     * in step, adding 1 on select and subtracting 1 on deselect.
     */
    private var mSelectedContactNum: Int = 0
    /**
     * Filled only by cacheMessageModels, which appends without clearing, so two calls with the
     * same list hold each template twice.
     */
    private val mMessageModelsCache = ArrayList<String>()

    override fun getMLayoutRes(): Int = R.layout.fragment_contact_invite

    override fun onHostReady(savedInstanceState: Bundle?) {
        // requireView works here only because the view exists by now; the label shows 0 until the
        // first tap.
        setSelectedContactNum(0)
        readDeviceContact()
        val btnNext = requireView().findViewById<TextView>(R.id.tv_next)
        btnNext.setOnClickListener {
            // An empty selection is checked before the template cache, so with neither the user
            // sees only the contact message.
            val contacts = packageSelectedContact()
            if (contacts.isNotEmpty()) {
                if (mMessageModelsCache.isEmpty()) {
                    Toast1.show("没有可用的短信模板！")
                } else {
                    val bundle = Bundle()
                    bundle.putParcelableArrayList(SelectMessageModelActivity.TAG_CONTACTS, contacts)
                    bundle.putStringArrayList(SelectMessageModelActivity.TAG_MESSAGE_MODELS, mMessageModelsCache)
                    val activity = activity
                    activity?.run {
                        val intent = Intent(this, SelectMessageModelActivity::class.java)
                        intent.putExtras(bundle)
                        startActivity(intent)
                    }
                }
            } else {
                Toast1.show("请至少选择一位联系人！")
            }
        }
    }

    /**
     * 设置已选联系人数量
     * @param nums 已选数量
     */
    private fun setSelectedContactNum(nums: Int) {
        val tvContactNums = requireView().findViewById<AppCompatTextView>(R.id.tv_contact_nums)
        tvContactNums.text = getString(R.string.contact_friend_nums, nums.toString())
    }

    /**
     * 读取联系人
     */
    private fun readDeviceContact() {
        PermissionX.init(this)
            .permissions(Manifest.permission.READ_CONTACTS)
            .request { allGranted: Boolean, _, _ ->
                if (!allGranted) {
                    Toast1.show("无法读取联系人！")
                } else {
                    val data = readContact()
                    renderContacts(data)
                }
            }
    }

    /**
     * Queries every contact, then runs a second query on the phone table for each contact id, all
     * on the calling thread. Contacts with no number are dropped. A null context gives an empty
     * list, and an exception is logged and shown as a toast, returning only the contacts gathered
     * before it.
     */
    private fun readContact(): List<ContactData> {
        val contacts = ArrayList<ContactData>()
        val context = context
        context?.let {
            try {
                val cursor = it.contentResolver
                    .query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null)
                cursor?.use { _ -> cursor.run {
                    while (!isClosed && moveToNext()) {
                        val name = getString(getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))
                        val id = getString(getColumnIndex(ContactsContract.Contacts._ID))
                        val phoneCursor = it.contentResolver
                            .query(
                                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id,
                                null,
                                null
                            )
                        // Each row overwrites this value, so a contact with two numbers keeps
                        // whichever the cursor returns last; it stays empty when the contact has
                        // no phone rows.
                        var phoneNum = ""
                        phoneCursor?.use { _ ->
                            // 取该联系人的最后一个号码
                            while (!phoneCursor.isClosed && phoneCursor.moveToNext()) {
                                phoneNum =
                                    phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                            }
                        }
                        if (phoneNum.isNotEmpty()){
                            contacts.add(ContactData(name, phoneNum))
                        }
                    }
                } }
            } catch (ex: java.lang.Exception) {
                RTLogger.d(logTag, "read contact error message: ${ex.message}")
                Toast1.show("读取设备联系人异常！")
            }
        }
        return contacts
    }

    /**
     * 渲染联系人数据
     */
    private fun renderContacts(data: List<ContactData>) {
        val rvContactsView = requireView().findViewById<RecyclerView>(R.id.rv_contacts)
        rvContactsView.layoutManager = LinearLayoutManager(context)

        val adapter = ContactAdapter(data)
        (requireView().findViewById<RecyclerView>(R.id.rv_contacts)).adapter = adapter
        adapter.setOnItemClickListener(this)
    }

    /**
     * 缓存短信模板
     */
    fun cacheMessageModels(messageModels: List<String>?) {
        // A null list is ignored and leaves the cache unchanged.
        messageModels?.run {
            mMessageModelsCache.addAll(messageModels)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (adapter is ContactAdapter) {
            // The item is the same object held by the adapter list, so flipping isSelect here is
            // what packageSelectedContact later reads.
            val data = adapter.data[position]
            data?.run {
                data.isSelect = !data.isSelect
                if (data.isSelect) {
                    mSelectedContactNum += 1
                } else {
                    mSelectedContactNum -= 1
                }
                adapter.notifyItemChanged(position)
            }
            setSelectedContactNum(mSelectedContactNum)
        }
    }

    /**
     * 打包已经选中的联系人
     */
    private fun packageSelectedContact(): ArrayList<ContactData> {
        val contacts = ArrayList<ContactData>()
        val rvContactsView = requireView().findViewById<RecyclerView>(R.id.rv_contacts)
        rvContactsView.adapter?.run {
            // The adapter is still null before permission is granted, which gives an empty list
            // and the "select a contact" toast.
            val adapterData = (this as ContactAdapter).data
            for (item in adapterData) {
                if (item.isSelect) {
                    contacts.add(item)
                }
            }
        }
        return contacts
    }

    /**
     * Parcelize lets the list go into the Bundle with putParcelableArrayList, and isSelect travels
     * with each item.
     */
    @Parcelize
    data class ContactData (
        var name: String,
        var phoneNumber: String,
        var isSelect: Boolean = false
    ) : Parcelable

    private class ContactAdapter(data: List<ContactData>) :
        BasicAdapter<ContactData>(R.layout.item_message_invite_or_wake_friend_contact, data as MutableList<ContactData>) {

        override fun convert(helper: BaseViewHolder, item: ContactData) {
            helper.setText(R.id.tv_name, item.name)
            // Background and checkbox are both set from isSelect on every bind, so recycled rows
            // never keep the state of an earlier item.
            helper.itemView.setBackgroundColor(if (item.isSelect) getColor(R.color.color_2B2B3B) else Color.TRANSPARENT)
            val cbState = helper.getView<CheckBox>(R.id.cb_state)
            cbState.isChecked = item.isSelect

        }
    }
}
