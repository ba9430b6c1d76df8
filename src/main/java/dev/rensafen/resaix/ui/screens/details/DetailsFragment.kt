/*
 * Shows the item held in GameRepository.selectedGame with a banner, image and description, and
 * styles the main button by the item's subs flag and the ads status. A tap on the button starts a
 * timed progress bar: loadProgressBar runs one step, then calls itself until the bar reaches max.
 * The last step shows the button again, and every second finished run, counted in the shared
 * RequestCounter, also goes to the rating screen. Every step's coroutine runs under one Job that
 * is cancelled in onDestroy.
 */
package dev.rensafen.resaix.ui.screens.details

import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.squareup.picasso.Picasso
import app.master.girls.skins.collection.R
import app.master.girls.skins.collection.databinding.DetailsScreenBinding
import app.ads.AppOpenAdCache
import app.status.AdsStatus
import app.state.AppState
import app.state.GameRepository
import app.state.RequestCounter
import dev.rensafen.resaix.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DetailsFragment: Fragment() {
    lateinit var binding: DetailsScreenBinding
    /**
     * Parent of every step's coroutine, so one cancel stops any step still pending.
     */
    private val job = Job()

    /**
     * Each call schedules only one step and picks new random totals, so step length and size can
     * change between the steps of a single run.
     */
    fun loadProgressBar() {
        val totalTime = AppState.loadTimeRange.random()

        val steps = AppState.stepsRange.random()

        val progressBar = binding.progressBarItem

        // Each step waits its share of the total time and advances the bar by its share of the maximum
        val stepDelay = totalTime / steps
        // Integer division rounds down: a max of 100 over 7 steps gives 14 per step, so a run can
        // need an extra step. ProgressBar clamps any overshoot to max.
        val stepProgress = progressBar.max / steps

        // Only the wait runs on IO. The view update switches back to Main.
        CoroutineScope(Dispatchers.Main + job).launch(Dispatchers.IO) {
            delay(stepDelay)

            withContext(Dispatchers.Main) {
                val newProgress = progressBar.progress + stepProgress
                binding.progressBarItem.progress = newProgress

                binding.textViewStatus.text = "${getString(R.string.checking_link, newProgress)}%"

                // Reads back the clamped value, so an overshoot still counts as finished and ends
                // the recursion.
                if (progressBar.progress < progressBar.max) {
                    loadProgressBar()
                } else {
                    // Pre-increment, then parity: the count goes 1, 2, 3, 4 over finished runs, so
                    // only runs 2 and 4 open the rating screen.
                    if (++RequestCounter.count % 2 == 0) {
                        findNavController().navigate(R.id.action_detailsFragment_to_ratingFragment)
                    }

                    binding.buttonItemInstall.text = getString(R.string.open)
                    binding.buttonItemInstall.visibility = View.VISIBLE
                    binding.progressBarItem.visibility   = View.INVISIBLE
                    binding.textViewStatus.visibility    = View.INVISIBLE
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DetailsScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        // Stops a step still waiting in delay from later touching this fragment's views.
        job.cancel()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val item = GameRepository.selectedGame
        AppOpenAdCache.loadBanner(binding.bannerFrameLayout, requireActivity())
        binding.textViewItemName.text = item.title
        binding.textViewItemDescription.text = item.description
        Picasso.get()
            .load(item.imageUrl)
            .placeholder(R.drawable.game_placeholder)
            .into(binding.imageViewItemPicture)

        // Only a subs item shown while ads are disabled gets the subs_name label in gold. Every
        // other case gets the get label in blue.
        if (item.subs) {
            if (App.adsStatus == AdsStatus.DISABLED) {
                binding.buttonItemInstall.setText(R.string.subs_name)
                binding.buttonItemInstall.backgroundTintList = ColorStateList.valueOf(
                    ResourcesCompat.getColor(
                        binding.root.resources,
                        R.color.gold,
                        null
                    )
                )
            } else {
                binding.buttonItemInstall.setText(R.string.get)
                binding.buttonItemInstall.backgroundTintList = ColorStateList.valueOf(
                    ResourcesCompat.getColor(
                        binding.root.resources,
                        R.color.blue,
                        null
                    )
                )
            }
        } else {
            binding.buttonItemInstall.setText(R.string.get)
            binding.buttonItemInstall.backgroundTintList = ColorStateList.valueOf(
                ResourcesCompat.getColor(
                    binding.root.resources,
                    R.color.blue,
                    null
                )
            )
        }

        binding.imageViewCancel.setOnClickListener {
            findNavController().popBackStack()
        }

        // The button stays hidden during the run; the final step shows it again labelled open, and
        // then it opens the item's page.
        binding.buttonItemInstall.setOnClickListener {
            // A full bar means a run has already finished, so this tap opens the link instead of
            // starting another run.
            if (binding.progressBarItem.progress >= binding.progressBarItem.max) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(item.url)))
                return@setOnClickListener
            }
            // Hiding the button stops a second run from starting while this one is in progress.
            binding.progressBarItem.visibility    = View.VISIBLE
            binding.textViewStatus.visibility     = View.VISIBLE
            binding.buttonItemInstall.visibility  = View.INVISIBLE

            loadProgressBar()
        }
    }
}
