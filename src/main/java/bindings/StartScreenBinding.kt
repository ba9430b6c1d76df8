/*
 * Holds the progress bar, open-library text and arrow of start_screen, found by id when the
 * binding is built. The launch run reports each one as shown or hidden after seven seconds of
 * looper time.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import app.master.girls.skins.collection.R

class StartScreenBinding(val root: View) {
    val progressBarStart: ProgressBar = root.findViewById(R.id.progressBarStart)
    val textViewOpenLibrary: TextView = root.findViewById(R.id.textViewOpenLibrary)
    val imageViewArrowStart: ImageView = root.findViewById(R.id.imageViewArrowStart)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            StartScreenBinding(inflater.inflate(R.layout.start_screen, parent, attachToParent))
    }
}
