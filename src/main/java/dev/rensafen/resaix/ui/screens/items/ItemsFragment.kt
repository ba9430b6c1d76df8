/*
 * Shows a two-column grid of items from a shared repository, and starts background loads when the
 * repository's list is empty. A string resource picks the kind of item: if it reads "games" in any
 * case, each URL in games_urls is loaded with its index; otherwise each URL in skins_urls is
 * loaded. Every load runs on the IO dispatcher under one Job, which is cancelled in onDestroy. If
 * items are already present, setupRecycler builds the grid at once. The view also registers a
 * back-press callback and shows or hides the bonus and ads buttons from shared affils state and
 * the ad status.
 */
package dev.rensafen.resaix.ui.screens.items

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import app.ads.AppOpenAdCache
import app.ads.AppOpenAdController
import app.master.girls.skins.collection.R
import bindings.ItemsScreenBinding
import app.state.GameRepository
import app.state.AppState
import dev.rensafen.resaix.App
import app.ui.listeners.AffilsNavClickListener
import itemscreen.BackPressCallback
import app.ui.listeners.GameAdapter
import app.ui.listeners.loadGame
import app.ui.listeners.loadSkin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.status.AdsStatus
import java.util.Locale

class ItemsFragment : Fragment() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    lateinit var binding: ItemsScreenBinding
    /**
     * Starts at 0 and is set to the URL array's size before any load starts, so it holds how many
     * loads were launched.
     */
    var urlCount = DEFAULT_INDEX
    /**
     * Parent of every load coroutine, shared by each per-URL scope, so one cancel reaches them
     * all.
     */
    val job = Job()

    override fun onCreateView( inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle? ) = ItemsScreenBinding
        .inflate(inflater, container, false)
        .also { binding = it }
        .root

    override fun onDestroy() {
        // Loads are tied to the fragment's lifetime, not the view's, so they keep running across
        // view recreation until here.
        job.cancel()
        super.onDestroy()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Items are fetched only once; later visits reuse the loaded list
        when (GameRepository.items.isEmpty()) {
            // Locale.ROOT keeps the comparison independent of the device language, so "Games" or
            // "GAMES" also selects the games branch.
            true -> when (getString( R.string.items_type ).lowercase(Locale.ROOT) == "games") {
                true -> {
                    resources.getStringArray( R.array.games_urls ).apply {
                        urlCount = size

                        // Each URL gets its own scope, but all scopes share the Job; the index
                        // goes to loadGame along with the URL, while loadSkin gets only the URL.
                        forEachIndexed { index, url ->
                            CoroutineScope( Dispatchers.Main + job )
                                .launch( Dispatchers.IO ) { loadGame( url, index ) }
                        }
                    }
                }

                false -> {
                    resources.getStringArray( R.array.skins_urls ).apply {
                        urlCount = size

                        forEach { url ->
                            CoroutineScope( Dispatchers.Main + job )
                                .launch( Dispatchers.IO ) { loadSkin( url ) }
                        }
                    }
                }
            }

            false -> setupRecycler()
        }

        // Bound to viewLifecycleOwner, so the callback is removed with the view and revisits do
        // not stack duplicates.
        requireActivity()
            .onBackPressedDispatcher
            .addCallback(
                viewLifecycleOwner,
                BackPressCallback(this)
            )

        // The bonus and ads buttons need loaded affils and ads not ENABLED; a null or empty affils
        // list hides both.
        val showLibrary = !AppState.affils.isNullOrEmpty() && App.adsStatus != AdsStatus.ENABLED

        if (showLibrary.not()) {
            binding.bonusBtn.visibility = View.GONE
            binding.adsTag.visibility = View.GONE
        } else {
            // The listener tells the two buttons apart by 0 and 1.
            binding.bonusBtn.setOnClickListener( AffilsNavClickListener(this, 0 ) )
            binding.adsTag.setOnClickListener( AffilsNavClickListener( this, 1) )
        }
    }

    fun setupRecycler() {
        AppOpenAdCache.loadBanner( binding.bannerFrameLayout, requireActivity() )

        binding
            .recyclerViewItems
            .apply {
                layoutManager = GridLayoutManager( requireContext(), 2 )
                // A click toggles the interstitial and stores the chosen item in the repository
                // before navigating, so the selection is set when the details destination opens.
                adapter = GameAdapter(GameRepository.items) { position ->
                    AppOpenAdController.toggleInterstitial( requireActivity() )
                    GameRepository.selectedGame = GameRepository.items[position]
                    findNavController().navigate(R.id.action_gamesFragment_to_detailsFragment)
                }
            }

        // The spinner is hidden and the grid shown only after the adapter is attached.
        binding.progressBarItems.visibility = View.INVISIBLE
        binding.recyclerViewItems.visibility = View.VISIBLE
    }
}
