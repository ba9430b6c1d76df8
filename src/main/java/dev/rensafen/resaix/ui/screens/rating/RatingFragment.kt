/*
 * Rating dialog that resets its rating bar to zero and wires two text actions to one listener
 * type, told apart by 0 and 1.
 */
package dev.rensafen.resaix.ui.screens.rating

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.master.girls.skins.collection.R
import bindings.RatingScreenBinding
import ratingscreen.RatingClickListener

/**
 * onCreateView inflates the binding itself, so the layout shown is the binding's root rather than
 * one inflated from this constructor id.
 */
class RatingFragment : DialogFragment(R.layout.rating_screen) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    lateinit var binding: RatingScreenBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = RatingScreenBinding
        .inflate(inflater, container, false)
        .also { binding = it }
        .root

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The bar is reset on every view creation, so a recreated dialog starts from 0 again.
        binding.ratingBar.rating = DEFAULT_VALUE.toFloat()
        binding.textViewGiveRating.setOnClickListener( RatingClickListener( this, 0 ) )
        binding.textViewRate.setOnClickListener( RatingClickListener( this, 1 ) )
    }
}
