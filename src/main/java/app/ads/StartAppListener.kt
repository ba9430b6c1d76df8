/*
 * Adapts StartApp load events to a Boolean callback: true when an ad arrives, false otherwise.
 */
package app.ads

import com.startapp.sdk.adsbase.Ad
import com.startapp.sdk.adsbase.adlisteners.AdEventListener

class StartAppListener(private val listener: (Boolean) -> Unit): AdEventListener {
    override fun onReceiveAd(ad: Ad) = listener(true)
    override fun onFailedToReceiveAd(ad: Ad?) = listener(false)
}
