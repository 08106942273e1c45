package state

import com.velviria.talvavan.login.http.TalvavanUserInFo

/**
 * The Mine tab header's state: the signed-in user's profile (null when there is none) and the
 * flag the header shows beside it.
 */
data class LoginState(val userInfo: TalvavanUserInFo?, val isLogin: Boolean) {
    /** The name the dialog callbacks read the flag by. */
    val serviceStatus: Boolean
        get() = isLogin
}
