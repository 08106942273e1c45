/*
 * Response wrapper: optional BCTimingModel payload plus message and status code.
 */
package oms.mmc.repository.dto.model

import java.io.Serializable

data class BCModel(var data: BCTimingModel?, var msg: String, var code: Int) : Serializable
