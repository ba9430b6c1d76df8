package app.model

/**
 * One item scraped from the site; subs marks a premium item.
 */
data class GameItem(
    val subs: Boolean,
    val title: String,
    val description: String,
    val imageUrl: String,
    val url: String
)
