/*
 * Answers flag and string lookups from a map fixed at construction. The map is either given
 * directly, as tests do, or parsed from the bundled defaults XML. readDefaults walks the parser's
 * events and pairs each key element's text with the following value element's text.
 */
package unnamed

import android.content.Context
import org.xmlpull.v1.XmlPullParser
import com.accenture.myrenault.R

/**
 * Feature flags and settings. There is no remote service: the values are the bundled defaults of
 * res/xml/remote_config_defaults.xml; a key that is not there reads false, or null as a string.
 */
class RemoteConfig(private val flags: Map<String, String>) {

    constructor(context: Context) : this(readDefaults(context))

    /**
     * Only the text true, in any letter case, reads true; "1", "yes" and absent keys read false.
     */
    fun getBoolean(key: String): Boolean = flags[key].toBoolean()

    fun getString(key: String): String? = flags[key]

    companion object {
        private fun readDefaults(context: Context): Map<String, String> {
            val flags = HashMap<String, String>()
            val parser = context.resources.getXml(R.xml.remote_config_defaults)
            // The element currently open. It is cleared at each end tag so that whitespace text
            // between elements is never taken as a key or value.
            var tag: String? = null
            var key: String? = null
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                when (parser.eventType) {
                    XmlPullParser.START_TAG -> tag = parser.name
                    XmlPullParser.END_TAG -> tag = null
                    // Texts are trimmed. A value seen before any key is dropped, and a repeated
                    // key keeps its last value.
                    XmlPullParser.TEXT -> when (tag) {
                        "key" -> key = parser.text.trim()
                        "value" -> key?.let { flags[it] = parser.text.trim() }
                    }
                }
            }
            // Releases the XML resource parser once the whole document has been read.
            parser.close()
            return flags
        }
    }
}
