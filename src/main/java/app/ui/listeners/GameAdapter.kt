/*
 * Shows a list of GameItem rows in a RecyclerView. onCreateViewHolder inflates each row, and the
 * holder looks up four child views, failing at once if any is missing. onBindViewHolder then fills
 * in the title, picture and button style for the row's position. Taps on the row or its button go
 * to onGameClick through PurchaseClickListener. Rows read items by index, and getItemCount follows
 * the list's size.
 */
package app.ui.listeners

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.master.girls.skins.collection.R
import com.google.android.material.button.MaterialButton
import com.squareup.picasso.Picasso
import androidx.core.content.res.ResourcesCompat
import databinding.ItemGameBinding
import dev.rensafen.resaix.App
import views.ViewFinder
import app.model.GameItem
import app.status.AdsStatus

class GameAdapter(
    val items: List<GameItem>,
    val onGameClick: (Int) -> Unit
) : RecyclerView.Adapter<GameAdapter.GameViewHolder>() {

    /**
     * Receives onGameClick from the adapter, so every holder reports taps through the same
     * callback.
     */
    class GameViewHolder(view: View, onGameClick: (Int) -> Unit) : RecyclerView.ViewHolder(view) {
        val binding: ItemGameBinding

        init {
            // Id of the view being looked up, reported when it is missing
            var id = R.id.buttonItemInstallList
            // The block returns null at the first missing view, and id still holds that view's id,
            // so the exception names it. The root must be a ConstraintLayout, or the cast throws.
            binding = run {
                val button = ViewFinder.findChildView(view, id) as MaterialButton? ?: return@run null
                id = R.id.imageViewItemPictureList
                val picture = ViewFinder.findChildView(view, id) as ImageView? ?: return@run null
                id = R.id.subsTag
                val subsTag = ViewFinder.findChildView(view, id) as ImageView? ?: return@run null
                id = R.id.textViewItemNameList
                val name = ViewFinder.findChildView(view, id) as TextView? ?: return@run null
                ItemGameBinding(view as ConstraintLayout, button, picture, subsTag, name)
            } ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(id))

            // The row and its button get separate listeners that differ only in the last argument,
            // 0 or 1.
            binding.root.setOnClickListener(PurchaseClickListener(onGameClick, this, 0))
            binding.buttonItemInstallList.setOnClickListener(PurchaseClickListener(onGameClick, this, 1))
        }
    }

    override fun getItemCount() = items.size

    /**
     * Holders are recycled, so every branch sets the tag, text and tint again and keeps no state
     * from an earlier row.
     */
    override fun onBindViewHolder(holder: GameViewHolder, position: Int) {
        holder.binding.run {
            textViewItemNameList.text = items[position].title

            if (items[position].subs) {
                // The gold subscription style needs both conditions. A subs item with ads enabled
                // looks the same as a non-subs item.
                if (App.adsStatus == AdsStatus.DISABLED) {
                    subsTag.visibility = View.VISIBLE
                    buttonItemInstallList.setText(R.string.subs_name)
                    buttonItemInstallList.backgroundTintList = ColorStateList.valueOf(
                        ResourcesCompat.getColor(root.resources, R.color.gold, null))
                } else {
                    subsTag.visibility = View.GONE
                    buttonItemInstallList.setText(R.string.get)
                    buttonItemInstallList.backgroundTintList = ColorStateList.valueOf(
                        ResourcesCompat.getColor(root.resources, R.color.blue, null))
                }
            } else {
                subsTag.visibility = View.GONE
                buttonItemInstallList.setText(R.string.get)
                buttonItemInstallList.backgroundTintList = ColorStateList.valueOf(
                    ResourcesCompat.getColor(root.resources, R.color.blue, null))
            }

            // The placeholder stays in place until the image from the item's URL loads.
            Picasso.get()
                .load(items[position].imageUrl)
                .placeholder(R.drawable.game_placeholder)
                .into(imageViewItemPictureList)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_layout, parent, false)
        return GameViewHolder(itemView, onGameClick)
    }
}
