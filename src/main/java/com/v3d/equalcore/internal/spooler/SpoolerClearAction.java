/*
 * A Kotlin no-argument function that, when invoked, passes the held SpoolerCore to the static
 * SpoolerCore.clear and returns null.
 */
package com.v3d.equalcore.internal.spooler;

public final class SpoolerClearAction implements kotlin.jvm.functions.Function0
{
    public final SpoolerCore clearAction;
    
    public SpoolerClearAction(final SpoolerCore clearAction) {
        this.clearAction = clearAction;
    }
    
    @Override
    public final Object invoke() {
        SpoolerCore.clear(clearAction);
        return null;
    }
}
