package app.state

import app.model.GameItem

/**
 * Process-wide mutable state, with no locking around the list or the selected game.
 */
object GameRepository {
    val items: MutableList<GameItem> = mutableListOf()
    lateinit var selectedGame: GameItem
}
