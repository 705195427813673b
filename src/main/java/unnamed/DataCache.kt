/*
 * @Volatile lets a read on any thread see the latest write.
 */
package unnamed

/**
 * The last loaded value of one kind, shared by the screens; null until loaded.
 */
open class DataCache<T> {
    @Volatile
    var data: T? = null
}
