/*
 * Base for BaseQuickAdapter list adapters that adds a holder-position helper and a clickable
 * empty-data view for lists with no items.
 */
package com.galvator.mbsf.adapter

import android.view.LayoutInflater
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galvator.mbsf.R

abstract class MyQuickAdapter<T>(layoutResId: Int) :
    BaseQuickAdapter<T, BaseViewHolder>(layoutResId) {

    fun getLayoutPosition(holder: BaseViewHolder): Int {
        // Gives RecyclerView.NO_POSITION (-1) while the holder is not bound to this adapter.
        return holder.bindingAdapterPosition
    }

    fun showEmptyView(itemCount: Int, callback: () -> Unit) {
        if (itemCount <= 0) {
            val emptyView =
                LayoutInflater.from(context).inflate(R.layout.empty_data, null)
            setEmptyView(emptyView)
            emptyView.findViewById<View>(R.id.rl_normal)!!.setOnClickListener { callback() }
        }
    }
}
