/*
 * Subclass of BaseDataAwaitKt typed String? to QueryRecordResult?, built with two nulls.
 */
package oms.mmc.actresult.launcher

class ResultLauncherNullaryL protected constructor()
    : BaseDataAwaitKt<String?, QueryRecordResult?>(null, null) {

}
