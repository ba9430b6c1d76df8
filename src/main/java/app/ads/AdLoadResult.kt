/*
 * Provides a shared load-result callback that ignores the reported value.
 */
package app.ads

object AdLoadResult: (Boolean) -> Unit{
    override fun invoke(loaded: Boolean) {

    }
}
