package app.master.girls.skins.collection.databinding

import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

/**
 * SubsFragment's binding: subsOffer shows the recurring price, title the first period and details
 * the recurring period.
 */
class SubsScreenBinding(
    val root: ScrollView,
    val closeOfferBtn: TextView,
    val confirmButton: TextView,
    val details: TextView,
    val disclaimer: TextView,
    val fire: ImageView,
    val subsOffer: TextView,
    val title: TextView
)
