/*
 * Both hooks here have empty bodies, so calling either one does nothing.
 */
package com.normevel.playertrade;

public class PlayerTradeCommonProxy {
    public void registerRenderInformation() {
    }

    public void init() {
    }
}
