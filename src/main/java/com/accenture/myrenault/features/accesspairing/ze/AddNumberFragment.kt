/*
 * Pairing step that collects and saves the user's mobile number. onCreate gets an
 * AddNumberViewModel from the injected factory. initView clears the phone field's hint, sets the
 * title and button, and pre-fills the field from the person fetched by prefs.personId. A button
 * click reads the number and country, checks the field is valid, and sends the patch through the
 * view model while a progress dialog is shown. Success navigates to the step-4 fragment; failure
 * or an invalid number shows an error banner on the phone field.
 */
package com.accenture.myrenault.features.accesspairing.ze

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.NavHostFragment
import com.accenture.myrenault.R
import com.accenture.myrenault.features.accesspairing.PairCheckActivity
import com.pelderio.personrepo.models.GPerson
import com.pelderio.shared.facades.Resource
import com.pelderio.shared.facades.Status
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_ze_add_number.*
import unnamed.AddNumberViewModel
import unnamed.BaseStepFragment
import unnamed.PatchResponse
import unnamed.PhoneHelper
import unnamed.Prefs
import unnamed.ProgressDialogFragment
import unnamed.getOrKey
import unnamed.showBanner

class AddNumberFragment : BaseStepFragment() {

	//region ATTRIBUTES
	private var viewModel: AddNumberViewModel? = null
	/**
	 * Kept so the patch observer can dismiss the dialog it opened.
	 */
	private var progressDialog: ProgressDialogFragment? = null

	@Inject
	lateinit var wording: Map<String, String>
	@Inject
	lateinit var viewModelFactory: ViewModelProvider.Factory
	@Inject
	lateinit var prefs: Prefs
	//endregion

	//region COMPANION
	companion object {
		@JvmStatic
		fun newInstance(): AddNumberFragment = AddNumberFragment()
	}
	//endregion

	//region LIFECYCLE
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The ViewModel is scoped to this fragment, and viewModelFactory must already be injected
		// here.
		this.viewModel = ViewModelProviders.of(this, this.viewModelFactory).get(AddNumberViewModel::class.java)
	}
	//endregion

	//region INITIALIZATION VIEW
	override fun getFragmentLayout(): Int {
		return R.layout.fragment_ze_add_number
	}

	override fun initView() {
		// to delete the auto generated label for the phone number
		this.intl_phoneView.inputLayout.hint = ""

        (activity as PairCheckActivity).supportActionBar?.title = wording.getOrKey("pairing_ze_connect_title")

		this.setUpDisplayButton(wording.getOrKey("pairing_ze_phone_cta"))

		// A blank or whitespace-only person id skips the lookup and leaves the field empty.
		if(!prefs.personId.isBlank()) {
			this.viewModel?.retrieveUser(this.prefs.personId)?.observe(this, object: Observer<Resource<GPerson>> {
				override fun onChanged(t: Resource<GPerson>) {
					// Any status other than SUCCESS shows the "oups" banner instead of filling the
					// field.
					if(t.status == Status.SUCCESS) {
						this@AddNumberFragment.updatePhoneView(t.data)
					} else {
						showBanner(
							this@AddNumberFragment.intl_phoneView,
							this@AddNumberFragment.wording["banner_title_oups"],
							R.color.colorError
						)
					}
				}
			})
		}
	}
	//endregion

	//region UPDATE VIEWS
	private fun updatePhoneView(gPerson: GPerson?) {
		// The prefix is only set when an area code is parsed from the person's mobile number; the
		// number itself is always assigned, even when null.
		PhoneHelper.readPhone(gPerson, gPerson?.mobilePhone)?.areaCode?.let {
			this@AddNumberFragment.intl_phoneView.prefix = it.toInt()
		}
		this@AddNumberFragment.intl_phoneView.number = gPerson?.mobilePhone
	}

	private fun setUpDisplayButton(message: String) {
		this.pairing_ze_phone_cta.visibility = View.VISIBLE
		this.pairing_ze_phone_cta.text = message
		this.pairing_ze_phone_cta.setOnClickListener(
			object : View.OnClickListener {
				override fun onClick(v: View?) {
					// The click does nothing when either the number or the country name is null.
					val number = this@AddNumberFragment.intl_phoneView.number
					if(number != null) {
						val country = this@AddNumberFragment.intl_phoneView.selectedCountry.name
						if(country != null) {
							// The country's numeric prefix is passed as text, e.g. 33 becomes
							// "33".
							this@AddNumberFragment.patchNumber(
								number,
								this@AddNumberFragment.intl_phoneView.selectedCountry.prefix.toString(),
								country
							)
						}
					}
				}
			}
		)
	}
	//endregion

	private fun patchNumber(number: String, prefix: String, country: String) {
		// An invalid number gets the same banner as a failed request, and no request is sent.
		if(this.intl_phoneView.isValid) {
			this.showProgressDialog()
			this.viewModel?.patchNumber(number, prefix, country)?.observe(this, object: Observer<Resource<PatchResponse>> {
				override fun onChanged(t: Resource<PatchResponse>) {
					// The dialog is dismissed on every emission before the status is checked.
					this@AddNumberFragment.hideProgressDialog()
					if(t.status == Status.SUCCESS) {
						NavHostFragment.findNavController(this@AddNumberFragment).navigate(R.id.action_addNumberFragment_to_zeCheckStep4Fragment)
					} else {
						showBanner(
							this@AddNumberFragment.intl_phoneView,
							this@AddNumberFragment.wording["pairing_ze_phone_invalid"],
							R.color.colorError
						)
					}
				}
			})
		} else {
			showBanner(
				this@AddNumberFragment.intl_phoneView,
				wording["pairing_ze_phone_invalid"],
				R.color.colorError
			)
		}
	}

	//region DISPLAY HIDE PROGRESS DIALOG
	private fun showProgressDialog() {
		// The !! throws if the fragment is no longer attached to an activity.
		this.progressDialog = ProgressDialogFragment.newInstance(this.activity!!)
		this.progressDialog?.show()
	}

	private fun hideProgressDialog() {
		this.progressDialog?.dismiss()
	}
	//endregion

	//region SETUP STEP VALUE
	override fun getStepValue(): Int {
		// Reports this fragment's position in the step sequence as 2.
		return 2
	}
	//endregion

	//region DESTROY
	override fun onDestroyView() {
		super.onDestroyView()
	}
	//endregion
}
