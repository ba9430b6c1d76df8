/*
 * Looks up the rating bar and the two text views of rating_screen once, at construction. In the
 * tests, tapping textViewGiveRating leads to the store page, while textViewRate only closes the
 * dialog.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.TextView
import app.master.girls.skins.collection.R

class RatingScreenBinding(val root: View) {
    val ratingBar: RatingBar = root.findViewById(R.id.ratingBar)
    val textViewGiveRating: TextView = root.findViewById(R.id.textViewGiveRating)
    val textViewRate: TextView = root.findViewById(R.id.textViewRate)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            RatingScreenBinding(inflater.inflate(R.layout.rating_screen, parent, attachToParent))
    }
}
