/*
 * The host implements onAddButtonClicked to act on the tab's add button.
 */
package unnamed

/**
 * The host of the car-status tab.
 */
interface CarStatusListener {
    fun onAddButtonClicked()
}
