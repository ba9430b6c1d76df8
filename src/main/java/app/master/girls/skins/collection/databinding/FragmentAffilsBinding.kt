/*
 * Follows the same pattern for fragment_affils: the cancel image and the list are found once in
 * the constructor, and inflate wraps whatever view LayoutInflater returns for the given parent.
 */
package app.master.girls.skins.collection.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.master.girls.skins.collection.R

class FragmentAffilsBinding(val root: View) {
    val imageViewCancel: ImageView = root.findViewById(R.id.imageViewCancel)
    val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentAffilsBinding(inflater.inflate(R.layout.fragment_affils, parent, attachToParent))
    }
}
