// Stand-in for Play Billing, which no registry serves (see README).
package z1;

/** Stand-in for Play Billing (not served here), under the name the app calls: a billing result. */
public class c_2 {
  /** The response code; 0 is OK. */
  public int a;
  public String b = "";

  public c_2() {}

  c_2(int code, String message) {
    a = code;
    b = message;
  }
}
