/*
 * A single no-argument hook; the power service creates one that rebuilds its screen filter.
 */
package com.norlario.optimizer.listeners;

public interface Bw_Callback {
    void callback();
}
