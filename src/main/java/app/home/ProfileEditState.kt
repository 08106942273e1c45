package app.home

import androidx.compose.runtime.mutableStateOf

/** 编辑资料页状态 */
class ProfileEditState {

    /** 是否为VIP用户 */
    val isVip = mutableStateOf(false)

    /** 昵称 */
    val nickname = mutableStateOf("")

    /** 性别 */
    val gender = mutableStateOf("male")

    /** 生日 */
    val birthday = mutableStateOf("")

    /** 是否公开生日 */
    val isPublic = mutableStateOf(false)

    /** 头像 */
    val avatarUrl = mutableStateOf<String?>(null)

    /** 城市 */
    val city = mutableStateOf("")

    /** 职业 */
    val job = mutableStateOf<com.sj.heartlandx.bean.RelationData?>(null)

    /** 个人简介 */
    val bio = mutableStateOf("")

    /** 手机号 */
    val phone = mutableStateOf("")

    /** 邮箱 */
    val email = mutableStateOf("")

    /** 当前是否为VIP用户 */
    fun isVipUser(): Boolean = isVip.value
}
