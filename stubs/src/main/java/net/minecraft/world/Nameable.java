// Stand-in for the game's interface (stubs/): something with a display name.
package net.minecraft.world;

import net.minecraft.network.chat.Component;

public interface Nameable {
    Component getName();

    default Component getDisplayName() {
        return getName();
    }
}
