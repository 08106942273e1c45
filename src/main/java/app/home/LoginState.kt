/*
 * Holds three Compose state values; userName is seeded by ServiceLoginManage.randomNickname() once
 * per instance.
 */
package app.home

import androidx.compose.runtime.mutableStateOf
import com.sj.heartlandx.service.manage.ServiceLoginManage

internal class LoginState {

    val userName = mutableStateOf(ServiceLoginManage.randomNickname())

    val gender = mutableStateOf("male")

    val nickname = mutableStateOf("")

}
