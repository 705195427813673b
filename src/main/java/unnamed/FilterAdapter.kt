/*
 * The adapter keeps the selected filter itself and redraws every row on each change. The selected
 * row is colored by isElectric and the others black. Taps report the new filter, or null, to the
 * listener.
 */
package unnamed

import android.util.Pair
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.accenture.myrenault.R
import com.accenture.myrenault.features.maintenancedynamic.MaintenanceItem.DataType

/**
 * The maintenance filters, a row each; tapping one sets it, tapping the current one clears it.
 */
class FilterAdapter(
    private val filters: List<Pair<DataType, String>>,
    private val listener: FilterListener,
    private var isElectric: Boolean
) : RecyclerView.Adapter<FilterAdapter.FilterViewHolder>() {

    interface FilterListener {
        fun onFilterSet(filter: DataType?)
    }

    var currentFilter: DataType? = null
        private set

    /**
     * Clears the selection and redraws, without calling the listener.
     */
    fun resetFilter() {
        currentFilter = null
        notifyDataSetChanged()
    }

    fun setElectric(isElectric: Boolean) {
        this.isElectric = isElectric
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        FilterViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.filter_item, parent, false) as TextView)

    override fun getItemCount() = filters.size

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        // Turns the android.util.Pair into a Kotlin pair so it can be destructured.
        val (type, label) = filters[position].let { it.first to it.second }
        holder.label.text = label
        holder.label.setTextColor(color(holder.label.context, when {
            type != currentFilter -> R.color.black
            isElectric -> R.color.colorZe
            else -> R.color.colorRenault
        }))
        holder.label.setOnClickListener {
            // Tapping A with nothing set selects A; tapping A again gives null; tapping B while A
            // is set moves the selection to B.
            currentFilter = if (type == currentFilter) null else type
            // A full redraw, since the previously selected row must turn black too.
            notifyDataSetChanged()
            listener.onFilterSet(currentFilter)
        }
    }

    class FilterViewHolder(val label: TextView) : RecyclerView.ViewHolder(label)
}
