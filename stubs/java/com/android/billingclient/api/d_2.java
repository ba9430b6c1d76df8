// Stand-in for Play Billing, which no registry serves (see README).
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Play Billing (not served here), under the name the app calls: a purchase flow's parameters. */
public class d_2 {
  public boolean a;
  public String b;
  public String c;
  public String d;
  public int e;
  public List f;
  public ArrayList<SkuDetails> g;
  public boolean h;
}
