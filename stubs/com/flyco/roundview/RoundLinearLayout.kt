// Stand-in for FlycoRoundView's RoundLinearLayout (com.flyco.roundview): a plain LinearLayout.
package com.flyco.roundview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Corner and stroke attributes are ignored here, while FlycoRoundView draws them.
 */
class RoundLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)
