/*
 * Zero-argument action that opens one of two screens from the stored context, chosen by kind each
 * time it is invoked. The returned Unit only satisfies the Function0 contract, and the context and
 * kind are fixed at construction.
 */
package com.sj.heartlandx.ui.activity;

import android.content.Context;

import com.velviria.app.core.expansion.ContextHelperKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StartActivityAction implements Function0<Unit> {
    // 0 opens the diary record screen, anything else the meditation list
    public final int kind;
    public final Context context;

    public StartActivityAction(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Unit invoke() {
        switch (kind) {
            case 0:
                {
                    Context ctx = this.context;
                    // The intent comes from createIntent with this same context and the target
                    // class, and the same context then starts it.
                    ctx.startActivity(
                            ContextHelperKt.createIntent(ctx, DiaryRecordActivity.class));
                    return Unit.INSTANCE;
                }
            default:
                {
                    Context ctx = this.context;
                    ctx.startActivity(
                            ContextHelperKt.createIntent(ctx, MeditateListActivity.class));
                    return Unit.INSTANCE;
                }
        }
    }
}
