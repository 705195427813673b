/*
 * Feeds a picker of icon-and-label items to a RecyclerView that uses a PickerLayoutManager. With
 * three or more items the adapter reports 1000 positions and maps each one onto the list by
 * modulo, so the list repeats as it scrolls. Replacing itemList resizes item views, toggles
 * scrolling and recentres the list. For three-item lists, selection comes from the visible range
 * cached by updateState. Each change to an item's animation or image ends with
 * notifyDataSetChanged so that bound views redraw.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.pelderio.myrui.R
import com.pelderio.myrui.pickerview.PickerLayoutManager
import kotlin.properties.Delegates

class PickerAdapter(items: List<PickerItem>,
                             private val pickerLayoutManager: PickerLayoutManager,
                             var itemClickListener: ItemClickListener? = null,
                             var itemSelectListener: ItemSelectListener? = null) : RecyclerView.Adapter<PickerAdapter.ViewHolderImage>() {

    interface ItemClickListener{
        fun onItemClickListener(visibleItemPosition: Int, position: Int)
    }
    interface ItemSelectListener{
        fun onSelectItemListener(pickerItem: PickerItem)
    }

    private var currentViewHolder: ViewHolderImage? = null

    /**
     * Runs onItemListChanged on each reassignment. The value passed to the constructor does not
     * trigger it.
     */
    var itemList: List<PickerItem> by Delegates.observable(items) { _, _, newValue ->
        onItemListChanged(newValue)
    }

    /**
     * Adapter positions of the last and first completely visible items. Both stay -1 until
     * updateState runs.
     */
    private var lastVisiblePosition = -1
    private var firstVisiblePosition = -1

    /**
     * Example: 2 items give 2 positions, and 5 items give 1000.
     */
    override fun getItemCount(): Int = if(itemList.isNotEmpty()) getMaxItem() else 0

    // With at least three items the list is repeated so the picker can scroll in a loop
    private fun getMaxItem() = if(itemList.size < 3) itemList.size else 1000

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolderImage =
            LayoutInflater.from(viewGroup.context).inflate(R.layout.picker_item, viewGroup, false).run {
                // Width comes from the RecyclerView's parent, or from the screen width if the
                // parent is not yet measured. currentViewHolder keeps the latest holder, which
                // onItemListChanged resizes.
                val parent = viewGroup.parent as View
                val containerWidth = PickerLayoutHelper.getContainerWidth(parent)
                currentViewHolder = ViewHolderImage(this, this@PickerAdapter.itemList, containerWidth) { item, itemPosition, position ->
                    itemClickListener?.onItemClickListener(itemPosition, position)
                    // Clicking an already selected item turns its animation on only if canAnimate
                    // is true, then rebinds all items.
                    if(item.isSelected){
                        item.isAnimated = item.canAnimate
                        notifyDataSetChanged()
                    }
                }
                currentViewHolder as ViewHolderImage
            }

    override fun onBindViewHolder(viewHolder: ViewHolderImage, position: Int) {
        // Example: with 5 items, position 503 maps to index 3.
        val index = if(itemList.isNotEmpty()) position % itemList.size else 0
        itemList[index].let { item ->
            if(itemList.size == 3){
                item.isSelected = isItemSelected(index, position)
            }
            viewHolder.bind(itemList, item, itemSelectListener)
            // The listener is set again on every bind because holders are reused for different
            // positions.
            viewHolder.ivIcon.setOnClickListener {
                viewHolder.onItemClick?.invoke(itemList[index], index, position)
            }
        }
    }

    private fun onItemListChanged(newItemList: List<PickerItem>){
        // Each item is sized to the container width divided by the list size, so short lists fill
        // the container and do not scroll.
        pickerLayoutManager.isScrollEnabled = newItemList.size >= 3
        currentViewHolder?.updateLayout(newItemList)
        if(newItemList.size >= 3){
            // Start in the middle of the repeated list, aligned on the first item
            val i = getMaxItem() / 2
            pickerLayoutManager.scrollToPosition(i - (i % newItemList.size))
        }
        pickerLayoutManager.requestLayout()
    }

    /**
     * True for positions from first+1 through last-1. Example: first 498 and last 500 select only
     * 499. Before any updateState, the item at index 1 is selected.
     */
    private fun isItemSelected(visibleItemPosition: Int, position: Int): Boolean =
            (firstVisiblePosition+1 <= position && lastVisiblePosition > position)
                    || (firstVisiblePosition == -1 && visibleItemPosition == 1)

    fun getItem(i: Int): PickerItem {
        return itemList[i]
    }

    fun updateState() {
        // Caches the completely visible range from the layout manager, then rebinds so three-item
        // lists recompute their selection.
        lastVisiblePosition = pickerLayoutManager.findLastCompletelyVisibleItemPosition()
        firstVisiblePosition = pickerLayoutManager.findFirstCompletelyVisibleItemPosition()
        notifyDataSetChanged()
    }

    fun stopAnimation(item: PickerItem){
        item.isAnimated = false
        notifyDataSetChanged()
    }

    fun stopAnimation(itemID: Int){
        stopAnimation(getItemById(itemID))
    }

    fun stopAllAnimation(){
        itemList.filter { it.isAnimated }.forEach { it.isAnimated = false }
        notifyDataSetChanged()
    }

    /**
     * first throws NoSuchElementException when no item has the id, so stopAnimation(Int),
     * startItemAnimation and setItemDrawable all throw for an unknown id.
     */
    private fun getItemById(itemID: Int): PickerItem {
        return itemList.first { it.itemId == itemID }
    }

    fun startItemAnimation(itemID: Int, @RawRes lottieRawId: Int){
        val pickerItem = getItemById(itemID)
        // bind plays this Lottie resource while isAnimated is true.
        pickerItem.lottieRawResId = lottieRawId
        pickerItem.isAnimated = true
        notifyDataSetChanged()
    }

    fun setItemDrawable(itemID: Int, @DrawableRes resDrawableId: Int){
        val pickerItem = getItemById(itemID)
        pickerItem.imageResId = resDrawableId
        // Clearing isAnimated makes bind show the static drawable.
        pickerItem.isAnimated = false
        notifyDataSetChanged()
    }

    /**
     * Holds one square item view whose width is the container width divided by the list size. The
     * adapter supplies onItemClick.
     */
    class ViewHolderImage(itemView: View,
                          itemList: List<PickerItem>,
                          val containerWidth: Int,
                          var onItemClick: ((PickerItem, Int, Int)->Unit)? = null) : RecyclerView.ViewHolder(itemView) {

        var ivIcon: LottieAnimationView = itemView.findViewById(R.id.imgItem)
        var tvLabel: TextView = itemView.findViewById(R.id.tvLabel)

        init {
            updateLayout(itemList)
        }

        fun updateLayout(itemList: List<PickerItem>) =  with(itemView) {
            if(itemList.isNotEmpty()){
                // Example: a 1080 px container with 3 items gives 360 × 360. An empty list keeps
                // the inflated width.
                layoutParams.width = containerWidth / itemList.size
            }
            layoutParams.height = layoutParams.width
        }

        fun bind(itemList: List<PickerItem>, pickerItem: PickerItem, itemSelectListener: ItemSelectListener?=null) = with(pickerItem) {
            with(tvLabel) {
                text = label
                setTextColor(ContextCompat.getColor(context, itemTextColor))
            }

            // Three-item lists dim unselected icons to 70% alpha.
            if(itemList.size == 3){
                ivIcon.alpha = if(isSelected) 1f else 0.7f
            }

            // Each bind of a selected item replays the expand animation and calls
            // itemSelectListener, so the listener fires again on every data-set change.
            if(isSelected) {
                ivIcon.clearAnimation()
                ivIcon.startAnimation(PickerLayoutHelper.getExpandAnimation(itemView.context))
                itemSelectListener?.onSelectItemListener(pickerItem)
            }

            if(isAnimated){
                ivIcon.setAnimation(lottieRawResId)
                ivIcon.playAnimation()
            }else{
                ivIcon.setImageResource(imageResId)
            }
        }
    }

}
