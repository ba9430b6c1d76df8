/*
 * Runs the given callback once a StartApp full-screen ad is hidden or could not be shown, keeping
 * fullScreenShowing true while it is displayed.
 */
package app.ads

import com.startapp.sdk.adsbase.Ad
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener

class StartAppDisplayListener(private val callback: () -> Unit) : AdDisplayListener {

    override fun adDisplayed(ad: Ad?) {
        AppOpenAdController.fullScreenShowing = true
    }

    override fun adHidden(ad: Ad?) {
        AppOpenAdController.fullScreenShowing = false
        callback()
    }

    override fun adNotDisplayed(ad: Ad?) {
        callback()
    }

    override fun adClicked(ad: Ad?) {}
}
