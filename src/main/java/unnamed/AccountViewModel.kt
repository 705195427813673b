/*
 * Lets subclasses turn backend calls into LiveData of Resource with one shared subscription
 * holder.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelderio.shared.facades.Resource
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Runs calls to the account backend; each result goes to a LiveData as a Resource.
 */
abstract class AccountViewModel : ViewModel() {

    @Inject
    lateinit var accountApi: AccountApi

    @Inject
    lateinit var prefs: Prefs

    private val disposables = CompositeDisposable()

    /**
     * Subscribes at once and returns target for the view to observe; success or error each set one
     * Resource, and a call still running at onCleared sets nothing.
     */
    protected fun <T> Single<T>.into(target: MutableLiveData<Resource<T>>): MutableLiveData<Resource<T>> {
        disposables.add(compose(RxSchedulers.applySchedulersSingle())
            .subscribe({ target.value = Resource.success(it) }, { target.value = Resource.error(it) }))
        return target
    }

    override fun onCleared() = disposables.dispose()
}
