/*
 * Collects chains over a common source type T for subclasses, and addChain silently drops null
 * chains.
 */
package com.v3d.equalcore.internal.reflect.chain;

import java.util.ArrayList;
import java.util.List;

public abstract class IndicatorChainGroup<P extends IndicatorChain<T, ?, ?>, T> {

    private final List<P> chains = new ArrayList<>();

    protected void addChain(P chain) {
        if (chain != null) {
            chains.add(chain);
        }
    }



}
