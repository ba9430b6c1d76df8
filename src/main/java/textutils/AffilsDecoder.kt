package textutils

/**
 * Stateless object; the result is always the text passed in.
 */
object AffilsDecoder {
    /**
     * Hands the address on unchanged; the key is not used.
     */
    fun callAffils(text: String, key: Int) = text
}
