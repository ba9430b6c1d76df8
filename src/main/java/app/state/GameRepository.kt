package app.state

import app.model.GameItem

/**
 * Process-wide mutable state, with no locking around the list or the callback.
 */
object GameRepository {
    val items: MutableList<GameItem> = mutableListOf()
    lateinit var selectedGame: GameItem
}
