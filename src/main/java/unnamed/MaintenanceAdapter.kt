/*
 * Shows MaintenanceItems in one RecyclerView with two layouts. getItemViewType returns the layout
 * resource id itself and onCreateViewHolder inflates that id, so the view type and the layout
 * always agree. Reference rows get only the date and a car picture loaded by Glide; other rows get
 * a title, subtitle and date, with the title's color chosen by isNext and isElectric. setData and
 * setVinMatch both refresh the whole list.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.accenture.myrenault.R
import com.accenture.myrenault.features.maintenancedynamic.MaintenanceItem
import com.bradeza.configurator.central.model.configuration.Konfig
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * A maintenance list: the reference row (today, with the car's picture), then a row per item with
 * its title, details and date; the next maintenance is marked.
 */
class MaintenanceAdapter(konfig: Konfig) : RecyclerView.Adapter<MaintenanceAdapter.ItemViewHolder>() {

    private var items: List<MaintenanceItem> = emptyList()

    fun setData(items: List<MaintenanceItem>) {
        // Copies the list, so later changes to the caller's list can't alter the adapter's rows
        // unnoticed; the item objects themselves are shared.
        this.items = ArrayList(items)
        notifyDataSetChanged()
    }

    fun setVinMatch(vinMatch: Boolean) {
        // Changes the shared reference items in place, so the caller's objects see the new
        // vinMatch too.
        items.filter { it.dataType == MaintenanceItem.DataType.REFERENCE }.forEach { it.vinMatch = vinMatch }
        notifyDataSetChanged()
    }

    fun getItem(position: Int) = items[position]

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) =
        if (items[position].dataType == MaintenanceItem.DataType.REFERENCE) R.layout.maintenance_reference_item else R.layout.maintenance_item

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ItemViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        holder.date.text = item.dateText
        if (item.dataType == MaintenanceItem.DataType.REFERENCE) {
            // The placeholder shows while the picture loads and also when imageUrl is null.
            Glide.with(holder.itemView).load(item.imageUrl).apply(RequestOptions().placeholder(R.drawable.placeholder_no_car))
                .into(holder.itemView.findViewById<ImageView>(R.id.maintenance_car_image))
            // Reference rows stop here and never touch the title and subtitle views.
            return
        }
        holder.title.text = item.title
        holder.subtitle.text = item.subtitle
        // Example: an item that is not next is black whatever isElectric says; a next electric
        // item gets colorZe, and any other next item gets the third color.
        holder.title.setTextColor(color(holder.itemView.context, when {
            !item.isNext -> R.color.black
            item.isElectric -> R.color.colorZe
            else -> R.color.colorRenault
        }))
    }

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * title and subtitle look up their views on every access, while date is looked up once; a
         * layout without these ids fails only when they are read.
         */
        val title: TextView get() = itemView.findViewById(R.id.maintenance_title)
        val subtitle: TextView get() = itemView.findViewById(R.id.maintenance_subtitle)
        val date: TextView = view.findViewById(R.id.maintenance_date)
    }
}
