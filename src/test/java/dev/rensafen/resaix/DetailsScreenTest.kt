/*
 * Walks through the details screen: openDetails seeds GameRepository with one premium item,
 * selects it, launches past the start screen and reaches details through the games screen's
 * navigation action. The first test follows install taps from a first check, to opening the page,
 * and on to the rating dialog at the second check. The second test covers both rating buttons.
 */
package dev.rensafen.resaix

import android.content.Intent
import android.view.View
import app.master.girls.skins.collection.R
import app.model.GameItem
import app.state.GameRepository
import app.state.RequestCounter
import dev.rensafen.resaix.ui.screens.details.DetailsFragment
import dev.rensafen.resaix.ui.screens.rating.RatingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class DetailsScreenTest : AppTestBase() {

    private val skin = GameItem(true, "Gold Skin", "A premium skin", "http://localhost:8089/img/skin1.png", "http://localhost:8089/skins/1.html")

    private fun openDetails(): DetailsFragment {
        GameRepository.items += skin
        GameRepository.selectedGame = skin
        launchPastStart()
        open(R.id.gamesFragment)
        navController.navigate(R.id.action_gamesFragment_to_detailsFragment)
        idle()
        return shown()
    }

    @Test
    fun detailsShowTheItemOpenItsPageOnceCheckedAndEverySecondCheckAsksForARating() {
        val details = openDetails().binding
        assertEquals("Gold Skin", details.textViewItemName.text.toString())
        assertEquals("A premium skin", details.textViewItemDescription.text.toString())
        // Shows Premium because the item's subs flag is set and setup left adsStatus DISABLED.
        assertEquals("Premium", details.buttonItemInstall.text.toString())
        waitFor("the picture") { details.imageViewItemPicture.drawable?.intrinsicWidth == 64 }

        details.buttonItemInstall.performClick()
        // The bar shows at once; the check finishes on another thread, so waitFor polls until the
        // button is back.
        assertEquals(View.VISIBLE, details.progressBarItem.visibility)
        waitFor("the first check") { details.buttonItemInstall.visibility == View.VISIBLE }
        assertEquals("Open", details.buttonItemInstall.text.toString())
        assertEquals(100, details.progressBarItem.progress)
        assertEquals(1, RequestCounter.count)
        assertEquals(R.id.detailsFragment, currentDestination)

        // Once checked, a tap sends the item's url as ACTION_VIEW and makes no new request, so the
        // count stays 1.
        details.buttonItemInstall.performClick()
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals("http://localhost:8089/skins/1.html", page.dataString)
        assertEquals(View.VISIBLE, details.buttonItemInstall.visibility)
        assertEquals(1, RequestCounter.count)

        // Leaving and coming back builds a fresh DetailsFragment, so its tap runs a new check, and
        // that second check opens the rating dialog.
        navController.popBackStack()
        navController.navigate(R.id.action_gamesFragment_to_detailsFragment)
        idle()
        shown<DetailsFragment>().binding.buttonItemInstall.performClick()
        waitFor("the rating dialog") { currentDestination == R.id.ratingFragment }
        assertEquals(2, RequestCounter.count)
    }

    @Test
    fun theRatingDialogOpensTheStorePageOrDismisses() {
        openDetails()
        navController.navigate(R.id.action_detailsFragment_to_ratingFragment)
        idle()
        // The give-rating text sends the store intent for this package, then dismisses back to
        // details; textViewRate below dismisses without starting anything.
        shown<RatingFragment>().binding.textViewGiveRating.performClick()
        idle()
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=app.master.girls.skins.collection", store.dataString)
        assertEquals(R.id.detailsFragment, currentDestination)

        navController.navigate(R.id.action_detailsFragment_to_ratingFragment)
        idle()
        shown<RatingFragment>().binding.textViewRate.performClick()
        idle()
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(R.id.detailsFragment, currentDestination)
    }
}
