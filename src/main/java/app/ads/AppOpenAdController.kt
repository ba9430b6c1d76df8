/*
 * Holds the cached AdMob interstitial and app open ads plus two flags, and chooses how a
 * full-screen ad is shown. With App.adsStatus ENABLED, callbacks run at once; otherwise a cached
 * interstitial is shown, or a new one is requested while a StartApp ad shows instead. Nothing is
 * shown while fullScreenShowing is true.
 */
package app.ads

import android.app.Activity
import app.status.AdsStatus
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import dev.rensafen.resaix.App

object AppOpenAdController {

    var interstitialAd: InterstitialAd? = null
    var appOpenAd: AppOpenAd? = null
    /**
     * True means the next toggleInterstitial call shows an ad and clears this flag.
     */
    var pendingReset = false
    var fullScreenShowing = false

    // Shows an interstitial on every second call
    fun toggleInterstitial(activity: Activity) {
        if (App.adsStatus != AdsStatus.ENABLED) {
            if (pendingReset) {
                showInterstitial(activity) {}
                pendingReset = false
            } else pendingReset = true
        }
    }

    fun showInterstitial(context: Activity, callback: () -> Unit) {
        if (App.adsStatus == AdsStatus.ENABLED) {
            callback()
        } else {
            if(!fullScreenShowing) {
                if (interstitialAd != null) {
                    // Set before show, so dismissal clears this ad, loads the next one and runs
                    // callback.
                    interstitialAd?.fullScreenContentCallback = InterstitialCallback(callback)
                    interstitialAd?.show(context)
                } else {
                    AppOpenAdCache.loadInterstitial{}
                    showStartAppAd(callback)
                }
            }
        }
    }

    fun showStartAppAd(callback: () -> Unit) {
        if (App.adsStatus == AdsStatus.ENABLED) {
            callback()
        } else {
            AppOpenAdCache.startAppAd.showAd(StartAppDisplayListener(callback))
        }
    }

}
