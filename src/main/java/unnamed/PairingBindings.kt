/*
 * Both bindings find their views by id from the given root once, at construction, and pass 0
 * observed fields to ViewDataBinding, so they bind no data.
 */
package unnamed

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.accenture.myrenault.R

// Bindings of the pairing screens' layouts, with the views that the screens read.

class ActivityConnectivityCheckBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    /**
     * These properties are non-null, so a missing id makes construction throw.
     */
    val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    val breadCrumb: BreadCrumbView = root.findViewById(R.id.breadCrumb)
}

class ActivityIviConnectionSuccessBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    val toolbar: Toolbar = root.findViewById(R.id.toolbar)
}
