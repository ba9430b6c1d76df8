/*
 * Handles an AdMob interstitial's full-screen events: it marks fullScreenShowing while the ad is
 * up, and on dismissal clears the used ad, starts loading the next one and runs the caller's
 * callback. If showing fails, a StartApp ad is tried before the callback unless App.adsStatus is
 * ENABLED.
 */
package app.ads

import app.status.AdsStatus
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import dev.rensafen.resaix.App

class InterstitialCallback(private val callback: () -> Unit) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        AppOpenAdController.fullScreenShowing = false
        AppOpenAdController.interstitialAd = null
        AppOpenAdCache.loadInterstitial{}
        callback()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        // An ad that failed to show is dropped, so the next load fetches a new one.
        AppOpenAdController.interstitialAd = null
        if (App.adsStatus == AdsStatus.ENABLED) {
            callback()
        } else {
            AppOpenAdCache.startAppAd.showAd(StartAppDisplayListener(callback))
        }
    }

    override fun onAdShowedFullScreenContent() {
        AppOpenAdController.fullScreenShowing = true
    }
}
