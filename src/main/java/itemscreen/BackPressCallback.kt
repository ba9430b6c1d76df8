package itemscreen

import androidx.activity.OnBackPressedCallback
import dev.rensafen.resaix.ui.screens.items.ItemsFragment

/**
 * Back on the games screen leaves the app rather than showing the start screen again.
 */
class BackPressCallback(private val fragment: ItemsFragment) : OnBackPressedCallback(true) {
    /**
     * Enabled from construction, so while registered it takes every back press.
     */
    override fun handleOnBackPressed() {
        fragment.requireActivity().finish()
    }
}
