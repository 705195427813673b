/*
 * DestinationResolver picks a flow's start from the same remote config checks that build that
 * flow's slide list, so an empty list means -1. The two interfaces are contracts for the pairing
 * host and its fragment injection, and AppBarNavigateUpListener adapts a plain lambda to the
 * navigation UI's up callback.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.navigation.ui.AppBarConfiguration
import com.accenture.myrenault.R
import com.accenture.myrenault.features.accesspairing.PairCheckActivity
import com.accenture.myrenault.features.accesspairing.PairingEnum
import dagger.android.AndroidInjector

/**
 * Where each pairing check flow starts: its first step, or -1 when the flow is switched off (none
 * of the services it presents is on).
 */
object DestinationResolver {

    @JvmStatic
    fun getDestinationTarget(isIvi: Boolean, remoteConfig: RemoteConfig): Int = when {
        // For example, with isIvi false and all three ZE flags off, the slide list is empty and -1
        // is returned, while any one flag on gives addNumberFragment; the IVI branch does the same
        // with PairingEnum.getIviImages.
        isIvi -> if (PairingEnum.getIviImages(remoteConfig).isEmpty()) -1 else R.id.iviContractCheckFragment
        else -> if (PairingItem.getZePairingItems(remoteConfig).isEmpty()) -1 else R.id.addNumberFragment
    }
}

/**
 * The pairing check host, as its steps report their outcome to it.
 */
interface NavigationListener {
    fun navigate(actionType: PairCheckActivity.NavigationActionType)
}

/**
 * An activity whose fragments are injected through its own injector.
 */
interface HasSupportFragmentInjector {
    fun supportFragmentInjector(): AndroidInjector<Fragment>?
}

/**
 * Up from the first destination, where the navigation graph has nowhere to go: fallback decides.
 */
class AppBarNavigateUpListener(private val fallback: () -> Boolean) : AppBarConfiguration.OnNavigateUpListener {
    /**
     * Returns whatever fallback returns, so the fallback alone decides whether the up press counts
     * as handled.
     */
    override fun onNavigateUp(): Boolean = fallback()
}

/**
 * Given to the pairing check and the maintenance tab; neither calls it.
 */
class UltimateHelper
