/*
 * Binds the pairing presentation's slides. Each page inflates one layout, shows the item's
 * drawable, and shows its caption looked up in the wording, coloured with the colour resource that
 * each subclass passes in. The two subclasses differ only in that colour. setTextAndColor is the
 * shared helper; it resolves the colour resource through the view's context.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.accenture.myrenault.R

/**
 * The pairing presentation's slides: one page per item, its image and its caption, in the colour
 * of the flow.
 */
abstract class PairingPagerAdapter(private val wording: Map<String, String>, @ColorRes private val captionColor: Int) :
    ListPagerAdapter<PairingPresentationPagerItem>() {

    /**
     * Delegates to the inherited items property, so reading or assigning pairItems reads or
     * replaces the same list that the pager pages through.
     */
    var pairItems by this::items

    override fun getItemLayoutRes() = R.layout.pairing_pager_item

    override fun bindView(view: View, item: PairingPresentationPagerItem) {
        view.findViewById<ImageView>(R.id.pairing_item_image).setImageResource(item.image)
        // A caption key that is absent from the wording shows the key text itself.
        view.findViewById<TextView>(R.id.pairing_item_title).setTextAndColor(wording.getOrKey(item.titleKey), captionColor)
    }
}

class IviPairingPagerAdapter(wording: Map<String, String>) : PairingPagerAdapter(wording, R.color.colorRenault)

class ZePairingPagerAdapter(wording: Map<String, String>) : PairingPagerAdapter(wording, R.color.colorZe)

fun TextView.setTextAndColor(text: String, @ColorRes color: Int) {
    this.text = text
    setTextColor(ContextCompat.getColor(context, color))
}
