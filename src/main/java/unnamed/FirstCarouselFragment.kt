/*
 * Both pages observe the BatteryStatusViewModel of the activity, and each new value redraws the
 * page. SecondCarouselFragment only swaps the wording key and the value shown. A missing value
 * shows as "--".
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.accenture.myrenault.R
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * The first page inside the battery gauge: the battery level of the screen's battery status.
 */
open class FirstCarouselFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var wording: Map<String, String>

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.battery_carousel_page, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Scoped to requireActivity, so both pages and the activity share one ViewModel; observing
        // with viewLifecycleOwner stops updates when the view goes, before requireView could fail.
        ViewModelProviders.of(requireActivity(), viewModelFactory).get(BatteryStatusViewModel::class.java)
            .batteryStatusResource.observe(viewLifecycleOwner, Observer { show(it.data) })
    }

    /**
     * A level of 80 shows "80 %"; with no status or no level the value is null and shows as "--".
     */
    protected open fun show(batteryStatus: BatteryStatus?) = show("battery_status_level", batteryStatus?.batteryLevel?.let { "$it %" })

    protected fun show(titleKey: String, value: String?) {
        requireView().findViewById<TextView>(R.id.carousel_title).text = wording.getOrKey(titleKey)
        requireView().findViewById<TextView>(R.id.carousel_value).text = value ?: "--"
    }

    companion object {
        @JvmStatic
        fun newInstance() = FirstCarouselFragment()
    }
}

/**
 * The second page, while the car charges: the time the charge still takes.
 */
class SecondCarouselFragment : FirstCarouselFragment() {

    /**
     * Splits the number by 60: 135 gives "2:15", and 5 gives "0:05" because of %02d.
     */
    override fun show(batteryStatus: BatteryStatus?) = show("battery_status_charging",
        batteryStatus?.chargingRemainingTime?.let { String.format("%d:%02d", it / 60, it % 60) })

    companion object {
        @JvmStatic
        fun newInstance() = SecondCarouselFragment()
    }
}
