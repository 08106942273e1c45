package uistate

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * What the newbie fill page edits: nickname, birth date as shown ("yyyy-MM-dd HH:mm") and gender
 * ("male" / "female", empty before a choice). The page writes the states in place.
 */
data class NewbieFillUiState(
    val nickName: MutableState<String> = mutableStateOf(""),
    val birthDate: MutableState<String> = mutableStateOf(""),
    val selectedGender: MutableState<String> = mutableStateOf(""),
)
