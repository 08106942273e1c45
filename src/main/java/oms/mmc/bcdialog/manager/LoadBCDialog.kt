package oms.mmc.bcdialog.manager

import androidx.fragment.app.FragmentActivity
import dialogconfig.BCDialogConfig
import oms.mmc.bcview.banner.fetchAds

/** Asks the ad service for the ads of the config's page and shows the first in a BCDialog (ShowDialogAction). */
fun FragmentActivity.loadBCDialog(config: BCDialogConfig) =
    fetchAds(config.pageId) { model -> ShowDialogAction(this, config).invoke(model) }
