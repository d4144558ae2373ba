// Stand-in for drawer-behavior's Advance3DDrawerLayout (com.infideap.drawerbehavior): moves, scales, rounds and turns the content as a drawer slides.
package com.infideap.drawerbehavior

import android.content.Context
import android.graphics.Color
import android.graphics.Outline
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewOutlineProvider
import androidx.drawerlayout.widget.DrawerLayout

class Advance3DDrawerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : DrawerLayout(context, attrs) {
    private class Setting(var scale: Float = 1f, var elevation: Float = 0f, var scrim: Int? = null, var radius: Float = 0f, var rotation: Float = 0f)

    private val settings = HashMap<Int, Setting>()
    private var corner = 0f
    private val rounded = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) = outline.setRoundRect(0, 0, view.width, view.height, corner)
    }

    private fun side(gravity: Int) = Gravity.getAbsoluteGravity(gravity, layoutDirection) and Gravity.HORIZONTAL_GRAVITY_MASK

    private fun of(gravity: Int) = settings.getOrPut(side(gravity)) { Setting() }

    fun setViewScale(gravity: Int, scale: Float) { of(gravity).scale = scale }

    fun setViewElevation(gravity: Int, elevation: Float) { of(gravity).elevation = elevation }

    /** The colour shown around the moved content, in place of the usual dark scrim. */
    fun setViewScrimColor(gravity: Int, color: Int) {
        of(gravity).scrim = color
        setScrimColor(Color.TRANSPARENT)
    }

    fun setRadius(gravity: Int, radius: Float) { of(gravity).radius = radius }

    fun setViewRotation(gravity: Int, rotation: Float) { of(gravity).rotation = rotation }

    init {
        addDrawerListener(object : SimpleDrawerListener() {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                val g = side((drawerView.layoutParams as LayoutParams).gravity)
                val s = settings[g] ?: return
                val content = (0 until childCount).map { getChildAt(it) }
                    .firstOrNull { (it.layoutParams as LayoutParams).gravity == Gravity.NO_GRAVITY } ?: return
                val dir = if (g == Gravity.LEFT) 1 else -1
                s.scrim?.let { setBackgroundColor(it) }
                val scale = 1f - (1f - s.scale) * slideOffset
                content.scaleX = scale
                content.scaleY = scale
                content.translationX = dir * drawerView.width * slideOffset
                content.rotationY = -dir * s.rotation * slideOffset
                content.elevation = s.elevation * slideOffset
                corner = s.radius * slideOffset
                content.clipToOutline = s.radius > 0f
                content.outlineProvider = rounded
                content.invalidateOutline()
            }
        })
    }
}
