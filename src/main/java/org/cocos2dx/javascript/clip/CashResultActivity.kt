/*
 * Shows cash withdrawal records, passed in as a JSON array string extra named "datas". Each object
 * in the array has "time" and "money" strings. `initView` sets up the adapter, then parses the
 * extra into `list`, refreshes the view and scrolls to the last row. A long press opens a popup
 * menu; its remove item deletes the row on screen and reports the time and position to JavaScript
 * through `removeHis`. `JSFunction.isShowIcon()` controls whether each row shows the app icon and
 * name.
 */
package org.cocos2dx.javascript.clip

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvidex.base.bunisss.base.BaseActivity
import com.velvidex.base.bunisss.base.BaseApp
import com.velvidex.base.library.tool.log.MLog
import com.velvidex.base.library.widget.RadiusImageView
import org.cocos2dx.javascript.R
import org.cocos2dx.javascript.bridge.JSFunction
import org.cocos2dx.javascript.bridge.Plugin
import org.json.JSONArray
import org.json.JSONObject

class CashResultActivity : BaseActivity() {

    override fun setLayoutId(): Int {
        return R.layout.activity_cash_result
    }

    override fun setImmersionToolbar(): Toolbar? {
        return findViewById(R.id.immersion_toolbar)
    }


    private var recycler: RecyclerView? = null
    private val TAG = "CashResultActivity"

    /**
     * Stays null until `initView` runs. The adapter dereferences it with `!!`, so it must be
     * assigned before the adapter is attached.
     */
    var list: MutableList<MCash>? = null

    companion object {

        /**
         * `datas` should be the JSON array string that `initView` parses. If it is missing or
         * malformed, the screen opens with an empty list.
         */
        fun start(context: Activity, datas: String?) {
            context.startActivity(
                Intent(context, CashResultActivity::class.java)
                    .putExtra("datas", datas)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        VirtualKeyUIMenuUtils.hideBottomUIMenu(this@CashResultActivity)
        initView()
    }


    /**
     * 删除历史纪录
     */
    fun removeHis(time: String?, position: Int) {
        try {
            val json = JSONObject()
                .put("time", time)
                .put("position", position)

            Plugin.callJsFunction("removeHis", json.toString())

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    private fun initView() {
        recycler = findViewById(R.id.recycler_cash)
        recycler?.layoutManager = LinearLayoutManager(this@CashResultActivity)

        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }

        // Assigned before the adapter is created and attached, so `getItemCount` never sees null.
        list = mutableListOf()

        val adapter: RecyclerView.Adapter<MyViewHolder> = object : RecyclerView.Adapter<MyViewHolder>() {

            override fun getItemCount(): Int {
                return list!!.size
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_cash_holder, parent, false)
                return MyViewHolder(view)
            }


            override fun onBindViewHolder(
                holder: MyViewHolder,
                position: Int
            ) {
                holder.tvMoney?.typeface = Typeface.createFromAsset(assets, "cash.ttf")

                list!!.let { datas ->
                    val item = datas[position]
                    if (item != null) {
                        holder.tvTime!!.text = item.time
                        // Money is parsed as a double and shown with two decimals ("12.5" becomes
                        // "12.50"). A non-numeric value throws while binding. The format uses the
                        // default locale, so the decimal separator can vary.
                        holder.tvMoney!!.text = String.format("%.2f", item.money.toDouble())
                        // When the switch below is off, this title is overwritten with the generic
                        // text.
                        holder.tvTitle!!.text = BaseApp.appInfo.appName() + "游戏提现"
                    }


                    // The listener reads the holder's current adapter position when clicked, not
                    // the bound position, so it stays correct after other rows are removed.
                    holder.itemView.setOnLongClickListener {
                        PopupMenu(this@CashResultActivity, it).run {
                            menuInflater.inflate(R.menu.menu_item, menu)
                            setOnMenuItemClickListener {
                                // 删除后其他条目的绑定位置会过期，取当前位置
                                val current = holder.adapterPosition
                                // `NO_POSITION` means the holder is no longer tied to a row, for
                                // example while it is being removed; such clicks are ignored.
                                if (it.itemId == R.id.remove_item && current != RecyclerView.NO_POSITION) {
                                    val cash = datas[current]
                                    // Order matters: the record is read first, then removed from
                                    // the list, then the adapter is notified, then JavaScript is
                                    // told using the same index.
                                    datas.removeAt(current)
                                    notifyItemRemoved(current)
                                    removeHis(cash.time, current)
                                }
                                false
                            }
                            show()
                        }
                        // Returning true consumes the long press, so no ordinary click fires after
                        // it.
                        true
                    }
                }

                //开关
                if (!JSFunction.isShowIcon()) {
                    holder.iv_head?.visibility = View.INVISIBLE
                    holder.tvTitle?.text = "游戏提现"
                    holder.tv_tt_bei?.visibility = View.VISIBLE
                    holder.tv_tt?.visibility = View.INVISIBLE

                }
            }
        }


        recycler!!.adapter = adapter

        try {
            val datas = intent.getStringExtra("datas")
            MLog.d(TAG, "数据: $datas")
            // Any parse error jumps to the catch below, skipping the refresh and scroll. Rows
            // added before the error stay in `list`.
            val array = JSONArray(datas)
            for (i in 0 until array.length()) {
                val jsonObject = array.getJSONObject(i)
                // `getString` throws if an object lacks "time" or "money", which ends the loop at
                // that item.
                val time = jsonObject.getString("time")
                val money = jsonObject.getString("money")
                list!!.add(MCash(time, money))
            }

            recycler!!.adapter!!.notifyDataSetChanged()
            // Scrolls so the last record in the array is visible.
            recycler!!.scrollToPosition(recycler!!.adapter!!.itemCount - 1);

        } catch (e: Exception) {
            MLog.d(TAG, "数据异常: $e")
            e.printStackTrace()
        }

    }

    /**
     * Caches the row's views. Each field is null if the inflated layout lacks that id, hence the
     * `?.` and `!!` uses in `onBindViewHolder`.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvMoney: TextView? = itemView.findViewById(R.id.tv_money)
        var tvTitle: TextView? = itemView.findViewById(R.id.tv_22)
        var tvTime: TextView? = itemView.findViewById(R.id.tv_time)
        var iv_head: RadiusImageView? = itemView.findViewById(R.id.iv_head)
        var tv_tt: TextView? = itemView.findViewById(R.id.tv_tt)
        var tv_tt_bei: TextView? = itemView.findViewById(R.id.tv_tt_bei)
    }

}
