/*
 * Subclass of BaseDataAwaitKt typed Unit? to String?, built with two nulls.
 */
package oms.mmc.actresult.launcher

class ResultLauncherNullaryM protected constructor()
    : BaseDataAwaitKt<Unit?, String?>(null, null) {

}
