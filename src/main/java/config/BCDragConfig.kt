package config

/** What a BCDragView shows: the ad page (page_id) it asks for. */
class BCDragConfig(var pageId: String)
