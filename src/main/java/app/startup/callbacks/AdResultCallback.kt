package app.startup.callbacks

import dev.rensafen.resaix.ui.screens.start.StartFragment
import app.ads.AppOpenAdCache

/** Con éxito muestra las vistas cargadas; si no, solicita un anuncio. */
internal class AdResultCallback(private val fragment: StartFragment) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            // showLoadedViews is an extension in StartFragment's companion.
            with(StartFragment) { fragment.showLoadedViews() }
        } else {
            // A failed result triggers a fresh request, whose callback again checks delayElapsed
            // before showing anything.
            AppOpenAdCache.loadAppOpen(RequestAdConsentCallback(fragment))
        }
    }
}
