package app.ui.listeners

import dev.rensafen.resaix.ui.screens.items.ItemsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.model.GameItem
import org.jsoup.helper.HttpConnection
import org.jsoup.select.Selector
import app.state.GameRepository

/**
 * Like loadGame, but the image URL is read from the page's first img tag instead of a resource
 * array.
 */
suspend fun ItemsFragment.loadSkin(url: String) {
    try {
        HttpConnection.connect(url).get().run {
            GameRepository.items.add(
                GameItem(urlCount % 2 == 0,
                    Selector.select("h2", this).let {
                        // An empty h2 match gives an empty title rather than failing the whole
                        // item.
                        if(it.isEmpty()) { null } else { it[0].text() } ?: "" },
                    Selector.select("p#item-details-description", this).text(),
                    Selector.select("img", this).let {
                        // A missing img tag gives an empty image URL.
                        if(it.isEmpty()) { null } else { it[0].attr("src") } ?: "" }, url)
            )
        }
    } catch (e: Exception) {}

    // Decremented even after a failed load, so the final load still triggers the list.
    // Counted down on the main thread, so loads that finish together lose no count.
    withContext(Dispatchers.Main) {
        urlCount--

        // The last finished load shows the list
        if (urlCount == 0) {
            setupRecycler()
        }
    }
}
