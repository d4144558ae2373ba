// Stand-in for the MotionToast library (www.sanju.motiontoast): title and message in a coloured toast.
package www.sanju.motiontoast

import android.app.Activity
import android.graphics.Typeface
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat

/**
 * Only INFO exists here; the MotionToast library also offers SUCCESS, ERROR and WARNING styles.
 */
enum class MotionToastStyle { INFO }

class MotionToast {
    companion object {
        const val GRAVITY_BOTTOM = 80
        const val LONG_DURATION = 5000L
        private var infoColor = android.R.color.black
        private var infoBackgroundColor = android.R.color.white

        fun setInfoColor(color: Int) { infoColor = color }

        fun setInfoBackgroundColor(color: Int) { infoBackgroundColor = color }

        fun createToast(
            context: Activity, title: String, message: String, style: MotionToastStyle,
            position: Int, duration: Long, font: Typeface?
        ) {
            val box = LinearLayout(context)
            box.orientation = LinearLayout.VERTICAL
            box.setPadding(40, 24, 40, 24)
            // The style argument is ignored, so every toast takes the info colours.
            box.setBackgroundColor(ContextCompat.getColor(context, infoBackgroundColor))
            for (t in listOf(title, message)) box.addView(TextView(context).apply {
                text = t
                setTextColor(ContextCompat.getColor(context, infoColor))
                font?.let { typeface = it }
            })
            val toast = Toast(context)
            @Suppress("DEPRECATION")
            toast.view = box
            toast.setGravity(position, 0, 0)
            toast.duration = if (duration > 2000) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
            toast.show()
        }
    }
}
