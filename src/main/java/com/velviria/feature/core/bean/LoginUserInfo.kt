/*
 * Holds a logged-in user's token and profile; every field is nullable.
 */
package com.velviria.feature.core.bean

data class LoginUserInfo(
    val accessToken: String?,
    val userId: String?,
    val userCenterId: String?,
    val nickname: String?,
    val avatar: String?,
    val gender: Int?,
)
