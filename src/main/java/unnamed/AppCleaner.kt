/*
 * Settings and the current car are cleared at once, the tables on an IO thread because
 * clearAllTables refuses the main thread, so clean() returns before they are empty.
 */
package unnamed

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

/**
 * Forgets the signed-in account: the stored settings, the current car and the cars table.
 */
open class AppCleaner(
    private val prefs: Prefs,
    private val carListCache: CarListCache,
    private val database: AppDatabase
) {
    fun clean() {
        prefs.clear()
        carListCache.currentCar = null
        Completable.fromAction { database.clearAllTables() }.subscribeOn(Schedulers.io()).subscribe()
    }
}
