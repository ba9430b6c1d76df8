/*
 * Finds the views of items_screen by id once, when the binding is built. bonusBtn and adsTag are
 * typed as plain View, so the layout may use any kind of view for them. The games test expects the
 * banner frame's first child to be an AdView.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.master.girls.skins.collection.R

class ItemsScreenBinding(val root: View) {
    val bonusBtn: View = root.findViewById(R.id.bonusBtn)
    val adsTag: View = root.findViewById(R.id.adsTag)
    val progressBarItems: ProgressBar = root.findViewById(R.id.progressBarItems)
    val recyclerViewItems: RecyclerView = root.findViewById(R.id.recyclerViewItems)
    val bannerFrameLayout: FrameLayout = root.findViewById(R.id.bannerFrameLayout)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ItemsScreenBinding(inflater.inflate(R.layout.items_screen, parent, attachToParent))
    }
}
