/*
 * Wraps DataBindingUtil.inflate with attachToParent fixed to false; container only supplies layout
 * parameters, and a null container leaves the root with none.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

object BindingUtils {

    /**
     * The binding of layoutId, inflated for container without being attached to it.
     */
    @JvmStatic
    fun inflate(inflater: LayoutInflater, layoutId: Int, container: ViewGroup?): ViewDataBinding =
        DataBindingUtil.inflate(inflater, layoutId, container, false)
}
