/*
 * Three period units, declared from shortest to longest.
 */
package dev.rensafen.resaix.ui.screens.subs

enum class TemporalUnit { DAYS, WEEKS, MONTHS }
