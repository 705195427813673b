/*
 * Sets up the toolbar and a pager with CarStatusFragment followed by MaintenanceFragment. It
 * listens on two event buses: the app's own RxJava-based EventBus for the activity's whole life,
 * disposed in onDestroy, and greenrobot's EventBus only between onStart and onStop. A failed
 * current-vehicle load and each MessageEvent show an error banner on the pager, and a
 * VinResetEvent can clear the stored VIN. prefs and viewModelFactory are injected fields, and
 * onCreate reads viewModelFactory.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.accenture.myrenault.R
import com.pelderio.shared.facades.Status
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The launcher: the car status and maintenance tabs in a pager, for the current car.
 */
class MainActivity : BaseActivity(), CarStatusListener {

    @Inject
    lateinit var prefs: Prefs

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var pagerAdapter: FragmentListPagerAdapter

    private val disposables = CompositeDisposable()

    override fun getContentLayout() = R.layout.activity_main

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        pagerAdapter = FragmentListPagerAdapter(supportFragmentManager)
        // The order of addFragment calls is the order of the tabs.
        pagerAdapter.addFragment(CarStatusFragment.newInstance())
        pagerAdapter.addFragment(MaintenanceFragment.newInstance())
        findViewById<ViewPager>(R.id.pager).adapter = pagerAdapter

        // The tabs share this activity's CarSelectionViewModel; a failed load shows a banner.
        ViewModelProviders.of(this, viewModelFactory).get(CarSelectionViewModel::class.java).currentVehicle
            .observe(this, Observer { if (it.status == Status.ERROR) SnackBarHelper.showErrorBanner(findViewById(R.id.pager), WordingHelper.getOrKey(wording, "banner_title_oups")) })

        // A VinResetEvent whose vinNeedStored is false clears the VIN in prefs; observeOn delivers
        // it on the main thread whatever thread posted it.
        disposables.add(EventBus.listen(VinResetEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { if (!it.vinNeedStored) prefs.vin = null })
    }

    /**
     * Called back by the car status tab, which sees this activity as its CarStatusListener.
     */
    override fun onAddButtonClicked() = startActivity(Intent(this, AddVehicleActivity::class.java))

    override fun onStart() {
        super.onStart()
        // Registered only while started, so a MessageEvent posted while the activity is stopped is
        // not shown here.
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
    }

    override fun onStop() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
        super.onStop()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) = SnackBarHelper.showError(findViewById(R.id.pager), event.message)

    override fun onDestroy() {
        // Stops the VinResetEvent subscription so it can't write prefs after the activity is gone.
        disposables.dispose()
        super.onDestroy()
    }
}
