/*
 * Loads a car's contracts, upcoming maintenances and service history from the repository, turns
 * each into MaintenanceItem lists, then merges and sorts them. The merged list reaches two
 * LiveData fields: one gets items flagged as history, and the other gets the rest with the next
 * revision marked. A failed source adds nothing, and the other two still appear. The injected
 * fields must be set before any public method runs. refreshData starts the work, and onCleared
 * disposes the LiveData subscriptions. getMaintenanceFilter supplies the labels for filtering by
 * type.
 */
package unnamed

import android.util.Pair
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.accenture.myrenault.features.maintenancedynamic.MaintenanceItem
import com.accenture.myrenault.features.maintenancedynamic.MaintenanceItem.DataType
import com.accenture.myrenault.utils.LocaleUtils
import com.pelderio.carrepo.models.cars.Car
import com.pelderio.maintenancerepo.models.db.Contract
import com.pelderio.maintenancerepo.models.db.Contract.ContractState
import com.pelderio.maintenancerepo.models.db.Contract.ContractType
import com.pelderio.maintenancerepo.models.db.DynamicMaintenance
import com.pelderio.maintenancerepo.models.db.ServiceHistory
import com.pelderio.shared.facades.Resource
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.AsyncSubject
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashSet
import javax.inject.Inject

class DynamicMaintenanceViewModel : ViewModel() {
    /**
     * The four injected fields must be set before refreshData or getMaintenanceFilter runs,
     * because reading an unset lateinit field throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var dynamicMaintenanceRepository: DynamicMaintenanceRepository

    @Inject
    lateinit var prefs: Prefs

    /**
     * Wording keys map to display text here, and every title and label below is looked up in it
     * through WordingHelper.getOrKey.
     */
    @Inject
    lateinit var wording: Map<String, String>

    @Inject
    lateinit var buildUtils: BuildUtils

    /**
     * ResourceObserver fills this from the merged list after it is mapped through
     * PastMaintenanceFilter.
     */
    val pastMaintenanceItems = MutableLiveData<Resource<List<MaintenanceItem>>>()

    /**
     * Gets the merged items that are not flagged as history, with the first MAINTENANCE item
     * marked as next.
     */
    val futureMaintenanceItems = MutableLiveData<Resource<List<MaintenanceItem>>>()

    /**
     * Holds the two LiveData subscriptions made by refreshData, so onCleared can dispose them
     * together.
     */
    private val disposables = CompositeDisposable()

    /**
     * Each call builds a new provider and adds two more subscriptions, and both read the same
     * merged list.
     */
    fun refreshData(car: Car) {
        val maintenanceItemProvider = getMaintenanceItemProvider(car)

        disposables.add(
            maintenanceItemProvider
                .map(PastMaintenanceFilter)
                .subscribeWith(ResourceObserver(pastMaintenanceItems))
        )

        // The list is already sorted by date, so the first MAINTENANCE item among the non-history
        // ones is the soonest revision. The break keeps the next mark on that one item only.
        disposables.add(
            maintenanceItemProvider.map { items ->
                items.filter { !it.history }.also { list ->
                    for (maintenanceItem in list) {
                        if (maintenanceItem.dataType == DataType.MAINTENANCE) {
                            maintenanceItem.markAsNext()
                            break
                        }
                    }
                }
            }.subscribeWith(ResourceObserver(futureMaintenanceItems))
        )
    }

    /**
     * An AsyncSubject emits only the last zipped list, and only after the zip completes. It then
     * replays that list to later subscribers, so both observers in refreshData get the same result
     * even if they subscribe after the requests finish.
     */
    private fun getMaintenanceItemProvider(car: Car): AsyncSubject<List<MaintenanceItem>> {
        val asyncSubject = AsyncSubject.create<List<MaintenanceItem>>()

        // Each request maps its own error to an empty list, so zip still emits when one source
        // fails. For example, a failed contract call leaves only maintenance and history items.
        val contractRequest = dynamicMaintenanceRepository.getContracts(car.vin, car.brand)
            .compose(RxSchedulers.applySchedulers<List<Contract>>())
            .map { this.contractToMaintenanceItem(it, car.isElectric) }
            .onErrorReturn(ContractErrorFallback)

        // A mileage string that does not parse as a number becomes null, and a missing mileage
        // date becomes 0. The last argument is true only when linkType equals OWNER exactly.
        val maintenanceRequest = dynamicMaintenanceRepository.getUpcomingMaintenances(
            car.vin,
            car.brand ?: "",
            car.mileage?.toLongOrNull(),
            car.annualMileage?.toLongOrNull(),
            car.mileageDate?.toLongOrNull() ?: 0,
            "OWNER" == car.linkType
        ).compose(RxSchedulers.applySchedulers<List<DynamicMaintenance>>())
            .map { maintenances -> this.maintenanceToMaintenanceItem(maintenances, car.isElectric) }
            .onErrorReturn(MaintenanceErrorFallback)

        val historyRequest = dynamicMaintenanceRepository.getServiceHistory(car.vin, car.brand ?: "")
            .compose(RxSchedulers.applySchedulers<List<ServiceHistory>>())
            .map { serviceHistories ->
                this.serviceHistoryToMaintenanceItem(
                    serviceHistories,
                    car.isElectric
                )
            }
            .onErrorReturn(ServiceHistoryErrorFallback)

        // zip combines the nth emission of each of the three requests through zipAndSortRequests.
        Observable.zip(
            contractRequest,
            maintenanceRequest,
            historyRequest,
            Combiner3Adapter(this::zipAndSortRequests)
        ).subscribe(asyncSubject)

        return asyncSubject
    }

    private fun zipAndSortRequests(
        contractItems: List<MaintenanceItem>,
        maintenanceItems: List<MaintenanceItem>,
        historyItems: List<MaintenanceItem>
    ): List<MaintenanceItem> {
        // Sorts ascending by end date and breaks ties by data type priority.
        return (contractItems + maintenanceItems + historyItems).sortedWith(Comparator { i1, i2 ->
            val date1 = i1.endDate
            val date2 = i2.endDate
            when {
                date1 == null && date2 == null -> comparePriority(i1, i2)
                // An undated item goes before dated ones when flagged as history, and after them
                // otherwise. An ENDED contract whose end date is still ahead has its date cleared
                // and is flagged, so it sorts to the top.
                date1 == null -> if (i1.history) -1 else 1
                date2 == null -> if (i2.history) 1 else -1
                else -> date1.compareTo(date2).let { if (it == 0) comparePriority(i1, i2) else it }
            }
        })
    }

    /**
     * Lower priority values sort first. This breaks ties between items whose dates are equal or
     * both missing.
     */
    private fun comparePriority(a: MaintenanceItem, b: MaintenanceItem): Int {
        return a.dataType.priority.compareTo(b.dataType.priority)
    }

    /**
     * History entries without a date are dropped. The rest become MAINTENANCE items flagged true,
     * and they use the revision wording when they have no title label.
     */
    private fun serviceHistoryToMaintenanceItem(serviceHistory: List<ServiceHistory>, isElectric: Boolean): List<MaintenanceItem> {
        val items = ArrayList<MaintenanceItem>()
        for (history in serviceHistory.filter { it.date != null }) {
            // The id is the entry's hashCode, so equal entries get the same id.
            items += MaintenanceItem(
                history.hashCode().toLong(),
                DataType.MAINTENANCE,
                history.title?.label ?: WordingHelper.getOrKey(wording, "car_maintenance_revision"),
                history.subTitle?.label,
                LocaleUtils.formatDate(history.date, buildUtils),
                history.date,
                true,
                isElectric
            )
        }
        return items
    }

    /**
     * Contracts without a status are skipped. The type string is matched without regard to case to
     * choose WARRANTY or CONTRACT.
     */
    private fun contractToMaintenanceItem(contracts: List<Contract>, isElectric: Boolean): List<MaintenanceItem> {
        val items = ArrayList<MaintenanceItem>()
        val now = Date()
        for (contract in contracts.filter { it.status != null }) {
            val state = contract.status
            val title = buildContractTitle(contract)
            var dateStatus = contract.endDate
            // The text is chosen in this order: cancelled or pending wording by state, then ended
            // wording for an ENDED contract whose end date is still ahead, then the formatted end
            // date, and null when there is no end date.
            val endDateText: String? = when {
                state == ContractState.CANCELLED -> WordingHelper.getOrKey(wording, "car_maintenance_cancelled_contract")
                state == ContractState.PENDING -> WordingHelper.getOrKey(wording, "car_maintenance_pending_contract")
                state == ContractState.ENDED && dateStatus != null && dateStatus.after(now) -> WordingHelper.getOrKey(wording,
                    "car_maintenance_ended_contract")
                dateStatus != null -> LocaleUtils.formatDate(dateStatus, buildUtils)
                else -> null
            }

            // Clearing the date makes such a contract sort as an undated history item, not by its
            // future date.
            if (dateStatus != null && dateStatus.after(now) && state == ContractState.ENDED) {
                dateStatus = null
            }

            // The flag is true when the end date has passed or the state is CANCELLED or ENDED.
            // For example, a contract whose end date was last month is flagged and shows its
            // formatted date.
            items += MaintenanceItem(
                contract.hashCode().toLong(),
                if (ContractType.WARRANTY.type.equals(contract.type, true)) DataType.WARRANTY else DataType.CONTRACT,
                title,
                contract.description,
                endDateText,
                dateStatus, (dateStatus != null && dateStatus.before(now))
                        || (state != null && (state == ContractState.CANCELLED || state == ContractState.ENDED)),
                isElectric
            )
        }

        return items
    }

    /**
     * Picks a wording key by type, then by code for warranties or by group for service and
     * connected contracts. An unrecognised type gives an empty title.
     */
    private fun buildContractTitle(contract: Contract): String {

        return when {
            ContractType.WARRANTY.type.equals(contract.type, true) -> when (contract.code) {
                "MotorWarranty" -> WordingHelper.getOrKey(wording, "contrat_warranty_Motor")
                "PaintingWarranty" -> WordingHelper.getOrKey(wording, "contrat_warranty_Painting")
                "BatteryWarranty" -> WordingHelper.getOrKey(wording, "contrat_warranty_Battery_Warranty")
                "CorrosionWarranty" -> WordingHelper.getOrKey(wording, "contrat_warranty_Anti_Corrosion")
                else -> WordingHelper.getOrKey(wording, "contrat_warranty_unknown_code")
            }
            ContractType.SERVICE.type.equals(contract.type, true) -> when (contract.group) {
                "ENT" -> WordingHelper.getOrKey(wording, "contrat_warranty_ENT")
                "EXT" -> WordingHelper.getOrKey(wording, "contrat_warranty_EXT")
                else -> WordingHelper.getOrKey(wording, "contrat_warranty_Manufacturer_Warranty")
            }
            ContractType.CONNECTED.type.equals(contract.type, true) -> when (contract.group) {
                "L" -> WordingHelper.getOrKey(wording, "contrat_warranty_L")
                "N" -> WordingHelper.getOrKey(wording, "contrat_warranty_N")
                "Z" -> WordingHelper.getOrKey(wording, "contrat_warranty_Z")
                else -> WordingHelper.getOrKey(wording, "contrat_connected_unknown_code")
            }
            else -> null
        } ?: ""
    }

    /**
     * The DynamicMaintenance objects passed in are changed in place, because their dates are
     * rewritten to the end of their month.
     */
    private fun maintenanceToMaintenanceItem(upcomingMaintenances: List<DynamicMaintenance>, isElectric: Boolean): List<MaintenanceItem> {
        val items = ArrayList<MaintenanceItem>()

        // Moves every maintenance date to the last day of its month
        for (maintenance in upcomingMaintenances) {
            val cal = Calendar.getInstance()
            cal.time = maintenance.date

            // getActualMaximum return last day based on month and year
            cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH))
            maintenance.date = cal.time
        }

        // HashSet.add returns false for an instant already seen, so only the first maintenance for
        // each exact date is kept.
        val filter = HashSet<Date?>()
        val distinctMaintenances = upcomingMaintenances
            .filter { filter.add(it.date) }

        // Keeps only the maintenances dated less than 3 years from now
        val filteredMaintenances = ArrayList<DynamicMaintenance>()
        // Null dates and dates at or beyond three years from now are dropped. Past dates are kept.
        for (maintenance in distinctMaintenances) {
            val threeYearsFromNow = Calendar.getInstance()
            threeYearsFromNow.time = Date()
            threeYearsFromNow.add(Calendar.YEAR, 3)
            val date = maintenance.date
            if (date != null && date.before(threeYearsFromNow.time)) {
                filteredMaintenances.add(maintenance)
            }
        }

        for (distinctMaintenance in filteredMaintenances) {
            val date = distinctMaintenance.date
            var subtitle = ""

            // Labels come from the full list, not the deduplicated one, so every entry with the
            // same date contributes. Three entries labelled A, B and C on one date give the
            // subtitle A, B and C joined by newlines.
            for (otherMaintenance in upcomingMaintenances) {
                val otherDate = otherMaintenance.date
                val otherLabel = otherMaintenance.label
                if (otherDate == null || otherDate.compareTo(date) != 0 || otherLabel == null) {
                    continue
                }

                if (subtitle.isNotEmpty()) {
                    subtitle += '\n'
                }
                subtitle += otherLabel
            }
            items += MaintenanceItem(
                distinctMaintenance.hashCode().toLong(),
                DataType.MAINTENANCE,
                WordingHelper.getOrKey(wording, "car_maintenance_revision"),
                subtitle,
                LocaleUtils.formatDateMonth(distinctMaintenance.date, buildUtils),
                distinctMaintenance.date,
                isElectric
            )
        }
        return items
    }

    /**
     * Order is fixed: warranties, revisions, contracts. A missing wording gives its key.
     */
    fun getMaintenanceFilter(): List<Pair<DataType, String>> {
        val pairs = ArrayList<Pair<DataType, String>>()

        var text = WordingHelper.getOrKey(wording, "car_maintenance_warranties")
        pairs += Pair(DataType.WARRANTY, text)

        text = WordingHelper.getOrKey(wording, "car_maintenance_revisions")
        pairs += Pair(DataType.MAINTENANCE, text)

        text = WordingHelper.getOrKey(wording, "car_maintenance_contracts")
        pairs += Pair(DataType.CONTRACT, text)

        return pairs
    }

    /**
     * clear disposes the subscriptions from refreshData but leaves the container usable for later
     * calls.
     */
    public override fun onCleared() {
        super.onCleared()

        disposables.clear()
    }
}
