package app.startup.callbacks

/**
 * Callback que recibe un valor booleano y lo ignora.
 */
internal object NoOpBooleanCallback : (Boolean) -> Unit {
    /**
     * The boolean argument is accepted so this object fits any (Boolean) -> Unit callback slot.
     */
    override fun invoke(consent: Boolean) {
        // intencionadamente vacío
    }
}
