package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * The view models of one fragment, made by the app's factory.
 */
class ProviderResources(private val fragment: Fragment, private val factory: ViewModelProvider.Factory) {

    fun getProvider() = ViewModelProvider(fragment, factory)

    companion object {
        @JvmStatic
        fun getProviderResource(fragment: Fragment, factory: ViewModelProvider.Factory) = ProviderResources(fragment, factory)
    }
}
