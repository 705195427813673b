/*
 * Subclasses give the three wording keys and the Completable to run. bindView fills the texts and,
 * on each tap of the confirm button, subscribes to action() and calls onDone when it completes.
 */
package unnamed

import android.widget.TextView
import com.accenture.myrenault.R
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable

/**
 * A screen that asks the user to confirm one action on the backend; once done it closes with
 * RESULT_OK, and a failure shows the error banner.
 */
abstract class ConfirmActionActivity : BaseActivity() {

    private val disposables = CompositeDisposable()

    protected abstract val titleKey: String
    protected abstract val messageKey: String
    protected abstract val confirmKey: String

    protected abstract fun action(): Completable

    /**
     * Open so a subclass can replace the close-with-result step.
     */
    protected open fun onDone() {
        setResult(RESULT_OK)
        finish()
    }

    override fun getContentLayout() = R.layout.activity_confirm_action

    override fun getToolbarTitle(): String = WordingHelper.getOrKey(wording, titleKey)

    override fun bindView() {
        super.bindView()
        findViewById<TextView>(R.id.confirm_message).text = WordingHelper.getOrKey(wording, messageKey)
        findViewById<TextView>(R.id.confirm_button).apply { text = WordingHelper.getOrKey(wording, confirmKey) }.setOnClickListener {
            // On error the banner appears on confirm_message and the screen stays open, so the
            // user can tap again.
            disposables.add(action().compose(RxSchedulers.applySchedulersCompletable())
                .subscribe(::onDone) { SnackBarHelper.showErrorBanner(findViewById(R.id.confirm_message), WordingHelper.getOrKey(wording, "banner_title_oups")) })
        }
    }

    override fun onDestroy() {
        // dispose drops a running action's callbacks, so onDone never runs on a destroyed
        // activity.
        disposables.dispose()
        super.onDestroy()
    }
}
