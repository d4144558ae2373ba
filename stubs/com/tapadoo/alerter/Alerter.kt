// Stand-in for the Alerter library (com.tapadoo.alerter): a banner over the activity's window.
package com.tapadoo.alerter

import android.app.Activity
import android.graphics.Typeface
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat

class Alerter private constructor(private val activity: Activity) {
    private val banner = LinearLayout(activity)
    private val title = TextView(activity)
    private val text = TextView(activity)

    init {
        banner.orientation = LinearLayout.VERTICAL
        banner.setPadding(48, 96, 48, 48)
        title.setTypeface(title.typeface, Typeface.BOLD)
        banner.addView(title)
        banner.addView(text)
    }

    fun setTitle(titleId: Int) = apply { title.setText(titleId) }

    fun setText(textId: Int) = apply { text.setText(textId) }

    fun setBackgroundColorRes(colorRes: Int) = apply {
        banner.setBackgroundColor(ContextCompat.getColor(activity, colorRes))
    }

    /** Adds the banner on top of the window; a tap or 3 s remove it. */
    fun show() {
        // The banner appears and goes with no animation, whereas the Alerter library slides its
        // alert in from the top and out again.
        val decor = activity.window.decorView as ViewGroup
        decor.addView(banner, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP))
        val hide = Runnable { decor.removeView(banner) }
        banner.setOnClickListener { hide.run() }
        banner.postDelayed(hide, 3000)
    }

    companion object {
        fun create(activity: Activity) = Alerter(activity)
    }
}
