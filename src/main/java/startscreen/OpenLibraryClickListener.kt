package startscreen

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.master.girls.skins.collection.R
import dev.rensafen.resaix.ui.screens.start.StartFragment

/**
 * Opens the subscription offer, whose close link leads on to the games screen.
 */
class OpenLibraryClickListener(private val fragment: StartFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // Navigating by destination id keeps the start screen beneath on the back stack.
        NavHostFragment.findNavController(fragment).navigate(R.id.subsFragment)
    }
}
