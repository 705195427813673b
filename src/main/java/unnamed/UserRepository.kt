package unnamed

/**
 * The user's data on the account backend.
 */
class UserRepository(val accountApi: AccountApi)
