package app.ads

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class FullScreenAdCallback(private val listener: (Boolean) -> Unit) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        AppOpenAdController.fullScreenShowing = false
        // A shown app open ad is discarded and a new one requested before reporting true.
        AppOpenAdController.appOpenAd = null
        AppOpenAdCache.loadAppOpen {}
        listener(true)
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        // Drops the ad that failed to show, so the next load fetches a new one, and reports false.
        AppOpenAdController.appOpenAd = null
        listener(false)
    }

    override fun onAdShowedFullScreenContent() {
        AppOpenAdController.fullScreenShowing = true
    }
}
