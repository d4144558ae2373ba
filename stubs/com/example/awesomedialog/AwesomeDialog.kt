// Stand-in for the AwesomeDialog library (com.example.awesomedialog): a dialog built in code.
package com.example.awesomedialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

class AwesomeDialog private constructor(activity: Activity) : Dialog(activity) {
    val root = LinearLayout(activity)
    val iconView = ImageView(activity)
    val titleView = TextView(activity)
    val bodyView = TextView(activity)
    val positiveBtn = Button(activity)
    val negativeBtn = Button(activity)

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        root.orientation = LinearLayout.VERTICAL
        root.gravity = Gravity.CENTER_HORIZONTAL
        root.setPadding(48, 48, 48, 48)
        titleView.textSize = 20f
        titleView.gravity = Gravity.CENTER
        bodyView.gravity = Gravity.CENTER
        val buttons = LinearLayout(activity)
        for (b in listOf(positiveBtn, negativeBtn)) {
            b.visibility = View.GONE
            buttons.addView(b, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f).apply { setMargins(12, 24, 12, 0) })
        }
        for (v in listOf(iconView, titleView, bodyView, buttons)) root.addView(v)
        setContentView(root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    companion object {
        /** Creates the dialog and shows it at once. */
        fun build(activity: Activity) = AwesomeDialog(activity).apply { show() }
    }
}

fun AwesomeDialog.title(title: String, fontStyle: Typeface?, titleColor: Int) = apply {
    titleView.text = title
    fontStyle?.let { titleView.typeface = it }
    titleView.setTextColor(titleColor)
}

fun AwesomeDialog.body(body: String, fontStyle: Typeface?, color: Int) = apply {
    bodyView.text = body
    fontStyle?.let { bodyView.typeface = it }
    bodyView.setTextColor(color)
}

fun AwesomeDialog.icon(icon: Int) = apply { iconView.setImageResource(icon) }

fun AwesomeDialog.background(dialogBackground: Int) = apply { root.setBackgroundResource(dialogBackground) }

private fun AwesomeDialog.button(b: Button, text: String, bg: Int, textColor: Int, action: () -> Unit) = apply {
    b.text = text
    b.setBackgroundResource(bg)
    b.setTextColor(textColor)
    b.visibility = View.VISIBLE
    b.setOnClickListener { action(); dismiss() }
}

fun AwesomeDialog.onPositive(text: String, buttonBackgroundColor: Int, textColor: Int, action: () -> Unit) =
    button(positiveBtn, text, buttonBackgroundColor, textColor, action)

fun AwesomeDialog.onNegative(text: String, buttonBackgroundColor: Int, textColor: Int, action: () -> Unit) =
    button(negativeBtn, text, buttonBackgroundColor, textColor, action)
