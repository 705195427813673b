/*
 * Reads the network state anew on each call; with no active network activeNetworkInfo is null and
 * the result is false.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager

object ConnectivityUtils {

    /**
     * Whether the device has a connected network now.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isConnectivityActive(context: Context): Boolean =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true
}
