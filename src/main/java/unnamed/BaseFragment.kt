package unnamed

import androidx.fragment.app.Fragment

/**
 * Base of the app's tab fragments.
 */
open class BaseFragment : Fragment()
