package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.android.AndroidInjector

/**
 * The app's ViewModelProvider.Factory: builds the view model and injects its @Inject fields.
 */
class AppViewModelFactory(private val injector: AndroidInjector<Any>) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T = modelClass.newInstance().also { injector.inject(it) }
}
