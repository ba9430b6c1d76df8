package app.ui.listeners

import app.master.girls.skins.collection.R
import dev.rensafen.resaix.ui.screens.items.ItemsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.model.GameItem
import org.jsoup.helper.HttpConnection
import org.jsoup.select.Selector
import app.state.GameRepository

/**
 * Fetches one game page, appends it to GameRepository.items and decrements urlCount; any failure
 * is swallowed so the count still drops.
 */
suspend fun ItemsFragment.loadGame(url: String, position: Int) {
    try {
        HttpConnection.connect(url).get().run {
            GameRepository.items.add(
                GameItem(urlCount % 2 == 0, Selector.select("h2.game-name", this).text(),
                    Selector.select("pre.text", this).text(),
                    resources.getStringArray(R.array.games_images_urls)[position], url)
            )
        }
    } catch (e: Exception) {}

    // Runs on success and failure alike, so the list still appears when some pages fail.
    // Counted down on the main thread, so loads that finish together lose no count.
    withContext(Dispatchers.Main) {
        urlCount--

        // The last finished load shows the list
        if (urlCount == 0) {
            setupRecycler()
        }
    }
}
