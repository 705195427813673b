/*
 * On the validate tap, the typed VIN goes to addCar; the returned car is stored, then the screen
 * closes, and a failure keeps it open with an error banner anchored to the VIN field.
 */
package unnamed

import android.widget.EditText
import android.widget.TextView
import com.accenture.myrenault.R
import com.accenture.myrenault.features.accesspairing.PairingPresentationActivity
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Adds a car to the account by its VIN; the car is kept in the cars table and, when it can pair,
 * its pairing presentation follows.
 */
class AddVehicleActivity : BaseActivity() {

    @Inject
    lateinit var accountApi: AccountApi

    @Inject
    lateinit var database: AppDatabase

    @Inject
    lateinit var prefs: Prefs

    private val disposables = CompositeDisposable()

    override fun getContentLayout() = R.layout.fragment_add_car

    override fun getToolbarTitle(): String = WordingHelper.getOrKey(wording, "carpage_vehicle_add")

    override fun bindView() {
        super.bindView()
        findViewById<TextView>(R.id.add_car_validate).setOnClickListener {
            // Surrounding spaces are dropped and letters uppercased, so " vf1ab " is sent as
            // "VF1AB".
            val vin = findViewById<EditText>(R.id.add_car_vin).text.toString().trim().uppercase()
            // The insert runs in doOnSuccess, ahead of the subscriber, so the car is already
            // stored when the next screen opens.
            disposables.add(accountApi.addCar(prefs.getAccountId(), mapOf("vin" to vin))
                .doOnSuccess { database.carDao().insertAll(listOf(it)) }
                .compose(RxSchedulers.applySchedulersSingle())
                .subscribe({ car ->
                    PairingPresentationActivity.generateIntent(this, firebaseRemoteConfigManager, car)
                        ?.let { startActivity(it.putExtra("vehicle_added", true)) }
                    // Closes whether or not generateIntent returned an intent.
                    finish()
                }, { SnackBarHelper.showErrorBanner(findViewById(R.id.add_car_vin), WordingHelper.getOrKey(wording, "banner_title_oups")) }))
        }
    }

    /**
     * Disposing drops a pending answer, so no screen is started from a destroyed activity.
     */
    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }
}
