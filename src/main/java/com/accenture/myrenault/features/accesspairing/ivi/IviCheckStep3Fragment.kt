/*
 * Runs step 3 of a code-pairing flow. Its texts come from the injected wording map, and a button
 * sends the stored pairing code through OtpViewModel while a link shows an example image in a
 * dialog. The view model's sendOtpCodeResult feeds handleSendOtp, which restores the button and
 * progress state and then does one of three things: it moves to the step-4 destination, shows an
 * SSL popup whose action asks the host to log out, or shows an error banner. viewModel must be
 * assigned in onActivityCreated before any click reaches it.
 */
package com.accenture.myrenault.features.accesspairing.ivi

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import com.accenture.myrenault.R
import com.accenture.myrenault.features.accesspairing.PairCheckActivity
import com.bradeza.configurator.central.model.configuration.Konfig
import com.pelderio.myrui.buttons.MyrRoundedButton
import com.pelderio.shared.facades.Resource
import com.pelderio.shared.facades.Status
import retrofit2.Response
import unnamed.AppCleaner
import unnamed.BaseStepFragment
import javax.inject.Inject
import unnamed.OtpViewModel
import unnamed.Prefs
import unnamed.RenaultSecurity
import unnamed.SnackBarHelper
import unnamed.WordingHelper
import unnamed.fromHtml
import unnamed.screenView
import unnamed.trackEvent

class IviCheckStep3Fragment : BaseStepFragment() {

    /**
     * Not injected: onActivityCreated assigns it from viewModelFactory, and any read before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: OtpViewModel
    @Inject
    lateinit var konfig: Konfig
    @Inject
    lateinit var appCleaner: AppCleaner
    @Inject
    lateinit var preferences: Prefs
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Every visible text in this screen is looked up here by key through WordingHelper.getOrKey.
     */
    @Inject
    lateinit var wording: Map<String, String>

    /**
     * Held as a field so one observer instance is registered, and every result it receives is sent
     * to handleSendOtp.
     */
    private val sendOtpObserver = Observer<Resource<Response<Void>>> {
        handleSendOtp(it)
    }

    /**
     * Checks whether a failure message is an SSL error and shows the matching popup.
     */
    private val errorHandler = RenaultSecurity()

    companion object {
        @JvmStatic
        fun newInstance() = IviCheckStep3Fragment()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(OtpViewModel::class.java)

        // The fragment is the lifecycle owner, so results arrive only while it is active.
        viewModel.sendOtpCodeResult.observe(this, sendOtpObserver)

        // view!! assumes the layout is already inflated at this point.
        view!!.findViewById<TextView>(R.id.txv_ivi_example).setOnClickListener {

            context?.let { context ->
                context.trackEvent("Pairing OTP", "Step 3 | Code display", "See an example")
            }
            val dialogView = layoutInflater.inflate(R.layout.dialog_display_img_otp, null)

            AlertDialog.Builder(context)
                    .setView(dialogView)
                    .show()
        }
    }

    override fun onStart() {
        super.onStart()

        context?.let { context ->
            context.screenView("pairing otp | step 3 code display", "pairing otp")
        }
    }


    override fun getFragmentLayout(): Int {
        return R.layout.fragment_ivi_check_step3
    }

    /**
     * The base class receives 3 as this screen's step number.
     */
    override fun getStepValue(): Int {
        return 3
    }

    override fun initView() {
        view!!.findViewById<TextView>(R.id.textInfo).text = fromHtml(WordingHelper.getOrKey(wording, "pairing_ivi_code_info"))
        view!!.findViewById<TextView>(R.id.txv_ivi_warning).text = WordingHelper.getOrKey(wording, "pairing_ivi_code_warning")
        view!!.findViewById<TextView>(R.id.txv_ivi_example).text = WordingHelper.getOrKey(wording, "pairing_ivi_see_example")
        view!!.findViewById<MyrRoundedButton>(R.id.btn_ivi_display_code).text = WordingHelper.getOrKey(wording, "pairing_ivi_code_display")


        view!!.findViewById<MyrRoundedButton>(R.id.btn_ivi_display_code).setOnClickListener {
            context?.let { context ->
                context.trackEvent("Pairing OTP", "Step 3 | Code display", "Display the code")
            }

            // With no stored pairing code, a click only records the tracking event, sends no
            // request and leaves the button enabled.
            val otpCode = preferences.pairingCode
            if (otpCode != null) {
                // The button is disabled and the progress overlay shown before the request, which
                // blocks double sends; handleSendOtp undoes both for every result.
                view!!.findViewById<MyrRoundedButton>(R.id.btn_ivi_display_code).isEnabled = false
                view!!.findViewById<FrameLayout>(R.id.progress_bar_container).visibility = View.VISIBLE
                viewModel.sendOtpCode(otpCode)
            }
        }

        // A View keeps one click listener, so this replaces or is replaced by the one set in
        // onActivityCreated, depending on which runs last.
        view!!.findViewById<TextView>(R.id.txv_ivi_example).setOnClickListener {
            val dialogView = layoutInflater.inflate(R.layout.dialog_display_img_otp, null)

            AlertDialog.Builder(context)
                    .setView(dialogView)
                    .create()
                    .show()
        }
    }


    private fun handleSendOtp(data: Resource<Response<Void>>?) {

        // The UI is reset before the outcome is checked, so any failure leaves the screen ready to
        // retry.
        view!!.findViewById<FrameLayout>(R.id.progress_bar_container).visibility = View.GONE
        view!!.findViewById<MyrRoundedButton>(R.id.btn_ivi_display_code).isEnabled = true

        data?.let {
            it.data?.let {
                // Both checks must pass: a Resource with status SUCCESS holding a 404 Response has
                // isSuccessful false (it is true only for codes 200 to 299), so it falls through
                // to the SSL check and then the banner.
                if (it.isSuccessful && data.status === Status.SUCCESS) {
                    findNavController().navigate(R.id.action_iviCheckStep3Fragment_to_iviCheckStep4Fragment)
                    return@handleSendOtp
                }
            }
            // An SSL error ends handling here: it gets the popup, whose action logs the user out,
            // and no banner.
            it.throwable?.let {
                // Only the throwable's localized message is inspected, so a throwable that is not
                // an SSL error skips to the banner.
                if (errorHandler.isErrorSsl(it.localizedMessage)) {
                    errorHandler.popupError(
                            requireActivity(),
                            WordingHelper.getOrKey(wording, "security_alert_title"),
                            WordingHelper.getOrKey(wording, "certificate_error"), {
                        listener?.navigate(PairCheckActivity.NavigationActionType.LOGOUT)
                    })
                    return@handleSendOtp
                }
            }
        }
        // This is reached when data is null, or when it is neither a success nor an SSL error.
        SnackBarHelper.show(view!!.findViewById(R.id.root_view), WordingHelper.getOrKey(wording, "banner_title_oups"), R.color.error_color)
    }


    /**
     * Only delegates to the superclass.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
