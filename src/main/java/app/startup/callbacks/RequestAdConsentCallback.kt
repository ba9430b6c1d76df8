package app.startup.callbacks

import dev.rensafen.resaix.ui.screens.start.StartFragment
import app.ads.AppOpenAdController

/** Si el fragmento sigue activo, muestra un anuncio App Open y después continúa. */
internal class RequestAdConsentCallback(private val fragment: StartFragment) : (Boolean) -> Unit {
    override fun invoke(hasConsent: Boolean) {
        // The check keeps requireActivity from running after the start screen has moved on.
        if (fragment.delayElapsed) return
        val activity = fragment.requireActivity()
        val afterProceed = ProceedAfterAdCallback(fragment)
        // hasConsent is not read; the controller decides whether an ad can actually be shown.
        AppOpenAdController.showInterstitial(activity, afterProceed)
    }
}
