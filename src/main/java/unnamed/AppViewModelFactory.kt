/*
 * create() looks the class up in providers first; only a class with no provider is built
 * reflectively and injected.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.android.AndroidInjector
import javax.inject.Provider

/**
 * The app's ViewModelProvider.Factory: a view model with a provider (its *ViewModelFactory) comes
 * from it; any other is built and gets its @Inject fields.
 */
class AppViewModelFactory(
    private val injector: AndroidInjector<Any>,
    private val providers: Map<Class<out ViewModel>, Provider<*>>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        (providers[modelClass]?.get() ?: modelClass.newInstance().also { injector.inject(it) }) as T
}
