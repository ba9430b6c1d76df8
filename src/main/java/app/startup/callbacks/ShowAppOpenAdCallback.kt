/*
 * Picks the next startup step once it is known whether ads may be requested, routing outcomes
 * through AdResultCallback or RequestAdConsentCallback. An enabled AdsStatus reports success at
 * once. A fresh cached App Open ad is shown, and its full-screen callback reports back. A missing
 * or stale ad reports failure and loads a new one.
 */
package app.startup.callbacks

import dev.rensafen.resaix.App
import dev.rensafen.resaix.ui.screens.start.StartFragment
import java.util.Date
import app.ads.AdLoadResult
import app.ads.AppOpenAdCache
import app.ads.AppOpenAdController
import app.ads.FullScreenAdCallback
import app.status.AdsStatus

/** Si se pueden pedir anuncios, muestra el anuncio App Open disponible; si no, solicita uno. */
internal class ShowAppOpenAdCallback(private val fragment: StartFragment) : (Boolean) -> Unit {
    override fun invoke(canRequestAds: Boolean) {
        // After the fragment's delay has elapsed, this callback does nothing.
        if (fragment.delayElapsed) return
        if (canRequestAds) {
            val activity = fragment.requireActivity()
            val resultCallback =
                AdResultCallback(fragment)
            val adsStatus = App.adsStatus
            if (adsStatus == AdsStatus.ENABLED) {
                resultCallback(true)
                return
            }
            if (AppOpenAdController.fullScreenShowing) return
            // El anuncio cargado solo vale durante 4 horas
            val present =
                AppOpenAdController.appOpenAd != null &&
                    (Date().time - AppOpenAdCache.lastOpenAdTime < 14400000L)
            // For example, an ad cached five hours ago gives 18000000 ms, over the limit, so the
            // failure branch runs.
            if (present) {
                AppOpenAdController.appOpenAd!!.setFullScreenContentCallback(
                    FullScreenAdCallback(resultCallback),
                )
                AppOpenAdController.appOpenAd!!.show(activity)
            } else {
                // Failure makes AdResultCallback start its own load with RequestAdConsentCallback
                // before this second load begins.
                resultCallback(false)
                AppOpenAdCache.loadAppOpen(AdLoadResult)
            }
        } else {
            AppOpenAdCache.loadAppOpen(RequestAdConsentCallback(fragment))
        }
    }
}
