package oms.mmc.bcdialog.manager

import app.http.HttpResult
import app.net.callback.JsonCallback
import androidx.fragment.app.FragmentActivity
import dialogconfig.BCDialogConfig
import mmc.http.MMCHttp
import oms.mmc.repository.dto.model.BCModel

/** Asks the ad service for the ads of the config's page and shows the first in a BCDialog (ShowDialogAction). */
fun FragmentActivity.loadBCDialog(config: BCDialogConfig) {
    MMCHttp.get<BCModel>("https://api.service.example/cesuan-ad/ad")
        .params("page_id", config.pageId)
        .execute(object : JsonCallback<BCModel>(BCModel::class.java) {
            override fun onSuccess(response: HttpResult<BCModel>) {
                ShowDialogAction(this@loadBCDialog, config).invoke(response.body())
            }
        })
}
