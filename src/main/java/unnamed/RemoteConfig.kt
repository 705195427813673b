package unnamed

import android.content.Context
import org.xmlpull.v1.XmlPullParser
import com.accenture.myrenault.R

/**
 * Feature flags. There is no remote service: the values are the bundled defaults of
 * res/xml/remote_config_defaults.xml; a key that is not there reads false.
 */
class RemoteConfig(private val flags: Map<String, Boolean>) {

    constructor(context: Context) : this(readDefaults(context))

    fun getBoolean(key: String): Boolean = flags[key] ?: false

    companion object {
        private fun readDefaults(context: Context): Map<String, Boolean> {
            val flags = HashMap<String, Boolean>()
            val parser = context.resources.getXml(R.xml.remote_config_defaults)
            var tag: String? = null
            var key: String? = null
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                when (parser.eventType) {
                    XmlPullParser.START_TAG -> tag = parser.name
                    XmlPullParser.END_TAG -> tag = null
                    XmlPullParser.TEXT -> when (tag) {
                        "key" -> key = parser.text.trim()
                        "value" -> key?.let { flags[it] = parser.text.trim().toBoolean() }
                    }
                }
            }
            parser.close()
            return flags
        }
    }
}
