/*
 * Holds the same thirteen values as ButtonContent and, when invoked as a Function2, replays the
 * same StatusViewsKt.showStateContent call with them. The first argument is cast to the composer
 * type and the second is ignored; the changed value comes from flags with its lowest bit set.
 * Nothing is mutated, so repeated invocations make identical calls.
 */
package app.ui.status;

import kotlin.Unit;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import app.data.PullState;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class IconButtonContent implements Function2 {

    public final androidx.compose.ui.h_2 modifier;
    public final PullState model;
    public final Function0 onClick;
    public final boolean enabled;//:Z
    public final String title;
    public final String description;
    public final Function3 leadingIcon;
    /**
     * trailingIcon, content and colors share type Function4, so swapping them still compiles.
     */
    public final Function4 trailingIcon;
    public final Function4 content;
    public final Function4 colors;
    /**
     * Passed straight through as the eleventh argument; invoke never calls it itself.
     */
    public final ComposableLambdaImpl contentLambda;
    public final int flags;//:I
    public final int bits;//:I

    public IconButtonContent(androidx.compose.ui.h_2 modifier, PullState model, Function0 onClick, boolean enabled, String title, String description, Function3 leadingIcon, Function4 trailingIcon, Function4 content, Function4 colors, ComposableLambdaImpl contentLambda, int flags, int bits) {
        this.modifier = modifier;
        this.model = model;
        this.onClick = onClick;
        this.enabled = enabled;
        this.title = title;
        this.description = description;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.content = content;
        this.colors = colors;
        this.contentLambda = contentLambda;
        this.flags = flags;
        this.bits = bits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.i_2 composer = (androidx.compose.runtime.i_2) composerArg;
        // OR-ing 1 sets bit 0 whatever flags holds, e.g. 0 becomes 1 and 3 stays 3, before g_2.i
        // transforms it.
        int changed = androidx.compose.runtime.g_2.i(this.flags | 1);
        // Argument order matches the constructor, with composer and changed placed between
        // contentLambda and bits.
        StatusViewsKt.showStateContent(modifier, model, this.onClick, enabled, this.title, this.description, this.leadingIcon, trailingIcon, this.content, this.colors, this.contentLambda, composer, changed, this.bits);
        return Unit.INSTANCE;
    }
}
