package com.google.android.material.datepicker

import android.view.View
import android.widget.ScrollView

/**
 * SubsFragment's binding: b the close link, c the disclaimer, d the confirm button, e the
 * recurring price, f the first period, g the recurring period, h the fire image.
 */
class c_2(
    val a: ScrollView,
    val b: View,
    val d: View,
    val g: View,
    val c: View,
    val h: View,
    val e: View,
    val f: View
)
