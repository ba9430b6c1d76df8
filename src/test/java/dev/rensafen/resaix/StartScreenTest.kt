/*
 * Tests of the start screen, built on the helpers of AppTestBase and on the stub ad network. In
 * that network every ad load answers on the main looper after StubAdNetwork.LATENCY_MS (1000 ms),
 * and nothing fills until a test sets AppOpenAd.fill, so each idle time below is chosen against
 * that latency. The tests also set and check shared static state in AppOpenAdController,
 * AppOpenAdCache and AppState.
 */
package dev.rensafen.resaix

import android.view.View
import app.ads.AppOpenAdCache
import app.ads.AppOpenAdController
import app.master.girls.skins.collection.R
import app.state.AffilsRequest
import app.state.AppState
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import com.google.android.gms.ads.appopen.AppOpenAd
import data.ErrorResponse
import data.SuccessResponse
import dev.rensafen.resaix.data.Affil
import dev.rensafen.resaix.data.AffilsList
import dev.rensafen.resaix.ui.screens.start.StartFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Date

class StartScreenTest : AppTestBase() {

    @Test
    fun launchShowsProgressThenOpenLibrary() {
        launch()
        val start = shown<StartFragment>()
        assertEquals(View.VISIBLE, start.binding.progressBarStart.visibility)
        assertEquals(View.INVISIBLE, start.binding.textViewOpenLibrary.visibility)

        // The assertions below rely on 7_000 ms of idle time being enough for the progress bar to
        // give way to the open-library text and the arrow.
        idle(7_000)

        assertEquals(View.INVISIBLE, start.binding.progressBarStart.visibility)
        assertEquals(View.VISIBLE, start.binding.textViewOpenLibrary.visibility)
        assertEquals(View.VISIBLE, start.binding.imageViewArrowStart.visibility)
    }

    @Test
    fun withoutFillTheAdChainEndsInTheLoadedViewsBeforeTheDelay() {
        launch()
        val start = shown<StartFragment>()
        // Two failed app-open loads, then the StartApp fallback that is not displayed
        idle(2_100)
        // Each stub load answers after 1000 ms, so 2_100 ms covers two failed loads in a row.
        // delayElapsed is still false, so the views were reached through the ad chain, not through
        // the delay.
        assertFalse(start.delayElapsed)
        assertEquals(View.VISIBLE, start.binding.textViewOpenLibrary.visibility)
    }

    @Test
    fun withFillTheAppOpenAdIsShownThenDismissedIntoTheLoadedViews() {
        AppOpenAd.fill = true
        launch()
        val start = shown<StartFragment>()
        // One latency is enough to fill the ad. Its show reports shown and posts the dismissal to
        // the main looper, so this same idle also runs the dismissal.
        idle(1_000)
        // Shown and dismissed: the used ad is dropped and a new one is on its way
        assertFalse(AppOpenAdController.fullScreenShowing)
        assertNull(AppOpenAdController.appOpenAd)
        assertEquals(View.VISIBLE, start.binding.textViewOpenLibrary.visibility)
        idle(1_000)
        assertNotNull(AppOpenAdController.appOpenAd)
    }

    @Test
    fun nothingIsShownOnceTheDelayHasElapsed() {
        AppOpenAd.fill = true
        launch()
        val start = shown<StartFragment>()
        // This is set before the first load answers, so the filled ad finds the delay already
        // elapsed.
        start.delayElapsed = true
        idle(1_000)
        assertEquals(View.VISIBLE, start.binding.progressBarStart.visibility)
        assertNotNull("the loaded ad stays unshown", AppOpenAdController.appOpenAd)
    }

    @Test
    fun aCachedAppOpenAdIsReusedForFourHoursOnly() {
        AppOpenAd.fill = true
        val results = mutableListOf<Boolean>()
        AppOpenAdCache.loadAppOpen { results += it }
        idle(1_000)
        AppOpenAd.fill = false
        AppOpenAdCache.loadAppOpen { results += it }
        // There is no idle before this check, so the second call answered at once from the cache.
        // With fill off, a network load could only fail, and only after 1000 ms.
        assertEquals(listOf(true, true), results)

        // Moving the time back exactly four hours (14,400,000 ms) already counts as expired, so
        // the next call goes to the network, where fill is now off.
        AppOpenAdCache.lastOpenAdTime = Date().time - 4 * 3600 * 1000L
        AppOpenAdCache.loadAppOpen { results += it }
        idle(1_000)
        assertEquals(listOf(true, true, false), results)
        assertNull(AppOpenAdController.appOpenAd)
    }

    @Test
    fun theStartScreenFetchesTheAffils() {
        launch()
        waitFor("the affils") { AppState.affils.isNotEmpty() }
        assertEquals(listOf("Skin Shop", "Game Corner"), AppState.affils.map { it.name })
    }

    @Test
    fun anEmptyBlankOrMalformedAffilsAnswerKeepsThePreviousList() {
        val previous = AffilsList().apply { add(Affil("Kept", "", "example.org")) }
        AppState.affils = previous
        val queue = Volley.newRequestQueue(App.INSTANCE)
        var finished = 0
        // Volley raises REQUEST_FINISHED for each request, whether it succeeded or failed, so the
        // count reaches 3 once all three answers are handled.
        queue.addRequestEventListener { _, event -> if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) finished++ }
        for (name in listOf("affils-empty.json", "affils-blank.json", "affils-malformed.json")) {
            queue.add(AffilsRequest("http://localhost:8089/$name", SuccessResponse, ErrorResponse))
        }
        waitFor("the answers") { finished == 3 }
        // This checks identity, not equality, so any replaced list fails, even an equal one.
        assertTrue(AppState.affils === previous)
    }

    @Test
    fun openLibraryOpensTheSubscriptionScreen() {
        launch()
        idle(7_000)
        shown<StartFragment>().binding.textViewOpenLibrary.performClick()
        idle()
        assertEquals(R.id.subsFragment, currentDestination)
    }
}
