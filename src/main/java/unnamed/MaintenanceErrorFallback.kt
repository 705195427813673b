/*
 * Turns any error from the upcoming-maintenance request into an empty list, so it adds no items.
 */
package unnamed

import com.accenture.myrenault.features.maintenancedynamic.MaintenanceItem
import io.reactivex.functions.Function

internal object MaintenanceErrorFallback : Function<Throwable, List<MaintenanceItem>> {
    override fun apply(throwable: Throwable): List<MaintenanceItem> {
        return ArrayList()
    }
}
