/*
 * A step is injected in onAttach, and onViewCreated starts check() with the progress animation
 * playing. The outcome, or a failed outcome on error, reaches show(), which stops the animation
 * and fills the title, message and two buttons from the step's wording keys. A passed outcome
 * wires the continue button to navigateToNext(); a failed one makes it exit through the activity's
 * NavigationListener and makes the assistance button dial. Subscriptions are cleared with the
 * view, so a late result is dropped.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.accenture.myrenault.R
import com.accenture.myrenault.features.accesspairing.PairCheckActivity
import com.accenture.myrenault.utils.LocaleUtils
import com.airbnb.lottie.LottieAnimationView
import com.bradeza.configurator.central.model.configuration.Konfig
import com.pelderio.maintenancerepo.models.db.Contract
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * What a step's check found. The numbers are keys of getAllWordingKeys(): the lines shown, then
 * the label of the continue button (a passed check) or of the back and assistance buttons.
 */
class StepOutcome(val passed: Boolean, val lines: List<Int>, val buttons: List<Int>, val detail: String? = null)

/**
 * A step of the pairing check, injected through its activity's fragment injector. By default it
 * runs its step's check with getInProgressAnimation() playing, shows the outcome's wording and,
 * when the check passed, calls setActivated(); the continue button calls navigateToNext(). The
 * default check is the first step's: the current car's connected-services contract.
 */
abstract class BaseStepFragment : Fragment() {

    @Inject
    lateinit var remoteConfig: RemoteConfig

    @Inject
    private lateinit var stepWording: Map<String, String>

    @Inject
    private lateinit var stepCars: CarListCache

    @Inject
    private lateinit var maintenanceRepository: DynamicMaintenanceRepository

    @Inject
    private lateinit var stepBuildUtils: BuildUtils

    @Inject
    private lateinit var stepKonfig: Konfig

    @Inject
    protected lateinit var stepApi: AccountApi

    @Inject
    protected lateinit var stepPrefs: Prefs

    private val disposables = CompositeDisposable()

    /**
     * Null when the activity is not a NavigationListener; a failed outcome's exit tap then does
     * nothing.
     */
    val listener: NavigationListener?
        get() = activity as? NavigationListener

    /**
     * The context must be an activity implementing HasSupportFragmentInjector, or the cast throws;
     * injection runs before super.onAttach so the fields are set for everything after.
     */
    override fun onAttach(context: Context) {
        (context as HasSupportFragmentInjector).supportFragmentInjector()!!.inject(this)
        super.onAttach(context)
    }

    open fun getFragmentLayout(): Int = R.layout.fragment_step

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getFragmentLayout(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = initView()

    abstract fun getStepValue(): Int

    open fun getInProgressAnimation(): Int = R.raw.loading_jaune

    /**
     * Empty by default, so a step must supply every key its outcomes name, such as 1 to 12 for the
     * default check.
     */
    open fun getAllWordingKeys(): Map<Int, String?> = emptyMap()

    open fun setActivated() {}

    open fun navigateToNext() {}

    open fun initView() {
        requireView().findViewById<LottieAnimationView>(R.id.step_progress).apply {
            setAnimation(getInProgressAnimation())
            playAnimation()
        }
        // Any error, including a missing current car, becomes a failed outcome with no lines or
        // buttons whose detail is the oops wording; show() then offers only the way back.
        disposables.add(check().compose(RxSchedulers.applySchedulersSingle())
            .subscribe(::show) { show(StepOutcome(false, emptyList(), emptyList(), stepWording.getOrKey("banner_title_oups"))) })
    }

    /**
     * The current car's connected-services contract: active passes, with its end date.
     */
    open fun check(): Single<StepOutcome> {
        val car = stepCars.currentCar ?: return Single.error(IllegalStateException("No current car"))
        // firstOrError takes the first list the repository emits and fails if the stream completes
        // without one; the first contract whose type matches CONNECTED, ignoring case, decides the
        // outcome.
        return maintenanceRepository.getContracts(car.vin, car.brand).firstOrError().map { contracts ->
            val contract = contracts.firstOrNull { Contract.ContractType.CONNECTED.type.equals(it.type, true) }
            when (contract?.status) {
                // An active contract gives title key 1, message key 2 followed by the formatted
                // end date, and a single continue button labelled by key 12, so the assistance
                // button is hidden.
                Contract.ContractState.ACTIVE -> StepOutcome(true, listOf(1, 2), listOf(12), LocaleUtils.formatDate(contract.endDate, stepBuildUtils))
                Contract.ContractState.PENDING -> StepOutcome(false, listOf(3, 4, 5), listOf(6, 9))
                Contract.ContractState.ENDED, Contract.ContractState.CANCELLED -> StepOutcome(false, listOf(10, 11), listOf(6, 9))
                null -> StepOutcome(false, listOf(7, 8), listOf(6, 9))
            }
        }
    }

    private fun text(key: Int) = stepWording.getOrKey(getAllWordingKeys()[key])

    private fun show(outcome: StepOutcome) {
        // The view may already be gone when the check answers; nothing is shown then.
        val view = view ?: return
        view.findViewById<LottieAnimationView>(R.id.step_progress).apply {
            cancelAnimation()
            visibility = View.GONE
        }
        view.findViewById<TextView>(R.id.step_title).text = outcome.lines.firstOrNull()?.let(::text)
        // The lines after the first, then the detail, one per line: a pending contract gives
        // text(4) and text(5) on two lines.
        view.findViewById<TextView>(R.id.step_message).text =
            (outcome.lines.drop(1).map(::text) + listOfNotNull(outcome.detail)).joinToString("\n")
        val (continueButton, assistanceButton) = listOf(R.id.step_continue, R.id.step_assistance).map { view.findViewById<TextView>(it) }
        // A check that failed on the way (no wording of its own) still offers the way back.
        continueButton.text = outcome.buttons.getOrNull(0)?.let(::text) ?: stepWording.getOrKey("pairing_ivi_contract_back")
        outcome.buttons.getOrNull(1)?.let { assistanceButton.text = text(it) }
        continueButton.visibility = View.VISIBLE
        assistanceButton.visibility = if (outcome.buttons.size > 1) View.VISIBLE else View.GONE
        if (outcome.passed) {
            continueButton.setOnClickListener { navigateToNext() }
            setActivated()
        } else {
            continueButton.setOnClickListener { listener?.navigate(PairCheckActivity.NavigationActionType.EXIT) }
            // In the pending case this button is labelled by key 9 and the continue button by key
            // 6; the number comes from the Konfig contact.
            assistanceButton.setOnClickListener { startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + stepKonfig.contact.assistancePhone))) }
        }
    }

    override fun onDestroyView() {
        // clear(), not dispose(), keeps the container usable when the view is created again and
        // initView() subscribes anew.
        disposables.clear()
        super.onDestroyView()
    }
}
