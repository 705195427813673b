/*
 * Carries car API failures to the UI. ResourceObserver writes each emitted value, or the stream's
 * error, into a LiveData as a Resource, asking KamereonErrorConverter to build the error one.
 * Kamereon2ErrorAdapter shows the generic error snackbar.
 */
package unnamed

import android.app.Activity
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.pelderio.shared.facades.Resource
import io.reactivex.observers.DisposableObserver

/**
 * Turns a failed car API call into the error Resource that the screens observe.
 */
open class KamereonErrorConverter<T> {
    /**
     * Open so that a subclass can map particular exceptions to other Resources; the base class
     * passes the throwable straight to Resource.error.
     */
    open fun convertError(e: Throwable): Resource<T> = Resource.error(e)
}

/**
 * Shows a failed car API call to the user: the generic error banner.
 */
open class Kamereon2ErrorAdapter {
    /**
     * The text is the wording entry for banner_title_oups, looked up through
     * WordingHelper.getOrKey.
     */
    open fun displayError(activity: Activity, view: View, wording: Map<String, String>) =
        SnackBarHelper.showError(view, WordingHelper.getOrKey(wording, "banner_title_oups"))
}

/**
 * What shows a failed resource to the user.
 */
val Resource<*>.errorHandler get() = Kamereon2ErrorAdapter()

/**
 * Puts each value into liveData as a success, and a failure as converter makes it.
 */
class ResourceObserver<T : Any>(
    private val liveData: MutableLiveData<Resource<T>>,
    private val converter: KamereonErrorConverter<T> = KamereonErrorConverter()
) : DisposableObserver<T>() {

    override fun onNext(value: T) {
        // Setting LiveData.value requires the main thread, so the source must deliver its values
        // there.
        liveData.value = Resource.success(value)
    }

    override fun onError(e: Throwable) {
        liveData.value = converter.convertError(e)
    }

    // Completion posts nothing, so the last success or error stays in liveData.
    override fun onComplete() {}
}
