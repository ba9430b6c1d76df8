/*
 * Requests AdMob banner, interstitial and app open ads with one shared AdRequest, and keeps a
 * lazily created StartApp ad for fallback display. Loaded full-screen ads are stored on
 * AppOpenAdController rather than here, so the controller and the dismissal callbacks read and
 * clear the same slots. Both full-screen loaders answer through a Boolean callback: true when a
 * usable ad is already cached or a load succeeds, false when the load fails.
 */
package app.ads

import android.app.Activity
import android.util.DisplayMetrics
import android.widget.FrameLayout
import app.master.girls.skins.collection.R
import app.status.AdsStatus
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.startapp.sdk.adsbase.StartAppAd
import dev.rensafen.resaix.App
import java.util.Date

object AppOpenAdCache {

    /**
     * Time in epoch milliseconds of the last successful app open load; a failed load resets it to
     * 0.
     */
    var lastOpenAdTime = 0L
    val adRequest by lazy { AdRequest.Builder().build() }
    val startAppAd by lazy { StartAppAd(App.INSTANCE) }

    fun loadBanner(container: FrameLayout, context: Activity){
        // Returns without any banner when App.adsStatus equals ENABLED.
        if(App.adsStatus == AdsStatus.ENABLED) return
        val adUnitKey = context.getString(R.string.ad_mob_banner_key)
        // Set on the first layout pass so the banner is loaded only once
        var initialLayoutComplete = false
        val displayMetrics = DisplayMetrics()
        val display = context.windowManager.defaultDisplay
        display.getMetrics(displayMetrics)
        // Before layout the container width is 0, so the screen width stands in; e.g. 1080 px at
        // density 2.75 becomes 392 dp after truncation.
        val adWidth = if(container.width == 0) displayMetrics.widthPixels.toFloat() else container.width.toFloat()
        val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, (adWidth / displayMetrics.density).toInt())
        val adView = AdView(context)
        // The AdView is added at once but configured and loaded only on the first global layout;
        // later passes see the flag and do nothing.
        container.addView(adView)
        container.viewTreeObserver.addOnGlobalLayoutListener {
            if (!initialLayoutComplete) {
                initialLayoutComplete = true
                adView.adUnitId = adUnitKey
                adView.setAdSize(adSize)
                adView.loadAd(adRequest)
            }
        }
    }

    fun loadInterstitial(result: (Boolean) -> Unit) {
        // A cached interstitial reports success without a new request.
        if (AppOpenAdController.interstitialAd != null) {
            result(true)
        } else {
            InterstitialAd.load(App.INSTANCE,
                App.INSTANCE.getString(R.string.ad_mob_inter_key),
                adRequest,
                object: InterstitialAdLoadCallback() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        AppOpenAdController.interstitialAd = null
                        result(false)
                    }

                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        AppOpenAdController.interstitialAd = interstitialAd
                        result(true)
                    }
                })
        }
    }

    fun loadAppOpen(result: (Boolean) -> Unit) {
        // A loaded app open ad is reused for up to four hours
        if (AppOpenAdController.appOpenAd != null && Date().getTime() - lastOpenAdTime < 4 * 3600 * 1000) {
            result(true)
        } else {
            AppOpenAd.load(App.INSTANCE,
                App.INSTANCE.getString(R.string.ad_mob_open_key),
                adRequest,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                object: AppOpenAd.AppOpenAdLoadCallback() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        AppOpenAdController.appOpenAd = null
                        lastOpenAdTime = 0L
                        result(false)
                    }
                    override fun onAdLoaded(ad: AppOpenAd) {
                        AppOpenAdController.appOpenAd = ad
                        lastOpenAdTime = Date().getTime()
                        result(true)
                    }
                })
        }
    }
}
