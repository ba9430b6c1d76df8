/*
 * Binds a fixed list of Affil records to rows inflated from affil_item. Items are read by position
 * and the list is never changed, so getItemCount and the positions stay in step. Each row only
 * forwards its url to the onClick lambda the caller supplied.
 */
package affils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.master.girls.skins.collection.R
import com.squareup.picasso.Picasso
import dev.rensafen.resaix.data.Affil

/**
 * A row per Affil with its name and image; a tap hands the Affil's url on.
 */
class AffilsAdapter(
    private val items: List<Affil>,
    private val onClick: (String) -> Unit
) : RecyclerView.Adapter<AffilsAdapter.AffilViewHolder>() {

    class AffilViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.imageViewAffil)
        val name: TextView = view.findViewById(R.id.textViewAffil)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AffilViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.affil_item, parent, false)
    )

    override fun onBindViewHolder(holder: AffilViewHolder, position: Int) {
        val affil = items[position]
        holder.name.text = affil.name
        // Picasso shows the placeholder until the image arrives.
        Picasso.get().load(affil.img).placeholder(R.drawable.game_placeholder).into(holder.image)
        // The listener is set on every bind, so a recycled row reports its current Affil's url.
        holder.itemView.setOnClickListener { onClick(affil.url) }
    }
}
