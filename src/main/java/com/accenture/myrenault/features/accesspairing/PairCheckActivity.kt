/*
 * Runs the connection-check step of pairing for either an IVI or a ZE vehicle, chosen once in
 * onCreate from the "vehicle_IVI" extra. onCreate injects dependencies, binds the layout, sets the
 * toolbar title from wording and then builds the navigation graph for that vehicle type, with its
 * start destination taken from DestinationResolver. Each destination change updates the breadcrumb
 * and puts the saved title back. Outcomes arrive through navigate(NavigationActionType), which
 * tracks analytics and then finishes, opens the success screen, logs out or returns to the parent
 * activity.
 */
package com.accenture.myrenault.features.accesspairing

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigation
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.accenture.myrenault.R
import com.accenture.myrenault.features.accesspairing.ivi.IviConnectionSuccessActivity
import com.accenture.myrenault.features.accesspairing.ze.ZeConnectionSuccessActivity
import com.bradeza.configurator.central.model.configuration.Konfig
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import unnamed.ActivityConnectivityCheckBinding
import unnamed.AppBarNavigateUpListener
import unnamed.AppCleaner
import unnamed.BaseActivity
import unnamed.DestinationResolver
import unnamed.HasSupportFragmentInjector
import unnamed.IntentHelper
import unnamed.LogoutHelper
import unnamed.NavigationListener
import unnamed.Prefs
import unnamed.RemoteConfig
import unnamed.SnackBarHelper
import unnamed.UltimateHelper
import unnamed.getOrKey
import unnamed.trackEvent

class PairCheckActivity : BaseActivity(), NavigationListener, HasSupportFragmentInjector {

    @Inject
    lateinit var prefs: Prefs

    @Inject
    lateinit var remoteConfig: RemoteConfig

    @Inject
    lateinit var konfig: Konfig

    @Inject
    lateinit var ultimateHelper: UltimateHelper

    @Inject
    lateinit var appCleaner: AppCleaner

    @Inject
    lateinit var wording: Map<String, String>

    /**
     * Built in initNavigation from the inflated graph, so the graph's start destination counts as
     * top level.
     */
    private lateinit var appBarConfiguration: AppBarConfiguration

    /**
     * Overwritten in onCreate and never changed after; it picks the graph, title, breadcrumb
     * behaviour and success screen.
     */
    private var isIvi = true
    /**
     * Kept so the destination listener can apply it again after NavigationUI has set a title from
     * the destination label.
     */
    private var toolbarTitle: String = ""

    @Inject
    lateinit var fragmentInjector: DispatchingAndroidInjector<Fragment>
    private lateinit var binding: ActivityConnectivityCheckBinding

    /**
     * Outcomes handled by navigate, one branch each.
     */
    enum class NavigationActionType {
        ERROR_DATA_UPLOAD,
        DONE,
        EXIT,
        LOGOUT,
        NAVIGATE_BACK
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so the @Inject fields, such as wording, are set
        // before any use.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView<ActivityConnectivityCheckBinding>(this, R.layout.activity_connectivity_check)
        setSupportActionBar(binding.toolbar)

        // A missing extra means IVI, because the default is true.
        isIvi = intent.getBooleanExtra("vehicle_IVI", true)

        toolbarTitle = when {
            isIvi -> wording.getOrKey("pairing_ivi_connect_title")
            else -> wording.getOrKey("pairing_ze_connect_title")
        }

        changeToolbarTitle(toolbarTitle)
        initNavigation()
    }

    /**
     * Converts a destination id to the breadcrumb step through ScreenStepValue.
     */
    private fun getScreenStepValue(destinationId: Int): Int {
        return ScreenStepValue.fromScreen(destinationId)
    }

    /**
     * The ZE flow hides the breadcrumb and only the IVI flow moves it to a step; isIvi is fixed
     * after onCreate, so the view stays hidden for ZE.
     */
    private fun setBreadCrumb(stepValue: Int) {
        if (!isIvi) {
            binding.breadCrumb.visibility = View.GONE
        } else {
            binding.breadCrumb.setStep(stepValue)
        }
    }

    /**
     * Returns -1 when there is no target; initNavigation handles that case.
     */
    private fun getDestinationTarget() = DestinationResolver.getDestinationTarget(isIvi, remoteConfig)

    private fun initNavigation() {
        val navController = Navigation.findNavController(this, R.id.container)
        val navInflater = navController.navInflater
        val graph = navInflater.inflate(if (isIvi) R.xml.pair_check_activity_ivi_graph else R.xml.pair_check_activity_ze_graph)

        val destinationTarget = getDestinationTarget()
        // On -1 the graph keeps the start destination from its XML, and an error banner is shown
        // while navigation is still set up.
        if (destinationTarget != -1) {
            graph.setStartDestination(destinationTarget)
        } else {
            val snackView = findViewById<ConstraintLayout>(R.id.root)
            SnackBarHelper.showErrorBanner(snackView, wording.getOrKey("banner_title_oups"))
        }

        // fallback used when the nav controller cannot navigate up
        val newFallbackNavigateUp: () -> Boolean = {
            false
        }

        // The fallback listener wraps the lambda above, so a navigate-up that the controller can't
        // perform reports it wasn't handled.
        appBarConfiguration = AppBarConfiguration
                .Builder(graph)
                .setDrawerLayout(null)
                .setFallbackOnNavigateUpListener(AppBarNavigateUpListener(newFallbackNavigateUp))
                .build()

        // The graph is set only after its start destination is changed, so the controller opens on
        // the resolved screen.
        navController.setGraph(graph)

        // This listener is added before the one below, so the custom title set there runs later
        // and wins over the label title.
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)
        navController.addOnDestinationChangedListener(object : NavController.OnDestinationChangedListener {
            override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
                setBreadCrumb(getScreenStepValue(destination.id))
                // AppBarConfiguration treats the start destination as top level and shows no up
                // arrow there; this turns it back on and sends its click to onBackPressed.
                if (destination.id == graph.startDestination) {
                    supportActionBar?.setDisplayHomeAsUpEnabled(true)
                    binding.toolbar.setNavigationOnClickListener { onBackPressed() }
                }
                changeToolbarTitle(toolbarTitle)
            }
        })
    }

    private fun changeToolbarTitle(title: String) {
        binding.toolbar.title = title
    }

    /**
     * Delegates to the nav controller, which returns false when there is no earlier destination in
     * the back stack.
     */
    override fun onSupportNavigateUp(): Boolean {
        return Navigation.findNavController(this, R.id.container).navigateUp()
    }

    override fun navigate(actionType: NavigationActionType) {

        when (actionType) {
            // Upload error: the event is tracked, then this screen closes.
            NavigationActionType.ERROR_DATA_UPLOAD -> {
                trackEvent("Pairing ZE", "Step 3 | Connection", "Error | Actualize")
                finish()
            }
            NavigationActionType.DONE -> {
                // Send analytics event
                trackEvent("Pairing ZE", "Step 3 | Connection", "Validation")
                // Switch to connect success screen
                val intent = Intent(applicationContext, getConnectSuccessActivityClass(isIvi))
                // The intent is built from applicationContext, which is not an activity, so
                // NEW_TASK is required; CLEAR_TOP drops activities above an existing instance of
                // the target.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
                // Finishes so back from the success screen doesn't return here.
                finish()
            }
            NavigationActionType.EXIT -> {
                finish()
            }
            NavigationActionType.LOGOUT -> {
                // Logout and finishing are handed to LogoutHelper.
                LogoutHelper.logoutAndFinish(konfig, appCleaner, this)
            }
            NavigationActionType.NAVIGATE_BACK -> {
                // If no parent intent is found, nothing happens and the activity stays open.
                IntentHelper.getParentActivityIntent(this)?.let {
                    // Tells the parent it was reached because the OTP code expired.
                    it.putExtra("from_intent_extra", "otp_code_expired")
                    IntentHelper.navigateUpTo(this, it)
                }
            }
        }
    }

    /**
     * Picks the success screen that matches the vehicle type chosen in onCreate.
     */
    private fun getConnectSuccessActivityClass(isIVI: Boolean): Class<*> {
        return if (isIVI) IviConnectionSuccessActivity::class.java else ZeConnectionSuccessActivity::class.java
    }

    /**
     * Gives fragments in this activity the Dagger fragment injector.
     */
    override fun supportFragmentInjector(): AndroidInjector<Fragment>? {
        return fragmentInjector
    }

}
