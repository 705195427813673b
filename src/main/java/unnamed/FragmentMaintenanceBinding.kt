/*
 * Holds the maintenance tab's views, each found once by id in the root passed to the constructor,
 * and keeps the history button's visibility in step with historyEnabled. Setting historyEnabled
 * asks the data binding base class to rebind, and that rebind runs executeBindings, which reads
 * the flag and sets the visibility.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.accenture.myrenault.R
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * Binding of the maintenance tab; historyEnabled shows the history button.
 */
class FragmentMaintenanceBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    val scrollView: NestedScrollView = root.findViewById(R.id.scrollView)
    val futureMaintenanceRV: RecyclerView = root.findViewById(R.id.futureMaintenanceRV)
    val pastMaintenanceRV: RecyclerView = root.findViewById(R.id.pastMaintenanceRV)
    val buttonHistoryMaintenance: TextView = root.findViewById(R.id.buttonHistoryMaintenance)
    val filterFab: FloatingActionButton = root.findViewById(R.id.filterFab)

    var historyEnabled: Boolean? = null
        set(value) {
            field = value
            requestRebind()
        }

    override fun executeBindings() {
        // Null counts as false, so the button stays GONE and takes no space until the flag is set
        // to true.
        buttonHistoryMaintenance.visibility = if (historyEnabled == true) View.VISIBLE else View.GONE
    }
}
