// Stand-in for Play Billing, which no registry serves (see README).
package z1;

/** Stand-in for Play Billing (not served here), under the names the app calls: the client's own results. */
public final class p_2 {
  private static final int SERVICE_TIMEOUT = -3;
  private static final int FEATURE_NOT_SUPPORTED = -2;
  private static final int SERVICE_DISCONNECTED = -1;

  public static final c_2 h = new c_2(FEATURE_NOT_SUPPORTED, "Client does not support extra params.");
  public static final c_2 l = new c_2(SERVICE_DISCONNECTED, "Service connection is disconnected.");
  public static final c_2 m = new c_2(SERVICE_TIMEOUT, "Timeout communicating with service.");
  public static final c_2 n = new c_2(FEATURE_NOT_SUPPORTED, "Client does not support subscriptions.");
  public static final c_2 p = new c_2(FEATURE_NOT_SUPPORTED, "Client does not support multi-item purchases.");
  public static final c_2 q = new c_2(FEATURE_NOT_SUPPORTED, "Client does not support offer id token.");
  public static final c_2 r = new c_2(FEATURE_NOT_SUPPORTED, "Client does not support ProductDetails.");
  public static final c_2 s = new c_2(FEATURE_NOT_SUPPORTED, "Client does not support alternative billing.");

  private p_2() {}
}
