/*
 * Shows remembered accounts as single-line text rows in the account popup, in the order of the
 * list it is given.
 */
package com.bramenia.tutor.helper

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.bramenia.android.common.helper2.inflate2

internal class AccountListAdapter(private val accountList: ArrayList<AccountInfo>)
    : BaseAdapter() {

    fun getAccount(position: Int): AccountInfo {
        return accountList[position]
    }

    override fun getCount(): Int {
        return accountList.size
    }

    override fun getItem(position: Int): Any {
        return getAccount(position)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Reuses the recycled view when one is given. The AccountInfo put in the tag is what the
     * popup's click listener reads back.
     */
    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        val textView = (view ?: parent.inflate2(android.R.layout.simple_list_item_1)) as TextView
        textView.text = getAccount(position).userName
        textView.tag = getAccount(position)
        return textView
    }
}
