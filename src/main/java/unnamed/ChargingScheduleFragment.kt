package unnamed

import androidx.fragment.app.Fragment

/**
 * The charging schedule card of an electric car; its own job comes later.
 */
class ChargingScheduleFragment : Fragment()
