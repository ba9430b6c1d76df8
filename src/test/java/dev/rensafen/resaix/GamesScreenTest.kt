/*
 * Exercises the games grid: scraping the site into GameRepository, premium labels, item taps that
 * open details and request interstitials, the affils buttons, and the back key. Tests that seed
 * GameRepository.items before launch rely on the screen keeping a non-empty list instead of
 * fetching again, as the first test's second visit shows. Affils are fetched during launch, so
 * openGamesWithFetchedAffils waits for them before opening the screen.
 */
package dev.rensafen.resaix

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.AppOpenAdController
import app.master.girls.skins.collection.R
import app.model.GameItem
import app.state.AppState
import app.state.GameRepository
import app.status.AdsStatus
import app.ui.listeners.GameAdapter
import app.ui.listeners.loadGame
import app.ui.listeners.loadSkin
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import dev.rensafen.resaix.data.AffilsList
import dev.rensafen.resaix.ui.screens.affils.AffilsFragment
import dev.rensafen.resaix.ui.screens.items.ItemsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class GamesScreenTest : AppTestBase() {

    private val premium = GameItem(true, "Gold Skin", "A premium skin", "http://localhost:8089/img/skin1.png", "http://localhost:8089/skins/1.html")
    private val free = GameItem(false, "Plain Skin", "A free skin", "http://localhost:8089/img/skin2.png", "http://localhost:8089/skins/2.html")

    private fun openGames(): ItemsFragment {
        launchPastStart()
        open(R.id.gamesFragment)
        return shown()
    }

    private fun ItemsFragment.row(position: Int): GameAdapter.GameViewHolder {
        // A tenth of a second of looper time lets the list lay out; a row that has not been laid
        // out gives null, and the cast throws.
        idle(100)
        return binding.recyclerViewItems.findViewHolderForAdapterPosition(position) as GameAdapter.GameViewHolder
    }

    @Test
    fun skinsAreScrapedIntoATwoColumnGridWithTheBanner() {
        val games = openGames()
        // Pages are fetched off the main thread, so waitFor polls until the grid is shown.
        waitFor("the grid") { games.binding.recyclerViewItems.visibility == View.VISIBLE }

        // Compared as a set, so the scrape order does not matter.
        assertEquals(setOf("Pink Warrior", "Violet Mage", "Teal Ranger", "Orange Knight"), GameRepository.items.map { it.title }.toSet())
        val skin = GameRepository.items.first { it.title == "Teal Ranger" }
        assertEquals("The Teal Ranger skin, number 3 of the collection.", skin.description)
        assertEquals("http://localhost:8089/img/skin3.png", skin.imageUrl)
        assertEquals(2, (games.binding.recyclerViewItems.layoutManager as GridLayoutManager).spanCount)
        assertEquals(4, games.binding.recyclerViewItems.adapter!!.itemCount)
        // adsStatus is DISABLED after setup, so the banner gets an AdView.
        assertTrue(games.binding.bannerFrameLayout.getChildAt(0) is AdView)

        // A later visit reuses the list
        open(R.id.gamesFragment)
        assertEquals(View.VISIBLE, shown<ItemsFragment>().binding.recyclerViewItems.visibility)
        assertEquals(4, GameRepository.items.size)
    }

    @Test
    fun aGamePageAndAFailingPageStillEndInTheList() {
        GameRepository.items += free
        val games = openGames()
        // Two loads are pending, and both of them, the failing one included, must count urlCount
        // down to 0.
        games.urlCount = 2
        // Runs both suspend loads on the IO dispatcher, off the main thread, so waitFor can keep
        // running the main looper until the job completes.
        val loads = CoroutineScope(Dispatchers.IO).launch {
            games.loadGame("http://localhost:8089/games/1.html", 0)
            games.loadSkin("http://localhost:8089/skins/missing.html")
        }
        waitFor("both loads") { loads.isCompleted }
        // Runs the UI work the loads posted back.
        idle()

        assertEquals(0, games.urlCount)
        // The game page becomes a premium item built from its title and description; the missing
        // skin page adds nothing, so the size is 2.
        assertEquals(
            GameItem(true, "Block Builder", "Block Builder: game number 1 of the collection.",
                "http://localhost:8089/img/game1.png", "http://localhost:8089/games/1.html"),
            GameRepository.items.last()
        )
        assertEquals(2, GameRepository.items.size)
        assertEquals(View.VISIBLE, games.binding.recyclerViewItems.visibility)
    }

    @Test
    fun premiumRowsShowTheGoldLabelUnlessSubscribed() {
        GameRepository.items += listOf(premium, free)
        var games = openGames()
        // Not subscribed: the premium row shows its tag and Premium, while the free row hides the
        // tag and says Get.
        assertEquals(View.VISIBLE, games.row(0).binding.subsTag.visibility)
        assertEquals("Premium", games.row(0).binding.buttonItemInstallList.text.toString())
        assertEquals(View.GONE, games.row(1).binding.subsTag.visibility)
        assertEquals("Get", games.row(1).binding.buttonItemInstallList.text.toString())

        // Once subscribed, reopening rebinds the rows and the premium row looks like a free one.
        App.adsStatus = AdsStatus.ENABLED
        open(R.id.gamesFragment)
        games = shown()
        assertEquals(View.GONE, games.row(0).binding.subsTag.visibility)
        assertEquals("Get", games.row(0).binding.buttonItemInstallList.text.toString())
    }

    @Test
    fun everySecondGameClickAsksForAnInterstitialAndOpensTheDetails() {
        GameRepository.items += listOf(premium, free)
        // Tapping the whole row selects the free item and opens details; InterstitialAd.fill is
        // off, so no interstitial is held after a second.
        openGames().row(1).itemView.performClick()
        idle()
        assertEquals(R.id.detailsFragment, currentDestination)
        assertSame(free, GameRepository.selectedGame)
        idle(1_000)
        assertNull(AppOpenAdController.interstitialAd)

        navController.popBackStack()
        idle()
        // Fill is on for the second tap, this time on the row's button; afterwards an interstitial
        // is held and the premium item is selected.
        InterstitialAd.fill = true
        shown<ItemsFragment>().row(0).binding.buttonItemInstallList.performClick()
        idle(1_000)
        assertSame(premium, GameRepository.selectedGame)
        assertNotNull(AppOpenAdController.interstitialAd)
    }

    private fun openGamesWithFetchedAffils(): ItemsFragment {
        GameRepository.items += free
        launchPastStart()
        waitFor("the affils") { AppState.affils.isNotEmpty() }
        open(R.id.gamesFragment)
        return shown()
    }

    @Test
    fun theAffilsButtonsOpenTheAffilsScreen() {
        openGamesWithFetchedAffils().binding.bonusBtn.performClick()
        idle()
        assertEquals(R.id.affilsFragment, currentDestination)

        val rows = shown<AffilsFragment>().binding.recyclerView
        idle(100)
        // Row 1 is the second affil; a tap sends ACTION_VIEW with its url through AffilsAdapter's
        // onClick.
        assertEquals("Game Corner", rows.getChildAt(1).findViewById<TextView>(R.id.textViewAffil).text.toString())
        rows.getChildAt(1).performClick()
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("http://localhost:8089/games/1.html", browser.dataString)
        rows.getChildAt(0).performClick()
        // Row 0 opens its own url, the https one.
        assertEquals("https://localhost:8089/skins/1.html", shadowOf(activity).nextStartedActivity.dataString)

        // Cancel returns to games, where adsTag is a second way into the affils screen.
        shown<AffilsFragment>().binding.imageViewCancel.performClick()
        idle()
        assertEquals(R.id.gamesFragment, currentDestination)
        shown<ItemsFragment>().binding.adsTag.performClick()
        idle()
        assertEquals(R.id.affilsFragment, currentDestination)
    }

    @Test
    fun theAffilsButtonsNeedAffilsAndNoSubscription() {
        openGamesWithFetchedAffils()
        // A subscription hides adsTag; with no subscription but an empty affils list, bonusBtn is
        // hidden instead.
        App.adsStatus = AdsStatus.ENABLED
        open(R.id.gamesFragment)
        assertEquals(View.GONE, shown<ItemsFragment>().binding.adsTag.visibility)

        App.adsStatus = AdsStatus.DISABLED
        AppState.affils = AffilsList()
        open(R.id.gamesFragment)
        assertEquals(View.GONE, shown<ItemsFragment>().binding.bonusBtn.visibility)
    }

    @Test
    fun backOnTheGamesScreenLeavesTheApp() {
        GameRepository.items += free
        openGames()
        // BackPressCallback finishes the activity instead of returning to the start screen.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
