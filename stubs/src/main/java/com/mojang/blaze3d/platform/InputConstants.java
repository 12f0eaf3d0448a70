// Stand-in for the game's class (stubs/): a keyboard key by its code.
package com.mojang.blaze3d.platform;

public class InputConstants {
    public static InputConstants.Key getKey(int keyCode, int scanCode) {
        return new InputConstants.Key(keyCode);
    }

    public record Key(int value) {
    }
}
