/*
 * Forwards profile-edit marks to ApiRepository.reportEvent, with the field name as the event type;
 * instance and markModified lead to this same object.
 */
package com.sj.heartlandx.service.repository

/**
 * The user's own profile edits.
 */
object UserRepository {
    @JvmStatic
    val instance: UserRepository
        get() = this

    /** Reports that the user edited a profile field (nickname, gender, birthday...). */
    @JvmStatic
    fun markEdited(field: String) {
        ApiRepository.reportEvent(field)
    }

    @JvmStatic
    fun markModified(repository: UserRepository, field: String) {
        repository.markEdited(field)
    }
}
