package app.startup.callbacks

import dev.rensafen.resaix.ui.screens.start.StartFragment

/** Tras cerrar o fallar mostrar el anuncio, transiciona a la interfaz cargada. */
internal class ProceedAfterAdCallback(private val fragment: StartFragment) : () -> Unit {
    override fun invoke() {
        // Runs whether the ad was dismissed or failed, so startup always continues.
        with(StartFragment) { fragment.showLoadedViews() }
    }
}
