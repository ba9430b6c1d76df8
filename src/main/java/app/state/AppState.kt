/*
 * Holds shared inclusive ranges, 1100 to 5500 and 26 to 60, plus the current AffilsList.
 */
package app.state

import dev.rensafen.resaix.data.AffilsList

object AppState {
    val loadTimeRange = 1100L..5500L
    val stepsRange = 26..60
    var affils = AffilsList()
}
