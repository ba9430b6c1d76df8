/*
 * Holds one process-wide mutable counter that starts at zero, without synchronization.
 */
package app.state

object RequestCounter {
    var count: Int = 0
}
