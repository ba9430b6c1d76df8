/*
 * Provides a shared no-argument callback whose invocation does nothing at all.
 */
package app.lambdas

object UnitLambda : () -> Unit {
    override operator fun invoke() {

    }
}
