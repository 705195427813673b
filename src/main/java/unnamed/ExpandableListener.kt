/*
 * Declares a getter for the expanded position and a click callback.
 */
package unnamed

interface ExpandableListener {
    fun getExpandedPosition(): Int

    fun onItemClick(position: Int)
}
