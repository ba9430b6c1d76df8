/*
 * Shows a subscription offer screen filled from billing data. onCreateView builds the view binding
 * by hand, checking each required child in turn and throwing with the resource name of the first
 * one that is absent. onViewCreated depends on that binding already being set. It then observes
 * two BillingManager LiveData values for the life of the view: product details fill the title,
 * price, period and disclaimer texts, and each skuDetails value installs the purchase handler on
 * the confirm button.
 */
package dev.rensafen.resaix.ui.screens.subs

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

import app.master.girls.skins.collection.R

import billing.BillingManager
import billing.ConnectionListener

import app.ui.listeners.PurchaseClickListener
import com.android.billingclient.api.ProductDetails
import app.master.girls.skins.collection.databinding.SubsScreenBinding

import views.ViewFinder

class SubsFragment : Fragment() {

    /**
     * Assigned only in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: SubsScreenBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?,
    ): View {
        BillingManager.client.f(ConnectionListener())
        val view = inflater.inflate(R.layout.subs_screen, group, false)
        // id of the first view that is not found in the layout
        var missingId = R.id.closeOfferBtn
        val closeOfferBtn = ViewFinder.findChildView(view, R.id.closeOfferBtn) as TextView?
        if (closeOfferBtn != null) {
            missingId = R.id.confirm_button
            val confirmButton = ViewFinder.findChildView(view, R.id.confirm_button) as TextView?
            if (confirmButton != null) {
                missingId = R.id.details
                val details = ViewFinder.findChildView(view, R.id.details) as TextView?
                if (details != null) {
                    missingId = R.id.disclaimer
                    val disclaimer = ViewFinder.findChildView(view, R.id.disclaimer) as TextView?
                    if (disclaimer != null) {
                        missingId = R.id.fire
                        val fire = ViewFinder.findChildView(view, R.id.fire) as ImageView?
                        if (fire != null) {
                            missingId = R.id.subs_offer
                            val subsOffer = ViewFinder.findChildView(view, R.id.subs_offer) as TextView?
                            if (subsOffer != null) {
                                missingId = R.id.title
                                val title = ViewFinder.findChildView(view, R.id.title) as TextView?
                                if (title != null) {
                                    // The layout's root must be a ScrollView, otherwise this cast
                                    // throws ClassCastException.
                                    val root = view as ScrollView
                                    binding = SubsScreenBinding(
                                        root, closeOfferBtn, confirmButton, details, disclaimer, fire, subsOffer, title
                                    )
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId then holds the id checked last, so
        // the message names the first absent view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        binding.closeOfferBtn.setOnClickListener { openGames() }
        // The OR keeps the flags already set and adds the underline.
        with(binding.closeOfferBtn) { paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG }

        // Tied to the view lifecycle so the observer stops when the view is destroyed; each new
        // value rewrites the texts.
        BillingManager.productDetails.observe(viewLifecycleOwner) {
            configureUi(it)
        }
        BillingManager.skuDetails.observe(viewLifecycleOwner) {
            // Every emission replaces the previous listener; until the first one, this code sets
            // no listener on the button.
            binding.confirmButton.setOnClickListener(PurchaseClickListener(this, it))
        }
    }

    fun openGames() {
        val navController = NavHostFragment.findNavController(this)
        // Popping subsFragment inclusively first keeps back navigation from returning to this
        // screen.
        navController.popBackStack(R.id.subsFragment, true)
        navController.navigate(R.id.gamesFragment)
    }

    private fun configureUi(productDetails: ProductDetails) {
        // Picks the first offer with at least two pricing phases; with none, the texts are left
        // unchanged. Phase 0 gives the title's period, phase 1 the price and renewal period.
        val offer = productDetails.subscriptionOfferDetails?.find {
            it.pricingPhases.pricingPhaseList.size > 1
        }?.pricingPhases?.pricingPhaseList ?: return

        binding.title.text = formatPeriod(true, offer[0].billingPeriod)
        binding.subsOffer.text = offer[1].formattedPrice
        binding.details.text = formatPeriod(false, offer[1].billingPeriod)
        binding.disclaimer.text = getString(R.string.subs_disclaimer, offer[1].formattedPrice)
    }

    /**
     * Turns a billing period string into display text. Example: "P3D" gives count 3 and DAYS, so
     * the days plural for 3; "P1W" gives the one-week string when allowSingular is true and the
     * weeks plural for 1 when it is false. Any unit letter other than W or M counts as days, and a
     * middle part that is not an integer, as in "P1M2D", yields "".
     */
    fun formatPeriod(allowSingular: Boolean, period: String): String {
        // the number between the first letter and the unit letter, as in "P1W"
        val count = period.drop(1).dropLast(1).toIntOrNull() ?: return ""
        val unit = when (period.last().toString()) {
            "W" -> TemporalUnit.WEEKS
            "M" -> TemporalUnit.MONTHS
            else -> TemporalUnit.DAYS
        }

        if (count == 1 && allowSingular) return when (unit) {
            TemporalUnit.WEEKS -> getString(R.string.subs_period_one_week)
            TemporalUnit.MONTHS -> getString(R.string.subs_period_one_month)
            else -> getString(R.string.subs_period_one_day)
        }

        return when (unit) {
            // count is passed twice: once to choose the plural form and once as the format
            // argument.
            TemporalUnit.DAYS -> resources.getQuantityString(R.plurals.subs_period_days, count, count)
            TemporalUnit.WEEKS -> resources.getQuantityString(R.plurals.subs_period_weeks, count, count)
            TemporalUnit.MONTHS -> resources.getQuantityString(R.plurals.subs_period_months, count, count)
        }
    }

}
