/*
 * Holds one listed entry's name, image reference and target link.
 */
package dev.rensafen.resaix.data

data class Affil(val name: String, val img: String, val url: String)
