/*
 * Keeps the activity last started or resumed and, each time the whole process comes to the
 * foreground, decides which full-screen ad to show in it. Constructing it is enough, since init
 * registers both the activity callbacks and the process lifecycle observer.
 */
package dev.rensafen.resaix.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import dev.rensafen.resaix.App

import app.ads.AdLoadResult
import app.ads.AppOpenAdCache
import app.ads.AppOpenAdController
import app.ads.FullScreenAdCallback

import app.status.AdsStatus

import java.util.Date

class AppOpenManager(app: App) : Application.ActivityLifecycleCallbacks, LifecycleObserver {
    var currentActivity: Activity? = null

  init {
    app.registerActivityLifecycleCallbacks(this)
    ProcessLifecycleOwner.get().lifecycle.addObserver(this)
  }

  override fun onActivityDestroyed(activity: Activity) {
    // Cleared when any activity is destroyed, even one that is not the current one.
    currentActivity = null
  }

  override fun onActivityResumed(activity: Activity) {
    currentActivity = activity
  }

  override fun onActivityStarted(activity: Activity) {
    currentActivity = activity
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  fun onStart() {
    currentActivity?.apply activity@{
      // Called with false when no app open ad was shown, so an interstitial takes its place; true
      // does nothing.
      val showCallback = { shown: Boolean ->
        if (!shown) AppOpenAdController.showInterstitial(this, NoOpCallback)
      }

      when {
        App.adsStatus == AdsStatus.ENABLED -> showCallback(true)
        // Returns from onStart, so no ad is started while a full-screen one is showing.
        AppOpenAdController.fullScreenShowing -> return
        // a loaded app open ad is shown for up to four hours
        AppOpenAdController.appOpenAd == null ||
          Date().time - AppOpenAdCache.lastOpenAdTime >= 14_400_000L -> {
          // Falls back to an interstitial now and starts loading a fresh app open ad for a later
          // start.
          showCallback(false)
          AppOpenAdCache.loadAppOpen(AdLoadResult)
        }

        else -> AppOpenAdController.appOpenAd!!.apply {
          fullScreenContentCallback = FullScreenAdCallback(showCallback)
          show(this@activity)
        }
      }
    }
  }

  override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}
  override fun onActivityPaused(activity: Activity) {}
  override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}
  override fun onActivityStopped(activity: Activity) {}
}
