/*
 * Shows a full-screen, non-cancelable confirmation for account deregistration. onCreate builds one
 * long text from fixed Chinese paragraphs, then finds placeholder words in it with indexOf and
 * covers them with divider and icon image spans before wiring the buttons. Confirming dismisses
 * the dialog and passes true to the listener given through setListener; if none was set, the tap
 * only dismisses. A hidden entry counts taps and, on the tenth, turns on the debug panel and
 * closes the dialog.
 */
package org.cocos2dx.javascript.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.view.Gravity
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.coohua.adsdkgroup.utils.Ui
import com.work.debugplugin.DebugPlugin
import com.velvidex.base.library.callback.MCallBackResult
import com.velvidex.base.library.tool.HSpannable
import com.velvidex.base.library.tool.MStore

import org.cocos2dx.javascript.R

class UnRegisterConfirmDialog(context: Activity) : Dialog(context) {
    /**
     * Counts taps on the hidden debug entry; it returns to 0 on the tenth tap.
     */
    private var clickDebugEnterCount = 0
    private var hostActivity: Activity = context
    /**
     * Receives true on confirm; stays null until setListener is called.
     */
    private var listener: MCallBackResult<Boolean>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.unregister_confirm_dialog)
        // The back key and outside touches do not close the dialog, so only the back icon, the
        // confirm button or the debug entry can close it.
        setCancelable(false)
        val window = window
        if (window != null) {
            val lp = window.attributes
            // Makes the dialog window fill the whole screen instead of wrapping its content.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = lp
            window.setGravity(Gravity.CENTER)
        }
        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tv_bt).setOnClickListener {
            dismiss()
            // The dialog is dismissed before the listener gets true; the back icon never calls the
            // listener, so no false result is ever sent.
            listener?.onResult(true)
        }

        val strHead = "您提交的注销申请生效之前，我们团队将进行一下验证保证您的账号，财产安全：\n\n"
        val title1 = "heihei 账号处于安全状态"
        val line1 = "line1"
        val content1 = "在最近一个月内，您的设备没有进行频繁切换账号等敏感操作，您的账号没有被盗，被封的风险。"
        val line2 = "line2"
        val title2 = "haha 账号停用"
        val content2 =
            "在您申请注销账户后，我们团队将于15天内处理您的注销需求，注销完成后您的账户将永久停用，账户对应设备将无法再次注册使用app。"
        val line3 = "line3"
        val title3 = "wawa 数据清空"
        val content3 = "在注销完成后，您账号内所有相关数据将永久删除清空，无法再找回恢复，请您审慎操作。"

        // title1 is followed by a newline before line1, while title2 and title3 have their
        // placeholders appended directly, e.g. "haha 账号停用line2\n" followed by content2.
        val source_content = strHead+title1+"\n${line1}\n${content1}\n\n${title2}${line2}\n${content2}\n\n${title3}${line3}\n${content3}"

        // Offsets of the title text in source_content; each phrase occurs once, so indexOf finds
        // the title itself.
        val start_title1 = source_content.indexOf("账号处于安全状态")
        val start_title2 = source_content.indexOf("账号停用")
        val start_title3 = source_content.indexOf("数据清空")


        val color = Color.parseColor("#575757")

        // Sets size 16 on exactly the 4 characters of 账号停用 and of 数据清空, e.g. from start_title2 to
        // start_title2 + 4.
        val spannable = HSpannable.with(source_content)
            .size(16, start_title2, start_title2 + 4)
            .size(16, start_title3, start_title3 + 4)
            .toSpannable()


        // "lineN" placeholders are replaced by a divider image, "heihei"/"haha"/"wawa" by an icon
        val start1 = source_content.indexOf(line1)
        // Each "lineN" placeholder occurs once and differs from the others in its digit, so each
        // indexOf finds its own spot.
        val start2 = source_content.indexOf(line2)
        val start3 = source_content.indexOf(line3)
        val lineDrawable = ContextCompat.getDrawable(hostActivity, R.drawable.ic_zhuxiao_line)
        lineDrawable?.let {
            // The divider is 319dp wide and 1dp high, converted to pixels, and is drawn in place
            // of the 5-character placeholder.
            it.setBounds(0, 0, Ui.dip2px(319), Ui.dip2px(1))
            // A span object attached to a Spannable has a single range, and setting it again would
            // move it, so each placeholder needs its own instance.
            val imageSpan1 = CenteredImageSpan(it)
            val imageSpan2 = CenteredImageSpan(it)
            val imageSpan3 = CenteredImageSpan(it)
            spannable.setSpan(imageSpan1, start1, start1 + line1.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            spannable.setSpan(imageSpan2, start2, start2 + line2.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            spannable.setSpan(imageSpan3, start3, start3 + line3.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        val start_img1 = source_content.indexOf("heihei")
        val start_img2 = source_content.indexOf("haha")
        val start_img3 = source_content.indexOf("wawa")
        val iconDrawable = ContextCompat.getDrawable(hostActivity, R.drawable.ic_zx_icon)
        iconDrawable?.let {
            // The icon bounds are 24 by 24 raw pixels and are not passed through dip2px as the
            // divider's are.
            it.setBounds(0, 0, 24, 24)
            val imageSpan1 = CenteredImageSpan(it)
            val imageSpan2 = CenteredImageSpan(it)
            val imageSpan3 = CenteredImageSpan(it)
            // The end offset repeats the indexOf for the start, so the span covers exactly the
            // word, e.g. start_img1 to start_img1 + 6 for "heihei".
            spannable.setSpan(imageSpan1, start_img1, source_content.indexOf("heihei")+"heihei".length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            spannable.setSpan(imageSpan2, start_img2, source_content.indexOf("haha")+"haha".length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            spannable.setSpan(imageSpan3, start_img3, source_content.indexOf("wawa")+"wawa".length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        // The text view shows the spanned text, so the placeholder words appear as images.
        findViewById<TextView>(R.id.tv_content).setText(spannable)
        // Ten taps on the hidden entry open the debug panel
        findViewById<TextView>(R.id.debug_enter).setOnClickListener {
            this.clickDebugEnterCount += 1
            // Fires on exactly the tenth tap, then resets the count; the dialog is dismissed right
            // after.
            if (clickDebugEnterCount == 10) {
                clickDebugEnterCount = 0
                // Stores key_show_debug through MStore and forces the debug plugin to show in
                // release mode before opening it on the host activity.
                MStore.putBoolean("key_show_debug", true)
                DebugPlugin.forceShowInReleaseMode = true
                DebugPlugin.instance.showDebugPlugin(hostActivity)
                dismiss()
            }
        }
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    fun setListener(listener: MCallBackResult<Boolean>): UnRegisterConfirmDialog {
        this.listener = listener
        return this
    }
}
