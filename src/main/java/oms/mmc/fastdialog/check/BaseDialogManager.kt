/*
 * Abstract dialog manager type that declares nothing beyond what BaseMultiDialogManager provides.
 */
package oms.mmc.fastdialog.check

abstract class BaseDialogManager : BaseMultiDialogManager()
