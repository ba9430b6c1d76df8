package views

import android.view.View
import android.view.ViewGroup

object ViewFinder {
    /**
     * The view with this id among the root's descendants, the root itself left out.
     */
    fun findChildView(rootView: View, id: Int): View? {
        // A plain View has no children, so the result is null even if its own id matches.
        if (rootView !is ViewGroup) return null
        for (i in 0 until rootView.childCount) {
            // The first child in child order that holds the id wins.
            rootView.getChildAt(i).findViewById<View>(id)?.let { return it }
        }
        return null
    }
}
