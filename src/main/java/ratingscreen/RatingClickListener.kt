/*
 * One listener class serves both rating buttons, told apart by kind; any kind other than 0 just
 * dismisses.
 */
package ratingscreen

import android.content.Intent
import android.net.Uri
import android.view.View
import dev.rensafen.resaix.ui.screens.rating.RatingFragment

/**
 * Kind 0 opens this app's store page, then dismisses; kind 1 only dismisses.
 */
class RatingClickListener(private val fragment: RatingFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 0) {
            val packageName = fragment.requireContext().packageName
            fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        }
        // Runs after startActivity, so the store intent goes out before the dialog closes.
        fragment.dismiss()
    }
}
