/*
 * Holds one car's display data and feature flags; only paired can change, and hasZeServices
 * follows it.
 */
package unnamed

/**
 * The car that the car-status tab binds: what it shows and the feature flags (config) it reads.
 */
class CarBoundView(
    @JvmField val vin: String,
    @JvmField val model: String?,
    @JvmField val imageUrl: String?,
    @JvmField val electric: Boolean,
    @JvmField var paired: Boolean,
    @JvmField val pairingAvailable: Boolean,
    @JvmField val config: RemoteConfig
) {
    fun setPaired(paired: Boolean) {
        this.paired = paired
    }

    /**
     * The electric services (climate, charging schedule) need a paired electric car.
     */
    fun hasZeServices() = electric && paired
}
