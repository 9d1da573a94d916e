/*
 * Adapts a list of rows to a RecyclerView: positions below data.size are data rows handled by the
 * subclass, and the one position after them, when the footer is on, is a centred TextView showing
 * the count. updateData replaces the whole list and redraws everything.
 */
package com.work.debugplugin.page.base

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvidex.base.library.tool.MScreen

/**
 * A list of data rows, with an optional footer row after them that shows the row count.
 * Subclasses create and bind only the data rows.
 */
abstract class BaseAdapter<T>(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        private const val TYPE_DATA = 0
        private const val TYPE_FOOTER = 1
    }

    val data = ArrayList<T>()
    /**
     * Once turned on it stays on; nothing turns it off.
     */
    private var hasFooter = false

    fun addFooterView() {
        hasFooter = true
        notifyDataSetChanged()
    }

    fun updateData(list: List<T>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    abstract fun onCreateHolder(parent: ViewGroup): RecyclerView.ViewHolder

    abstract fun onBindHolder(holder: RecyclerView.ViewHolder, position: Int)

    override fun getItemCount(): Int {
        // Three rows with the footer give four items, the last at position 3.
        return if (hasFooter) data.size + 1 else data.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (position < data.size) TYPE_DATA else TYPE_FOOTER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_FOOTER) {
            val footer = TextView(context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                gravity = Gravity.CENTER
                setPadding(0, MScreen.dp2px(10), 0, MScreen.dp2px(10))
            }
            // An empty holder subclass, as ViewHolder is abstract.
            return object : RecyclerView.ViewHolder(footer) {}
        }
        return onCreateHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // With three rows, position 3 is the footer and shows the count 3.
        if (position < data.size) {
            onBindHolder(holder, position)
        } else {
            (holder.itemView as TextView).text = "共 ${data.size} 条"
        }
    }
}
