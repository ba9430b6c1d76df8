/*
 * Gives an ArrayList of Affil values its own named type.
 */
package dev.rensafen.resaix.data

import java.util.ArrayList

class AffilsList: ArrayList<Affil>()
