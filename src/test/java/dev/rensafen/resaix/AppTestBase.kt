/*
 * Tests must call launch or launchPastStart first, because controller stays null until then and
 * every helper after it dereferences it with !!. They then step the paused main looper with idle,
 * poll with waitFor, and read where navigation stands through navHost, navController and shown.
 */
package dev.rensafen.resaix

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.ads.AppOpenAdCache
import app.ads.AppOpenAdController
import app.master.girls.skins.collection.R
import app.state.AppState
import app.state.GameRepository
import app.state.RequestCounter
import app.status.AdsStatus
import com.android.billingclient.api.StubStore
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.squareup.picasso.PicassoProvider
import com.startapp.sdk.adsbase.StartAppAd
import dev.rensafen.resaix.data.AffilsList
import dev.rensafen.resaix.ui.MainActivity
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import site.SiteServer
import java.time.Duration

/**
 * Starts the app as Android would (App from the manifest, its providers, then MainActivity) against
 * the stand-in site, and resets the process-wide state that Robolectric keeps between tests.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTestBase {
    private var controller: ActivityController<MainActivity>? = null
    val activity: MainActivity get() = controller!!.get()

    @Before
    fun startProcess() {
        SiteServer.start()
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        App.adsStatus = AdsStatus.DISABLED
        AppOpenAd.fill = false
        InterstitialAd.fill = false
        StartAppAd.fill = false
        StubStore.owned.clear()
        // Clears the held ads and both flags, so an ad from one test cannot be shown or reused in
        // the next.
        AppOpenAdController.apply { appOpenAd = null; interstitialAd = null; fullScreenShowing = false; pendingReset = false }
        AppOpenAdCache.lastOpenAdTime = 0L
        AppState.affils = AffilsList()
        GameRepository.items.clear()
        RequestCounter.count = 0
    }

    @After
    fun endProcess() {
        controller?.pause()?.stop()?.destroy()
        // A simulated second lets work posted during teardown run before the next test resets
        // state.
        idle(1000)
    }

    fun launch(): MainActivity {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        return activity
    }

    fun controller() = controller!!

    /** Launches and waits, as a user does, until the start screen offers to open the library. */
    fun launchPastStart(): MainActivity {
        launch()
        idle(7_000)
        return activity
    }

    /**
     * The paused looper runs only when told: idleFor moves its clock ahead by millis and runs
     * every task due by then, so 0 runs only what is already due.
     */
    fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Runs the main looper until the condition holds, for work that other threads finish. */
    fun waitFor(what: String, condition: () -> Boolean) {
        // Uses a 20-second wall-clock deadline because the awaited work runs on other threads.
        // Each round advances the looper 10 ms to deliver results posted back, then sleeps 20 ms
        // of real time.
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            idle(10)
            if (condition()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }

    val navHost get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    val navController: NavController get() = navHost.navController
    val currentDestination get() = navController.currentDestination!!.id

    @Suppress("UNCHECKED_CAST")
    fun <T : Fragment> shown(): T = navHost.childFragmentManager.fragments.last() as T

    fun open(destination: Int) {
        // navigate commits its fragment transaction asynchronously; idle runs it so the new
        // fragment exists when the test looks.
        navController.navigate(destination)
        idle()
    }
}
