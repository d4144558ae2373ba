/*
 * Prints each stage of app start under Robolectric instead of asserting anything. The stages are
 * device setup, the splash screen, four seconds of fake time, the Continue press, and the screen
 * it launches, built from the very intent the splash started.
 */
package com.dralenor.tiktokdownload

import android.os.Looper
import android.view.View
import com.dralenor.tiktokdownload.activities.MainActivity
import com.dralenor.tiktokdownload.activities.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The start command: launches SplashActivity, lets 4 s pass, presses Continue, starts what opens. */
@RunWith(RobolectricTestRunner::class)
class AppLaunch {
    @Test
    fun start() {
        Device.boot()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        println("Started ${splash.localClassName}")
        // idleFor advances the main looper's fake clock and runs every delayed task due within
        // four seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        val continueBtn = splash.findViewById<View>(R.id.continueBtn)
        println("Continue shown after 4 s: ${continueBtn.isShown}")
        continueBtn.performClick()
        // nextStartedActivity removes the intent from the shadow's queue, so it is read once here
        // and then reused to build MainActivity.
        val next = shadowOf(splash).nextStartedActivity
        println("Continue opened ${next.component?.className}; splash finishing: ${splash.isFinishing}")
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        println("Now showing ${main.localClassName}; it opened ${shadowOf(main).nextStartedActivity?.component?.className}")
    }
}
