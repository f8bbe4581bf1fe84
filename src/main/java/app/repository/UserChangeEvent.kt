package app.repository

import app.model.UserProfile

/** What AppDataStore's user subject tells its listeners: the signed-in user, or null after a logout. */
class UserChangeEvent(@JvmField val user: UserProfile?)
