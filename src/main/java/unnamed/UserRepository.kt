/*
 * Wraps the account API for the person record: a read by id, and a partial update whose body holds
 * only the mobilePhone field.
 */
package unnamed

import com.pelderio.personrepo.models.GPerson
import io.reactivex.Single

/**
 * The user's data on the account backend.
 */
class UserRepository(val accountApi: AccountApi) {

    fun getPerson(personId: String): Single<GPerson> = accountApi.getPerson(personId)

    fun patchMobilePhone(personId: String, mobilePhone: String): Single<PatchResponse> =
        accountApi.patchPerson(personId, mapOf("mobilePhone" to mobilePhone))
}

/**
 * The backend's answer to a change: the id of what changed.
 */
data class PatchResponse(val id: String? = null)
