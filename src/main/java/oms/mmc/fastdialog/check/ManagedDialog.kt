/*
 * Abstract base type for the dialogs kept in a Builder's dialogs list.
 */
package oms.mmc.fastdialog.check

abstract class ManagedDialog
