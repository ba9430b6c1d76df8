/*
 * Tests of the subscription offer screen, each opened past the start screen through openOffer.
 * Billing runs against StubStore: its catalogue fills the offer texts, and its owned set decides
 * which purchases the connected client reports. Every buy-intent answer is BILLING_UNAVAILABLE
 * (3), so no purchase can complete. App.adsStatus is shared state that both the billing connection
 * and the tests set.
 */
package dev.rensafen.resaix

import app.master.girls.skins.collection.R
import app.status.AdsStatus
import billing.BillingManager
import com.android.billingclient.api.StubStore
import dev.rensafen.resaix.ui.screens.subs.SubsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

class SubsScreenTest : AppTestBase() {

    private fun openOffer(): SubsFragment {
        launchPastStart()
        open(R.id.subsFragment)
        return shown()
    }

    @Test
    fun theCatalogueFillsTheOfferAndTheCloseLinkOpensTheGames() {
        val subs = openOffer()
        assertEquals("3 days", subs.binding.title.text.toString())
        assertEquals("$4.99", subs.binding.subsOffer.text.toString())
        assertEquals("1 week", subs.binding.details.text.toString())
        assertTrue(subs.binding.disclaimer.text.toString().contains("$4.99"))

        subs.binding.closeOfferBtn.performClick()
        idle()
        assertEquals(R.id.gamesFragment, currentDestination)
        // Navigation throws IllegalArgumentException for a destination that is not on the back
        // stack. So closing removed the offer screen rather than stacking the games screen on top
        // of it.
        assertThrows(IllegalArgumentException::class.java) { navController.getBackStackEntry(R.id.subsFragment) }
    }

    @Test
    fun formatPeriodRules() {
        val subs = openOffer()
        assertEquals("1 week", subs.formatPeriod(true, "P1W"))
        assertEquals("1 month", subs.formatPeriod(true, "P1M"))
        assertEquals("1 day", subs.formatPeriod(true, "P1D"))
        assertEquals("2 weeks", subs.formatPeriod(false, "P2W"))
        assertEquals("6 months", subs.formatPeriod(false, "P6M"))
        assertEquals("1 day", subs.formatPeriod(false, "P1D"))
        assertEquals("unknown units count as days", "2 days", subs.formatPeriod(false, "P2Y"))
        // A period with more than one unit gives an empty string, as an empty period does.
        assertEquals("", subs.formatPeriod(true, "P1Y2M"))
        assertEquals("", subs.formatPeriod(true, ""))
    }

    @Test
    fun subscribingAnswersUnpaidThroughTheBillingStandIn() {
        val subs = openOffer()
        // The log is cleared so that the search below sees only logs from this click.
        ShadowLog.clear()
        subs.binding.confirmButton.performClick()
        idle()
        assertTrue(ShadowLog.getLogs().any { it.msg == "Unable to buy item, Error response code: 3" })
        assertEquals(AdsStatus.DISABLED, App.adsStatus)
        // The unpaid answer starts no activity and leaves the offer screen shown.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(R.id.subsFragment, currentDestination)
    }

    @Test
    fun whenSubscribedConfirmGoesStraightToTheGames() {
        val subs = openOffer()
        // This test treats ENABLED as the subscribed state.
        App.adsStatus = AdsStatus.ENABLED
        subs.binding.confirmButton.performClick()
        idle()
        assertEquals(R.id.gamesFragment, currentDestination)
    }

    @Test
    fun anOwnedSubscriptionTurnsTheAdsOffWhenBillingConnects() {
        // The product is owned before billing connects, so b_2.queryPurchases then reports a
        // Purchase for it.
        StubStore.owned.add(BillingManager.SUBSCRIPTION_ID)
        openOffer()
        assertEquals(AdsStatus.ENABLED, App.adsStatus)
    }
}
