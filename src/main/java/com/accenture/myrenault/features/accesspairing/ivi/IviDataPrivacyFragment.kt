/*
 * Shows, as a pairing step, whether the current car's privacy mode allows its data to be shared,
 * and lets the user continue or check again. In initView the cached car's status selects one of
 * three screen states, and each state sets its own title, message, icon, button label and button
 * action. In the "not shared" state the button asks DataPrivacyViewModel to fetch the car again.
 * The observed result then either moves on to the second check step or shows an error snackbar.
 * The other two states move on to that step straight away.
 */
package com.accenture.myrenault.features.accesspairing.ivi

import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.NavHostFragment
import com.accenture.myrenault.R
import com.accenture.myrenault.features.accesspairing.PrivacyModeStatus
import com.pelderio.carrepo.models.cars.Car
import com.pelderio.shared.facades.Resource
import com.pelderio.shared.facades.Status
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_ivi_data_privacy.*
import unnamed.BaseStepFragment
import unnamed.CarListCache
import unnamed.DataPrivacyViewModel
import unnamed.SnackBarHelper
import unnamed.WordingHelper
import unnamed.fromHtml

/**
 * Fragment of the pairing flow which shows whether the car's data privacy mode lets its data be shared.
 */
open class IviDataPrivacyFragment : BaseStepFragment() {


    /**
     * Created in initView from viewModelFactory and scoped to this fragment, so it outlives view
     * recreation.
     */
    lateinit var dataPrivacyViewModel: DataPrivacyViewModel

    companion object {

        @JvmStatic
        fun newInstance(): IviDataPrivacyFragment {
            return IviDataPrivacyFragment()
        }
    }

    override fun getFragmentLayout(): Int {
        return R.layout.fragment_ivi_data_privacy
    }

    override fun initView() {
        initSeeProcessButton()
        val viewModelProvider = ViewModelProviders.of(this, viewModelFactory)
        dataPrivacyViewModel = viewModelProvider[DataPrivacyViewModel::class.java]
        // If carData already holds a value, for example after the view is recreated while the view
        // model is kept, LiveData delivers it to handleCarResource right away.
        checkPrivacyMode()
        // Observed with the view's lifecycle, so updates stop once the view is destroyed.
        dataPrivacyViewModel.carData.observe(viewLifecycleOwner) { carResource ->
            handleCarResource(carResource)
        }
    }

    private fun checkPrivacyMode() {
        // The status comes from the cached car, not a fresh fetch. PrivacyModeStatus.fromString
        // decides which value a null car or an unrecognised string maps to.
        val privacyModeStatus = PrivacyModeStatus.fromString(carListCache.currentCar?.privacyModeStatus)
        when (privacyModeStatus) {
            PrivacyModeStatus.ON -> dataPrivacyShared()
            PrivacyModeStatus.OFF -> dataPrivacyNotShared()
            PrivacyModeStatus.UNKNOWN -> couldNotGetDataPrivacyInfo()
        }
    }

    private fun handleCarResource(carResource: Resource<Car>) {
        when (carResource.status) {
            Status.SUCCESS -> {
                hideLoader()
                // The raw string from the refreshed car is compared with ON's value. Only ON moves
                // on; OFF, any other string or null data shows the error and leaves the current
                // texts in place.
                if (carResource.data?.privacyModeStatus == PrivacyModeStatus.ON.value) {
                    navigateTo(R.id.action_IviDataPrivacyFragment_to_iviCheckStep2Fragment)
                } else {
                    SnackBarHelper.show(constraint_root.rootView,
                            WordingHelper.getOrKey(wording, "data_privacy_error"))
                }
            }
            // The loader shown here is hidden again by the SUCCESS and ERROR branches.
            Status.LOADING -> {
                showLoader()
            }
            Status.ERROR -> {
                hideLoader()
                SnackBarHelper.show(constraint_root.rootView,
                        WordingHelper.getOrKey(wording, "data_privacy_error"))
            }
        }
    }

    private fun navigateTo(actionId: Int) {
        NavHostFragment.findNavController(this).navigate(actionId)
    }

    private fun showLoader() {
        loader.visibility = View.VISIBLE
    }

    private fun hideLoader() {
        loader.visibility = View.GONE
    }

    private fun initSeeProcessButton() {
        see_process.text =
                WordingHelper.getOrKey(wording, "data_privacy_process_cta")

        see_process.setOnClickListener {
            startActivity(Intent(requireContext(), IviProcessDataPrivacyActivity::class.java))
        }
    }

    /**
     * This is the only state whose button starts a fresh fetch, and the result arrives through the
     * carData observer.
     */
    private fun dataPrivacyNotShared() {
        separator.visibility = View.VISIBLE
        title.text =
                fromHtml(WordingHelper.getOrKey(wording, "data_privacy_off_title"))
        message.text =
                fromHtml(WordingHelper.getOrKey(wording, "data_privacy_off_message"))
        icon.setImageResource(R.drawable.ic_no_ok)
        btn_ivi_done.text =
                WordingHelper.getOrKey(wording, "data_privacy_off_done")
        btn_ivi_done.setOnClickListener {
            // With no cached car there is nothing to fetch, so an error snackbar is shown instead.
            carListCache.currentCar?.let {
                dataPrivacyViewModel.getCarData(it)
            } ?: run {
                SnackBarHelper.show(constraint_root, WordingHelper.getOrKey(wording, "data_privacy_error"))
            }
        }
    }

    private fun dataPrivacyShared() {
        // The separator is hidden only in this state.
        separator.visibility = View.GONE
        title.text =
                fromHtml(WordingHelper.getOrKey(wording, "data_privacy_on_title"))
        message.text =
                fromHtml(WordingHelper.getOrKey(wording, "data_privacy_on_message"))
        icon.setImageResource(R.drawable.ic_ok)
        btn_ivi_done.text =
                WordingHelper.getOrKey(wording, "data_privacy_on_continue")
        btn_ivi_done.setOnClickListener {
            navigateTo(R.id.action_IviDataPrivacyFragment_to_iviCheckStep2Fragment)
        }
    }

    /**
     * Reuses the "off" done label, but unlike the off state it continues to the next step without
     * fetching again.
     */
    private fun couldNotGetDataPrivacyInfo() {
        separator.visibility = View.VISIBLE
        title.text =
                fromHtml(WordingHelper.getOrKey(wording, "data_privacy_other_title"))
        message.text =
                fromHtml(WordingHelper.getOrKey(wording, "data_privacy_other_message"))
        icon.setImageResource(R.drawable.ic_warning)
        btn_ivi_done.text =
                WordingHelper.getOrKey(wording, "data_privacy_off_done")
        btn_ivi_done.setOnClickListener {
            navigateTo(R.id.action_IviDataPrivacyFragment_to_iviCheckStep2Fragment)
        }
    }

    /**
     * Returns the same step value, 1, as IviContractCheckFragment.
     */
    override fun getStepValue(): Int = 1

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * These fields must be injected before initView runs, because initView reads viewModelFactory,
     * carListCache and wording.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var carListCache: CarListCache

    @Inject
    lateinit var wording: Map<String, String>
}
