/*
 * Handles a click by navigating from the given ItemsFragment's navigation controller to the affils
 * destination. The kind value picks one of two private helpers, and both make the same navigate
 * call, so every kind leads to the same screen.
 */
package app.ui.listeners;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import app.master.girls.skins.collection.R;

import dev.rensafen.resaix.ui.screens.items.ItemsFragment;

public final class AffilsNavClickListener implements View.OnClickListener {
  public final int kind;
  public final ItemsFragment fragment;

  public AffilsNavClickListener(ItemsFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    // Kind 0 and every other value both end in NavHostFragment's controller navigating to
    // R.id.affilsFragment. The clicked view is passed along to the helpers.
    switch (this.kind) {
      case 0:
        openAffils(this.fragment, v);
        return;
      default:
        openAffilsByDefault(this.fragment, v);
    }
  }

  private static void openAffils(ItemsFragment fragment, View view) {
    NavHostFragment.findNavController(fragment).navigate(R.id.affilsFragment);
  }

  private static void openAffilsByDefault(ItemsFragment fragment, View view) {
    NavHostFragment.findNavController(fragment).navigate(R.id.affilsFragment);
  }
}
