package dialogconfig

/** What a BCDialog shows: the ad page (page_id) it asks for. */
class BCDialogConfig(var pageId: String)
