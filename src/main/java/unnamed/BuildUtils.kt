package unnamed

import android.os.Build
import java.util.Locale

/**
 * Facts about the running build and device.
 */
class BuildUtils {

    /**
     * The locale that dates and numbers are written in (its own setting since Android 7).
     */
    fun formatLocale(): Locale =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Locale.getDefault(Locale.Category.FORMAT) else Locale.getDefault()
}
