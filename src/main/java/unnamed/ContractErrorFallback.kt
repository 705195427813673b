/*
 * Turns any error from the contract request into an empty list, so it adds no items.
 */
package unnamed

import com.accenture.myrenault.features.maintenancedynamic.MaintenanceItem
import io.reactivex.functions.Function

internal object ContractErrorFallback : Function<Throwable, List<MaintenanceItem>> {
    override fun apply(throwable: Throwable): List<MaintenanceItem> {
        return ArrayList()
    }
}
