/*
 * Empty callback shared by callers that require an action but need none.
 */
package dev.rensafen.resaix.utils

val NoOpCallback: () -> Unit = {}
