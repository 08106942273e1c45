package oms.mmc.repository.dto.model

import java.io.Serializable

/** The ad blocks of one page as the server sends them. */
class AdDataModel(var data: List<AdBlockModel> = emptyList()) : Serializable
