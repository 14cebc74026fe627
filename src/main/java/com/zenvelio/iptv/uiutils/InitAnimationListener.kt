package com.zenvelio.iptv.uiutils

import android.view.animation.Animation

/**
 * Starts the loader's pulsating animation over again each time it ends, so it runs until the
 * view clears it.
 */
class InitAnimationListener : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {
        animation?.start()
    }

    override fun onAnimationRepeat(animation: Animation?) {}
}
