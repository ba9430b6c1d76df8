// Stand-in for Play Billing, which no registry serves (see README).
package com.android.billingclient.api;

/** Stand-in for Play Billing (not served here), under the name the app calls: the billing client. */
public abstract class a_2 {}
