// Stand-in for the StartApp SDK, which no registry serves (see README).
package com.startapp.sdk.adsbase;

/** Stand-in for the StartApp SDK (not served here): an ad. */
public class Ad {}
