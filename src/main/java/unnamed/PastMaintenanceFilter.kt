/*
 * An RxJava mapping step that narrows a maintenance list to its history entries, keeping their
 * order; an empty list gives an empty list.
 */
package unnamed

import com.accenture.myrenault.features.maintenancedynamic.MaintenanceItem
import io.reactivex.functions.Function

/**
 * Keeps only items flagged as history; refreshData posts these to pastMaintenanceItems.
 */
internal object PastMaintenanceFilter : Function<List<MaintenanceItem>, List<MaintenanceItem>> {
    override fun apply(maintenanceItems: List<MaintenanceItem>): List<MaintenanceItem> {
        return maintenanceItems.filter { it.history }
    }
}
