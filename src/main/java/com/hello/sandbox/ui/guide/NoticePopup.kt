/*
 * Centered dialog that fills a title, a rich-text description and a confirm button from string
 * resources, and closes when either the confirm button or the close image is tapped. The
 * description is built as HTML. Two app names wrapped in colored font tags are formatted into one
 * template, the result is appended to a lead-in string, and the whole is parsed with
 * Html.fromHtml.
 */
package com.hello.sandbox.ui.guide

import android.content.Context
import android.text.Html
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.hello.miheapp.R as MiheappR
import com.hello.sandbox.R
import com.hello.sandbox.common.util.ViewUtil
import com.lxj.xpopup.core.CenterPopupView

class NoticePopup(context: Context) : CenterPopupView(context) {

    private lateinit var textTitle: TextView

    private lateinit var textDescription: TextView

    private lateinit var confirmButton: Button

    private lateinit var closeImg: ImageView

    override fun onCreate() {
        super.onCreate()
        // The title view id comes from the sandbox R, while the other views, strings and the
        // layout come from the miheapp R imported as MiheappR.
        textTitle = findViewById(R.id.title)
        textDescription = findViewById(MiheappR.id.description)
        confirmButton = findViewById(MiheappR.id.btn_confirm)
        closeImg = findViewById(MiheappR.id.img_close)
        textTitle.text = context.getString(MiheappR.string.notice_popup_title)
        val appViewStart = "<font color='#3EC0AA'>"
        val appViewEnd = "</font>"
        val appView1 = appViewStart +
                context.getString(MiheappR.string.notice_popup_app1) + appViewEnd
        val appView2 = appViewStart +
                context.getString(MiheappR.string.notice_popup_app2) + appViewEnd
        val descValue = String.format(
            context.getString(MiheappR.string.notice_popup_description1),
            appView1, appView2
        )
        val description = context.getString(
            MiheappR.string.notice_popup_description
        ) + descValue
        // Newlines become <br /> before parsing because HTML rendering collapses plain newlines
        // into spaces.
        textDescription.text = Html.fromHtml(description.replace("\n", "<br />"))

        confirmButton.text = context.getString(MiheappR.string.notice_popup_confirm)
        ViewUtil.singleClickListener(confirmButton) {
            this.dismiss()
        }

        ViewUtil.singleClickListener(closeImg) {
            this.dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return MiheappR.layout.popup_notice_layout
    }

}
