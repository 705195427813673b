/*
 * Wraps a Kotlin lambda that takes three item lists as an RxJava Function3, so it can serve as a
 * zip combiner. apply only forwards the three lists to that lambda.
 */
package unnamed

import com.accenture.myrenault.features.maintenancedynamic.MaintenanceItem
import io.reactivex.functions.Function3

internal class Combiner3Adapter(
    private val function: (List<MaintenanceItem>, List<MaintenanceItem>, List<MaintenanceItem>) -> List<MaintenanceItem>
) : Function3<List<MaintenanceItem>, List<MaintenanceItem>, List<MaintenanceItem>, List<MaintenanceItem>> {
    override fun apply(
        first: List<MaintenanceItem>,
        second: List<MaintenanceItem>,
        third: List<MaintenanceItem>
    ): List<MaintenanceItem> {
        return this.function.invoke(first, second, third)
    }
}
