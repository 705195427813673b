/*
 * Ready-made transformers for compose. Each subscribes upstream on the io scheduler and delivers
 * items, success, completion and errors on the Android main thread, so callbacks may touch views.
 */
package unnamed

import io.reactivex.CompletableTransformer
import io.reactivex.ObservableTransformer
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Work on the io scheduler, results on the main thread.
 */
object RxSchedulers {

    @JvmStatic
    fun <T> applySchedulers(): ObservableTransformer<T, T> =
        ObservableTransformer { it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) }

    @JvmStatic
    fun <T> applySchedulersSingle(): SingleTransformer<T, T> =
        SingleTransformer { it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) }

    @JvmStatic
    fun applySchedulersCompletable(): CompletableTransformer =
        CompletableTransformer { it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) }
}
