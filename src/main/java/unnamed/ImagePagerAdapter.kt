/*
 * Backs a pager of drawable images. updateImages replaces the whole list of drawable ids, each
 * page uses the image_pager_item layout, and bindView sets the page's drawable id on that view.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.accenture.myrenault.R

/**
 * One page of the data privacy explanation: its picture and the wording key of its caption.
 */
data class DataPrivacyResource(@DrawableRes val image: Int, val title: String)

/**
 * Pages of pictures, one each.
 */
class ImagePagerAdapter(context: Context) : ListPagerAdapter<Int>() {

    fun updateImages(images: List<Int>) {
        items = images
    }

    override fun getItemLayoutRes() = R.layout.image_pager_item

    /**
     * The cast throws ClassCastException if the layout's root view is not an ImageView.
     */
    override fun bindView(view: View, item: Int) = (view as ImageView).setImageResource(item)
}
