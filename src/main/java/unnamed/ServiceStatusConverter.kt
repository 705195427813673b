/*
 * Converts the service status enum to and from its constant name, for storage as text.
 */
package unnamed

import com.pelderio.carrepo.models.connectivity.ServiceStatusEnum

/**
 * The contract state is kept by name; a name this version doesn't know reads as null.
 */
class ServiceStatusConverter {

    fun serviceStatusEnumToString(status: ServiceStatusEnum?): String? = status?.name

    /**
     * A linear search over the constants; null in gives null out.
     */
    fun stringToServiceStatusEnum(value: String?): ServiceStatusEnum? =
        ServiceStatusEnum.values().firstOrNull { it.name == value }
}
