/*
 * Subclass of BaseDataAwaitKt typed Unit? to Boolean?, built with two nulls.
 */
package oms.mmc.actresult.launcher

class ResultLauncherNullaryK protected constructor()
    : BaseDataAwaitKt<Unit?, Boolean?>(null, null) {

}
