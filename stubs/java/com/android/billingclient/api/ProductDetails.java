// Stand-in for Play Billing, which no registry serves (see README).
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for Play Billing (not served here): a subscription's offers and their pricing phases. */
public class ProductDetails {
  private final List<SubscriptionOfferDetails> offers = new ArrayList<>();

  public ProductDetails(JSONObject json) {
    JSONArray offersJson = json.optJSONArray("subscriptionOfferDetails");
    for (int i = 0; offersJson != null && i < offersJson.length(); i++) {
      JSONArray phasesJson = offersJson.optJSONObject(i).optJSONArray("pricingPhases");
      List<PricingPhase> phases = new ArrayList<>();
      for (int k = 0; k < phasesJson.length(); k++) {
        JSONObject phase = phasesJson.optJSONObject(k);
        phases.add(new PricingPhase(phase.optString("formattedPrice"), phase.optString("billingPeriod")));
      }
      offers.add(new SubscriptionOfferDetails(new PricingPhases(phases)));
    }
  }

  /**
   * A product without subscriptionOfferDetails gives an empty list in this stub, whereas Play
   * Billing gives null for products that are not subscriptions.
   */
  public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
    return offers;
  }

  public static class SubscriptionOfferDetails {
    private final PricingPhases pricingPhases;

    SubscriptionOfferDetails(PricingPhases pricingPhases) {
      this.pricingPhases = pricingPhases;
    }

    public PricingPhases getPricingPhases() {
      return pricingPhases;
    }
  }

  public static class PricingPhases {
    private final List<PricingPhase> pricingPhaseList;

    PricingPhases(List<PricingPhase> pricingPhaseList) {
      this.pricingPhaseList = pricingPhaseList;
    }

    public List<PricingPhase> getPricingPhaseList() {
      return pricingPhaseList;
    }
  }

  public static class PricingPhase {
    private final String formattedPrice;
    private final String billingPeriod;

    PricingPhase(String formattedPrice, String billingPeriod) {
      this.formattedPrice = formattedPrice;
      this.billingPeriod = billingPeriod;
    }

    public String getFormattedPrice() {
      return formattedPrice;
    }

    public String getBillingPeriod() {
      return billingPeriod;
    }
  }
}
