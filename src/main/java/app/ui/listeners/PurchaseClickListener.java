/*
 * Handles two kinds of clicks, chosen by kind. Kinds 0 and 1 pass a game row's adapter position to
 * a callback, and any other kind starts a Google Play purchase for one SkuDetails through the
 * shared BillingManager client. The purchase path first checks the ad status, then fills billing
 * flow parameters and tests the client's supported features in a fixed order, each failure passing
 * a p_2 result to client.h and stopping. It then builds an extras Bundle and submits a buy-intent
 * request that it waits on for at most 5000 ms. When the response code is 0, it starts
 * ProxyBillingActivity with the returned PendingIntent.
 */
package app.ui.listeners;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import billing.BillingManager;
import app.status.AdsStatus;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzu;
import com.google.android.gms.internal.play_billing.zzz;

import dev.rensafen.resaix.App;
import dev.rensafen.resaix.ui.screens.subs.SubsFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import z1.k_2;
import z1.p_2;
import z1.u_2;

import kotlin.jvm.functions.Function1;

public final class PurchaseClickListener implements View.OnClickListener {
  public final int kind;
  /**
   * The types of target and argument depend on kind: a SubsFragment with SkuDetails for purchases,
   * or a Function1 with a GameViewHolder for game clicks. The casts in onClick rely on this
   * pairing.
   */
  public final Object target;
  public final Object argument;

  /**
   * Always sets kind 2, so onClick takes the purchase branch.
   */
  public PurchaseClickListener(SubsFragment target, SkuDetails details) {
    this.kind = 2;
    this.target = target;
    this.argument = details;
  }

  /**
   * Callers pass kind 0 or 1 for game clicks; any other value would cast a Function1 to SubsFragment
   * and fail.
   */
  public PurchaseClickListener(Function1 target, GameAdapter.GameViewHolder holder, int kind) {
    this.kind = kind;
    this.target = target;
    this.argument = holder;
  }

  @Override
  public final void onClick(View v) {
    // Kinds 0 and 1 report a game click, any other kind starts a purchase
    switch (this.kind) {
      case 0:
        onGameClick((GameAdapter.GameViewHolder) this.argument, (Function1) this.target, v);
        return;
      case 1:
        onGameItemClick((GameAdapter.GameViewHolder) this.argument, (Function1) this.target, v);
        return;
      default:
        purchase((SubsFragment) this.target, (SkuDetails) this.argument, v);
    }
  }

  private static void purchase(final SubsFragment fragment, final SkuDetails skuDetails, View view) {
    // While ads are ENABLED no billing request is made, and the fragment opens its games screen
    // instead.
    if (App.adsStatus == AdsStatus.ENABLED) {
      fragment.openGames();
      return;
    }

    // The list holds exactly one entry, so the multi-SKU checks below are skipped. Null details
    // fail the null check with "SKU cannot be null."
    final ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
    skuDetailsList.add(skuDetails);
    if (skuDetailsList.isEmpty()) {
      throw new IllegalArgumentException("Details of the products must be provided.");
    }
    if (skuDetailsList.contains(null)) {
      throw new IllegalArgumentException("SKU cannot be null.");
    }
    // Across several SKUs, each must share the first SKU's type and its f() package string, unless
    // the first or the compared SKU has type play_pass_subs.
    if (skuDetailsList.size() > 1) {
      final SkuDetails skuDetails1 = skuDetailsList.get(0);
      final String string = skuDetails1.e();
      final int size = skuDetailsList.size();
      for (int j = 0; j < size; ++j) {
        final SkuDetails skuDetails2 = skuDetailsList.get(j);
        if (!string.equals("play_pass_subs")) {
          if (!skuDetails2.e().equals("play_pass_subs")) {
            if (!string.equals(skuDetails2.e())) {
              throw new IllegalArgumentException("SKUs should have the same type.");
            }
          }
        }
      }
      final String string2 = skuDetails1.f();
      final int size2 = skuDetailsList.size();
      for (int k = 0; k < size2; ++k) {
        final SkuDetails skuDetails3 = skuDetailsList.get(k);
        if (!string.equals("play_pass_subs")) {
          if (!skuDetails3.e().equals("play_pass_subs")) {
            if (!string2.equals(skuDetails3.f())) {
              throw new IllegalArgumentException("All SKUs must have the same package name.");
            }
          }
        }
      }
    }
    final com.android.billingclient.api.d_2 billingFlowParams = new com.android.billingclient.api.d_2();
    // Flag a is true when the first SKU's f() string is non-empty. It is the only field set here
    // that can make hasExtraParams true.
    billingFlowParams.a = !skuDetailsList.get(0).f().isEmpty();
    billingFlowParams.b = null;
    billingFlowParams.d = null;
    billingFlowParams.c = null;
    billingFlowParams.e = 0;
    billingFlowParams.g = new ArrayList<>(skuDetailsList);
    billingFlowParams.h = false;
    billingFlowParams.f = zzu.zzh();

    com.android.billingclient.api.a_2 billingClient = BillingManager.INSTANCE.getClient();
    Activity activity = fragment.requireActivity();
    com.android.billingclient.api.b_2 client = (com.android.billingclient.api.b_2) billingClient;
    // If client.b() reports false, p_2.l is passed to client.h and no request is made.
    if (!client.b()) {
      client.h(p_2.l);
      return;
    }

    ArrayList<SkuDetails> purchaseSkus = new ArrayList<>();
    purchaseSkus.addAll(billingFlowParams.g);
    List productParamsList = billingFlowParams.f;
    // zzz.zza returns null for an empty list, so requireNonNull guarantees a first SKU, whose c()
    // and e() values become the requested sku and type.
    SkuDetails firstSku = (SkuDetails) zzz.zza(purchaseSkus, null);
    com.android.billingclient.api.c_2 firstProductParams =
        (com.android.billingclient.api.c_2) zzz.zza(productParamsList, null);
    Objects.requireNonNull(firstSku);
    final String sku = firstSku.c();
    final String type = firstSku.e();
    // True if any of h, b, d, e or a is set. With the values assigned above, only a can be set:
    // for example, a non-empty f() gives true, which then requires client.j.
    boolean hasExtraParams = !(!billingFlowParams.h && billingFlowParams.b == null && billingFlowParams.d == null
        && billingFlowParams.e == 0 && !billingFlowParams.a);
    // The feature checks run in order: subscriptions, extra params, multi-item, ProductDetails,
    // then alternative billing. The first failing check reports its p_2 result and returns.
    if (type.equals("subs") && !client.h) {
      zzb.zzn("BillingClient", "Current client doesn't support subscriptions.");
      client.h(p_2.n);
      return;
    }
    if (hasExtraParams && !client.j) {
      zzb.zzn("BillingClient", "Current client doesn't support extra params for buy intent.");
      client.h(p_2.h);
      return;
    }
    if (purchaseSkus.size() > 1 && !client.o) {
      zzb.zzn("BillingClient", "Current client doesn't support multi-item purchases.");
      client.h(p_2.p);
      return;
    }
    if (!productParamsList.isEmpty() && !client.p) {
      zzb.zzn("BillingClient", "Current client doesn't support purchases with ProductDetails.");
      client.h(p_2.r);
      return;
    }
    boolean alternativeBilling = client.r;
    if (alternativeBilling && !client.j) {
      zzb.zzn("BillingClient", "Current client doesn't support alternative billing.");
      client.h(p_2.s);
      return;
    }

    Future future;
    // When client.j is set, a full extras Bundle is sent through u_2. Otherwise k_2 carries only
    // the sku and type.
    if (client.j) {
      final Bundle bundle = zzb.zzf(billingFlowParams, client.k, client.q, alternativeBilling, client.b);
      if (!purchaseSkus.isEmpty()) {
        ArrayList<String> skuDetailsTokens = new ArrayList<>();
        ArrayList<String> offerIdTokens = new ArrayList<>();
        ArrayList<String> offerIds = new ArrayList<>();
        ArrayList<Integer> offerTypes = new ArrayList<>();
        ArrayList<String> serializedDocids = new ArrayList<>();
        boolean hasOfferIdToken = false;
        boolean hasOfferId = false;
        int hasOfferType = 0;
        boolean hasSerializedDocid = false;
        // Each SKU adds one entry to offerIdTokens, offerIds, offerTypes and serializedDocids,
        // even when the value is empty, so the four lists stay index-aligned with purchaseSkus.
        // skuDetailsTokens only gets non-empty tokens.
        for (SkuDetails details : purchaseSkus) {
          if (!details.b.optString("skuDetailsToken").isEmpty()) {
            skuDetailsTokens.add(details.b.optString("skuDetailsToken"));
          }
          String offerIdToken = details.b.optString("offerIdToken");
          // Falls back to the offer_id_token key when offerIdToken is absent or empty.
          if (offerIdToken.isEmpty()) {
            offerIdToken = details.b.optString("offer_id_token");
          }
          final String offerId = details.b.optString("offer_id");
          final int offerType = details.b.optInt("offer_type");
          final String serializedDocid = details.b.optString("serializedDocid");
          offerIdTokens.add(offerIdToken);
          hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
          offerIds.add(offerId);
          hasOfferId |= !TextUtils.isEmpty(offerId);
          offerTypes.add(Integer.valueOf(offerType));
          // Used as a flag: it becomes 1 once any SKU has a non-zero offer_type. optInt yields 0
          // for a missing key, so SKUs without offers leave it at 0.
          hasOfferType |= offerType != 0 ? 1 : 0;
          hasSerializedDocid |= !TextUtils.isEmpty(serializedDocid);
          serializedDocids.add(serializedDocid);
        }
        if (!skuDetailsTokens.isEmpty()) {
          bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
        }
        // Each parallel list goes into the bundle only if at least one of its entries is non-empty
        // or non-zero.
        if (hasOfferIdToken) {
          bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
        }
        if (hasOfferId) {
          bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
        }
        if (hasOfferType != 0) {
          bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
        }
        if (hasSerializedDocid) {
          bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocids);
        }
        // The first SKU travels as sku, so the additional lists start at index 1. For example,
        // three SKUs give two entries in each list.
        if (purchaseSkus.size() > 1) {
          final ArrayList<String> additionalSkus = new ArrayList<>(purchaseSkus.size() - 1);
          final ArrayList<String> additionalSkuTypes = new ArrayList<>(purchaseSkus.size() - 1);
          for (int l = 1; l < purchaseSkus.size(); ++l) {
            additionalSkus.add(purchaseSkus.get(l).c());
            additionalSkuTypes.add(purchaseSkus.get(l).e());
          }
          bundle.putStringArrayList("additionalSkus", additionalSkus);
          bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
        }
      } else {
        final ArrayList<String> additionalSkus = new ArrayList<>(productParamsList.size() - 1);
        final ArrayList<String> additionalSkuTypes = new ArrayList<>(productParamsList.size() - 1);
        final ArrayList<String> skuDetailsTokens = new ArrayList<>();
        final ArrayList<String> offerIdTokens = new ArrayList<>();
        if (productParamsList.size() > 0) {
          com.android.billingclient.api.c_2 productParams =
              (com.android.billingclient.api.c_2) productParamsList.get(0);
          throw null;
        }
        bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
        if (!skuDetailsTokens.isEmpty()) {
          bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
        }
        if (!additionalSkus.isEmpty()) {
          bundle.putStringArrayList("additionalSkus", additionalSkus);
          bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
        }
      }
      // If an offer token list was added but client.m is false, p_2.q is reported and no request
      // is made.
      if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.m) {
        client.h(p_2.q);
        return;
      }
      // Set to 1 when the first SKU's f() string is non-empty and stored as skuPackageName. A
      // value of 1 allows API version 15 below.
      int hasPackageName;
      if (!TextUtils.isEmpty(firstSku.f())) {
        bundle.putString("skuPackageName", firstSku.f());
        hasPackageName = 1;
      } else {
        if (firstProductParams != null) {
          throw null;
        }
        hasPackageName = 0;
      }
      if (!TextUtils.isEmpty(null)) {
        bundle.putString("accountName", null);
      }
      // The proxy package comes from the hosting activity's intent extras. Its versionName is
      // looked up, and "package not found" is recorded if the package is not installed.
      final Intent intent = activity.getIntent();
      if (intent == null) {
        zzb.zzn("BillingClient", "Activity's intent is null.");
      }
      else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
        final String stringExtra = intent.getStringExtra("PROXY_PACKAGE");
        bundle.putString("proxyPackage", stringExtra);
        try {
          bundle.putString("proxyPackageVersion", client.e.getPackageManager().getPackageInfo(stringExtra, 0).versionName);
        }
        catch (PackageManager.NameNotFoundException ex) {
          bundle.putString("proxyPackageVersion", "package not found");
        }
      }
      // Billing API version the buy intent is requested with
      int apiVersion;
      // The first matching condition wins. For example, with client.p false, client.n true and a
      // package name set, the version is 15. With client.p, client.n, client.k and h all false, it
      // is 6.
      if (client.p && !productParamsList.isEmpty()) {
        apiVersion = 17;
      }
      else if (client.n && hasPackageName != 0) {
        apiVersion = 15;
      }
      else if (client.k) {
        apiVersion = 9;
      }
      else if (billingFlowParams.h) {
        apiVersion = 7;
      }
      else {
        apiVersion = 6;
      }
      // client.k runs the request with a 5000 ms limit, and the get call below also waits at most
      // 5000 ms.
      future = client.k(new u_2(client, apiVersion, sku, type, billingFlowParams, bundle), 5000L, null, client.c);
    }
    else {
      future = client.k(new k_2(client, sku, type), 5000L, null, client.c);
    }
    try {
      final Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
      final int responseCode = zzb.zzb(response, "BillingClient");
      final String debugMessage = zzb.zzj(response, "BillingClient");
      // A non-zero response code is wrapped in a z1.c_2 with the debug message and passed to
      // client.h, and no activity is started.
      if (responseCode != 0) {
        zzb.zzn("BillingClient", "Unable to buy item, Error response code: " + responseCode);
        final z1.c_2 result = new z1.c_2();
        result.a = responseCode;
        result.b = debugMessage;
        client.h(result);
        return;
      }
      // Response code 0 launches ProxyBillingActivity, which receives the BUY_INTENT PendingIntent
      // taken from the response.
      final Intent intent2 = new Intent(activity, ProxyBillingActivity.class);
      intent2.putExtra("BUY_INTENT", (PendingIntent) response.getParcelable("BUY_INTENT"));
      activity.startActivity(intent2);
    }
    catch (TimeoutException | CancellationException ex2) {
      zzb.zzo("BillingClient", "Time out while launching billing flow. Try to reconnect", ex2);
      client.h(p_2.m);
      return;
    }
    catch (Exception ex3) {
      zzb.zzo("BillingClient", "Exception while launching billing flow. Try to reconnect", ex3);
      client.h(p_2.l);
      return;
    }
  }

  /**
   * Kinds 0 and 1 behave the same: both pass the holder's adapter position to the callback.
   */
  private static void onGameClick(GameAdapter.GameViewHolder holder, Function1 onGameClick, View view) {
    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder has no current
    // position, and that value is passed to the callback unchanged.
    onGameClick.invoke(holder.getAdapterPosition());
  }

  private static void onGameItemClick(GameAdapter.GameViewHolder holder, Function1 onGameClick, View view) {
    onGameClick.invoke(holder.getAdapterPosition());
  }
}
