package oms.mmc.repository.dto.model

/** The empty block put in front of a page whose first ad block is a banner (layout type 3). */
class AdEmptyModel
