/*
 * These ViewModels only hold dependencies. Their lateinit fields are set from outside, and reading
 * one before it is set throws UninitializedPropertyAccessException.
 */
package unnamed

import androidx.lifecycle.ViewModel
import com.pelderio.personrepo.models.GPerson

/**
 * The car that the car-status tab shows, by its VIN.
 */
class CarViewModel : ViewModel() {

    lateinit var prefs: Prefs
    lateinit var userRepository: UserRepository
    lateinit var sessionManager: SessionManager
    lateinit var vehicleActionService: VehicleActionService
    lateinit var wording: Map<String, String>
    lateinit var buildUtils: BuildUtils
    lateinit var errorHandler: Kamereon2ErrorAdapter

    /**
     * Starts null; nothing in this class reads it.
     */
    var vin: String? = null
}

/**
 * A car's information with its owner's; no screen reads it.
 */
class CarInfoViewModel(val vehicleRepository: KamereonRepository, val userRepository: UserRepository) : ViewModel()

/**
 * An electric car's climate status; no screen reads it (the climate card uses HvacViewModel).
 */
class CarHvacViewModel : ViewModel() {
    /**
     * Assigned from outside like CarViewModel's fields; none is read in this class.
     */
    lateinit var vehicleActionService: VehicleActionService
    lateinit var hvacStatus: KamereonErrorConverter<HvacCurrentStatus>
    lateinit var vehicleRepository: KamereonRepository
}

/**
 * A car's status; no screen reads it.
 */
class VehicleStatusViewModel(val vehicleStatusRepository: KamereonRepository, val errorHandler: Kamereon2ErrorAdapter) : ViewModel() {
    /**
     * Kept apart from the two constructor dependencies, so it stays unset until assigned.
     */
    lateinit var prefs: Prefs
}

/**
 * The signed-in user's profile; no screen reads it.
 */
class ProfileViewModel : ViewModel() {
    lateinit var sessionManager: SessionManager
    lateinit var profileCache: DataCache<GPerson>
}
