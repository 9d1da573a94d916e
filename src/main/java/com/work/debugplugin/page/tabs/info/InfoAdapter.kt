/*
 * Turns InfoData rows into key/value list items and copies a row's value to the clipboard when the
 * row is tapped. Each holder takes the adapter's keyMinWidth when it is created. It also remembers
 * the last InfoData bound to it, which its click handler uses.
 */
package com.work.debugplugin.page.tabs.info

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.work.debugplugin.R
import com.work.debugplugin.page.base.BaseAdapter

class InfoAdapter(context: Context) : BaseAdapter<InfoData>(context) {
    /**
     * Read only in onCreateHolder, so a change affects only rows created afterwards; 0 leaves the
     * layout's own key width.
     */
    var keyMinWidth = 0

    init {
        addFooterView()
    }

    override fun onCreateHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return MyViewHolder(
            LayoutInflater.from(context).inflate(R.layout.debug_plugin_list_item, parent, false),
            context,keyMinWidth
        )
    }

    /**
     * The cast relies on onCreateHolder returning MyViewHolder.
     */
    override fun onBindHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MyViewHolder).setData(data[position])
    }

    class MyViewHolder(itemView: View,private val context: Context,keyMinWidth : Int) : RecyclerView.ViewHolder(itemView),View.OnClickListener {
        private var basicData: InfoData? = null
        private val mKey: TextView = itemView.findViewById(R.id.debug_plugin_tv_key)
        private val mValue: TextView = itemView.findViewById(R.id.debug_plugin_tv_value)

        init {
            itemView.setOnClickListener(this)
            mKey.setOnClickListener(this)
            if (keyMinWidth > 0){
                mKey.minWidth = keyMinWidth
            }
            mValue.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            basicData?.let {
                // A row with an empty value copies nothing and shows no toast; the key becomes the
                // clip's label.
                if (!TextUtils.isEmpty(it.value)) {
                    val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clipData: ClipData = ClipData.newPlainText(it.key, it.value)
                    clipboardManager.setPrimaryClip(clipData)
                    Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show()
                }
            }
        }

        fun setData(data: InfoData?) {
            // A null item leaves the previous texts on screen but clears basicData, so taps on
            // that row then do nothing.
            data?.let {
                mKey.text = String.format("%s : ", it.key)
                mValue.text = it.value
            }
            basicData = data
        }
    }
}
