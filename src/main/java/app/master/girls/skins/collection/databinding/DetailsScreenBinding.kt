/*
 * Gives typed access to the views of details_screen: the constructor looks each one up by id once,
 * and inflate forwards its arguments to LayoutInflater before wrapping the result. With
 * attachToParent true, the inflater returns the parent, so the lookups search the parent's whole
 * tree.
 */
package app.master.girls.skins.collection.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import app.master.girls.skins.collection.R
import com.google.android.material.button.MaterialButton

class DetailsScreenBinding(val root: View) {
    /**
     * A missing id fails here, when the binding is built, because the non-null type forces a
     * check.
     */
    val imageViewCancel: ImageView = root.findViewById(R.id.imageViewCancel)
    val imageViewItemPicture: ImageView = root.findViewById(R.id.imageViewItemPicture)
    val textViewItemName: TextView = root.findViewById(R.id.textViewItemName)
    val textViewItemDescription: TextView = root.findViewById(R.id.textViewItemDescription)
    val buttonItemInstall: MaterialButton = root.findViewById(R.id.buttonItemInstall)
    val progressBarItem: ProgressBar = root.findViewById(R.id.progressBarItem)
    val textViewStatus: TextView = root.findViewById(R.id.textViewStatus)
    val bannerFrameLayout: FrameLayout = root.findViewById(R.id.bannerFrameLayout)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            DetailsScreenBinding(inflater.inflate(R.layout.details_screen, parent, attachToParent))
    }
}
