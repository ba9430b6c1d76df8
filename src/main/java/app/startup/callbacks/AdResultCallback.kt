package app.startup.callbacks

import dev.rensafen.resaix.ui.screens.start.StartFragment
import o5.AppOpenAdCache

/** Con éxito muestra las vistas cargadas; si no, solicita un anuncio. */
internal class AdResultCallback(private val fragment: StartFragment) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            // showLoadedViews is static on StartFragment and takes the fragment explicitly.
            StartFragment.showLoadedViews(fragment)
        } else {
            // A failed result triggers a fresh request, whose callback again checks delayElapsed
            // before showing anything.
            AppOpenAdCache.requestAd(RequestAdConsentCallback(fragment))
        }
    }
}
