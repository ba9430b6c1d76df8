/*
 * Carries one game row's views, which are passed in ready-made rather than looked up by id.
 */
package databinding

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton

class ItemGameBinding(
    val root: ConstraintLayout,
    val buttonItemInstallList: MaterialButton,
    val imageViewItemPictureList: ImageView,
    val subsTag: ImageView,
    val textViewItemNameList: TextView
)
