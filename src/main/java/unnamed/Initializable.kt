/*
 * Single-method contract; each PlugButtonState subclass implements doInit to apply its look to its
 * view.
 */
package unnamed

interface Initializable {
    fun doInit()
}
