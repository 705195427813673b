/*
 * Each binding class looks its views up by id once, at construction, inside the root it is given,
 * so that layout must hold every id it names. The tab binding nests one row binding per row, each
 * built on that row's own view. It redraws only through its three setters, which store a variable
 * and call requestRebind; executeBindings then copies the car model, row titles and pairing row
 * texts into the views.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.accenture.myrenault.R
import com.accenture.myrenault.features.carstatus.myze.components.ACButton
import com.airbnb.lottie.LottieAnimationView
import com.pelderio.myrui.buttons.MyrRoundedButton

// Bindings of the car-status tab, its rows and its cards, with the views and variables they bind.

class AraFragmentTabCarStatusBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    /**
     * The tab's root must be a ViewGroup, or the cast throws.
     */
    @JvmField val rootLayout: ViewGroup = root as ViewGroup
    @JvmField val progressBar: ProgressBar = root.findViewById(R.id.progressBar)
    @JvmField val swipeRefresh: SwipeRefreshLayout = root.findViewById(R.id.swipeRefresh)
    @JvmField val carModel: TextView = root.findViewById(R.id.carModel)
    @JvmField val hvacContainer: ViewGroup = root.findViewById(R.id.hvacContainer)
    @JvmField val chargingScheduleContainer: ViewGroup = root.findViewById(R.id.chargingScheduleContainer)
    /**
     * Each row binding treats the row's view as its own root and looks up rowTitle and the rest
     * inside that row only, so the same ids can repeat across rows.
     */
    @JvmField val pairingRow = AraCarStatusItemLottieBinding(component, root.findViewById(R.id.pairingRow))
    @JvmField val characteristicsRow = AraCarStatusItemBinding(component, root.findViewById(R.id.characteristicsRow))
    @JvmField val ecodriveRow = AraCarStatusItemBisBinding(component, root.findViewById(R.id.ecodriveRow))
    @JvmField val chargeHistoryRow = AraCarStatusItemBisBinding(component, root.findViewById(R.id.chargeHistoryRow))
    @JvmField val quotationRow = AraCarStatusItemBinding(component, root.findViewById(R.id.quotationRow))
    @JvmField val initPinRow = AraCarStatusItemBinding(component, root.findViewById(R.id.initPinRow))
    @JvmField val vehicleActions = RemoveDisconnectBinding(component, root.findViewById(R.id.vehicleActions))
    @JvmField val addVehicleButton: MyrRoundedButton = root.findViewById(R.id.addVehicleButton)

    /**
     * Held until executeBindings reads them; the localFieldCount of 0 means no observable fields
     * are tracked, so changing a field of a bound CarBoundView does not redraw until setCar is
     * called again.
     */
    private var car: CarBoundView? = null
    private var wording: Map<String, String>? = null
    private var pairingItem: CarItem? = null

    /**
     * Each setter only schedules a rebind; the views change when executeBindings runs, not during
     * the call.
     */
    fun setCar(car: CarBoundView?) {
        this.car = car
        requestRebind()
    }

    fun setWording(wording: Map<String, String>?) {
        this.wording = wording
        requestRebind()
    }

    fun setPairingItem(pairingItem: CarItem?) {
        this.pairingItem = pairingItem
        requestRebind()
    }

    override fun executeBindings() {
        // Only the model name is read from car; a null car clears it.
        carModel.text = car?.model
        // With no wording yet, the row titles keep whatever text they already show.
        wording?.let {
            characteristicsRow.title.text = it.getOrKey("carpage_characteristics")
            ecodriveRow.title.text = it.getOrKey("carpage_ecodrive")
            chargeHistoryRow.title.text = it.getOrKey("carpage_charge_history")
            quotationRow.title.text = it.getOrKey("carpage_quotation")
            initPinRow.title.text = it.getOrKey("carpage_init_pin")
        }
        // A null pairingItem clears both texts, and the actionIcon of 0 passed to setImageResource
        // leaves the action with no image.
        pairingRow.title.text = pairingItem?.title
        pairingRow.subtitle.text = pairingItem?.subtitle
        pairingRow.action.setImageResource(pairingItem?.actionIcon ?: 0)
    }
}

class AraCarStatusItemBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    @JvmField val title: TextView = root.findViewById(R.id.rowTitle)
}

class AraCarStatusItemBisBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    @JvmField val content: View = root.findViewById(R.id.content)
    @JvmField val title: TextView = root.findViewById(R.id.rowTitle)
}

/**
 * The pairing row also holds an animation, a subtitle and an action icon, the last three filled by
 * executeBindings from pairingItem.
 */
class AraCarStatusItemLottieBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    @JvmField val content: View = root.findViewById(R.id.content)
    @JvmField val animationView: LottieAnimationView = root.findViewById(R.id.animationView)
    @JvmField val title: TextView = root.findViewById(R.id.rowTitle)
    @JvmField val subtitle: TextView = root.findViewById(R.id.rowSubtitle)
    @JvmField val action: ImageView = root.findViewById(R.id.rowAction)
}

/**
 * Holds the remove and unpair buttons; this binding sets neither text nor listener on them.
 */
class RemoveDisconnectBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    @JvmField val removeVehicleButton: TextView = root.findViewById(R.id.removeVehicleButton)
    @JvmField val unpairButton: TextView = root.findViewById(R.id.unpairButton)
}

class AraFragmentMyzeCarHeaderBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    val btnAc: ACButton = root.findViewById(R.id.btn_ac)
    val separator: View = root.findViewById(R.id.separator)
    val tvSubtitleMileage: TextView = root.findViewById(R.id.tv_subtitle_mileage)
    val guideline: Guideline = root.findViewById(R.id.guideline)
    val viewpager: ViewPager = root.findViewById(R.id.viewpager)
    val indicator: PagerIndicator = root.findViewById(R.id.indicator)
}

class AraCarHvacBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    val tvStatus: TextView = root.findViewById(R.id.tvStatus)
    val tvStatusValue: TextView = root.findViewById(R.id.tvStatusValue)
    val programButton: View = root.findViewById(R.id.programButton)
}
