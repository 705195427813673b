/*
 * Declares storage operations for CommunicationPreference records tied to a person id: a Flowable
 * query that emits that person's list, single and bulk inserts that return Long ids, bulk updates,
 * and deletion of all of a person's records.
 */
package unnamed

import com.pelderio.personrepo.models.CommunicationPreference
import io.reactivex.Flowable

interface CommunicationPreferenceDao {

    fun findByPerson(personId: String): Flowable<List<CommunicationPreference>>

    fun insert(communication: CommunicationPreference): Long

    fun insertAll(vararg communications: CommunicationPreference): List<Long>

    fun insertAll(communications: List<CommunicationPreference>): List<Long>

    fun updateAll(vararg communications: CommunicationPreference)

    fun updateAll(communications: List<CommunicationPreference>)

    fun deleteByPerson(personId: String)
}
