/*
 * Loads the current car's charging schedule once the view exists. It draws one row per weekday,
 * Monday first, and a failed load draws the week as if nothing were scheduled. The subscription is
 * held in disposables and cleared with the view.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.accenture.myrenault.R
import dagger.android.support.AndroidSupportInjection
import io.reactivex.disposables.CompositeDisposable
import java.util.Calendar
import javax.inject.Inject

/**
 * The charging schedule card of the current electric car: a row per day of the week, with the
 * start and duration of its charge, or none.
 */
class ChargingScheduleFragment : Fragment() {

    @Inject
    lateinit var vehicleActionService: VehicleActionService

    @Inject
    lateinit var prefs: Prefs

    @Inject
    lateinit var wording: Map<String, String>

    private val disposables = CompositeDisposable()

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the injected fields are set before any later
        // callback reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_charging_schedule, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.schedule_title).text = wording.getOrKey("charging_schedule_title")
        disposables.add(vehicleActionService.getChargingSchedule(prefs.getAccountId(), prefs.vin ?: "")
            .compose(RxSchedulers.applySchedulersSingle())
            .subscribe({ showDays(it.attributes?.calendar.orEmpty()) }, { showDays(emptyMap()) }))
    }

    private fun showDays(calendar: Map<String, ChargeDay>) {
        // Old rows are removed first so a repeated call does not add a second week.
        val days = requireView().findViewById<LinearLayout>(R.id.schedule_days).apply { removeAllViews() }
        val today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
        DAYS.forEachIndexed { index, name ->
            val dayOfWeek = (index + 1) % 7 + 1
            val chargeDay = calendar[name]
            // A day missing from the map still gets a row, built from a default ChargeDay, using
            // the unscheduled layout without start or duration.
            val day = WeekdaySchedule(dayOfWeek, chargeDay ?: ChargeDay(), dayOfWeek == today)
            val row = layoutInflater.inflate(if (chargeDay == null) R.layout.unschedule_calendar_item else R.layout.schedule_calendar_item, days, false)
            row.findViewById<TextView>(R.id.schedule_day).text = day.formatDayOfWeek(wording)
            if (chargeDay != null) {
                row.findViewById<TextView>(R.id.schedule_start).text = day.formatStartTime()
                row.findViewById<TextView>(R.id.schedule_duration).text = day.formatDuration(false)
            }
            days.addView(row)
        }
    }

    override fun onDestroyView() {
        // clear, not dispose, so the same CompositeDisposable can take a new subscription when the
        // view is created again.
        disposables.clear()
        super.onDestroyView()
    }

    companion object {
        private val DAYS = listOf("monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday")
    }
}
