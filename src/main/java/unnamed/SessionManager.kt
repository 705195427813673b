package unnamed

/**
 * The signed-in session. Sign-in is not part of this app: the account and person ids of the
 * session are settings in Prefs.
 */
class SessionManager
