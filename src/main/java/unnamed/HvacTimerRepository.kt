/*
 * Records, per VIN, the elapsed-realtime moment its instant climate started, so toTimerStatus can
 * tell later whether the run is still going.
 */
package unnamed

import android.os.SystemClock
import java.util.concurrent.ConcurrentHashMap

/**
 * When each car's instant climate started; the car runs it for DURATION_MS.
 */
class HvacTimerRepository {

    private val starts = ConcurrentHashMap<String, Long>()

    fun start(vin: String) {
        starts[vin] = SystemClock.elapsedRealtime()
    }

    /**
     * Whether vin's climate still runs, and how long it has run (null when it doesn't run).
     */
    fun toTimerStatus(vin: String): Pair<Boolean, Long?> {
        // Example: a start 120000 ms ago gives (true, 120000); 300000 ms or more, or no start,
        // gives (false, null). Elapsed realtime ignores wall clock changes.
        val current = starts[vin]?.let { SystemClock.elapsedRealtime() - it }?.takeIf { it < DURATION_MS }
        return (current != null) to current
    }

    companion object {
        const val DURATION_MS = 5 * 60 * 1000L
    }
}
