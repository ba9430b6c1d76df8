// Stand-in for Play Billing, which no registry serves (see README).
package com.android.billingclient.api;

/** Stand-in for Play Billing (not served here), under the name the app calls: a product's parameters in a purchase flow. */
public class c_2 {}
