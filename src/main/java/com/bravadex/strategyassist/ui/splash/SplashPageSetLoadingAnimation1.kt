package com.bravadex.strategyassist.ui.splash

import android.view.animation.Animation

class SplashPageSetLoadingAnimation1 : Animation.AnimationListener {

  override fun onAnimationEnd(animation: Animation) {
  }

  override fun onAnimationRepeat(animation: Animation) {
  }

  override fun onAnimationStart(animation: Animation) {
  }
}
