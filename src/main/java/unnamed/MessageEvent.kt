/*
 * Carries an optional text for the user; error() just builds one, so errors and other messages
 * share this type.
 */
package unnamed

/**
 * A message for the user, posted on greenrobot's EventBus; the main screen shows it as a banner.
 */
class MessageEvent(val message: String?) {

    companion object {
        @JvmStatic
        fun error(message: String?) = MessageEvent(message)
    }
}
