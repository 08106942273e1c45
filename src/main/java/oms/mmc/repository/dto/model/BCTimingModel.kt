package oms.mmc.repository.dto.model

import java.io.Serializable

/** The ads of one timing (BCModel.data): the entries, and whether a click on them is intercepted. */
data class BCTimingModel(var list: List<BCData>? = null, var isClickIntercept: Boolean = false) : Serializable
