// Stand-in for the game's class (stubs/): a translation key; with no language loaded it reads as its fallback, else its key.
package net.minecraft.network.chat.contents;

import net.minecraft.network.chat.ComponentContents;

public class TranslatableContents implements ComponentContents {
    private final String key;
    private final String fallback;

    public TranslatableContents(String key, String fallback, Object[] args) {
        this.key = key;
        this.fallback = fallback;
    }

    @Override
    public String getString() {
        return fallback != null ? fallback : key;
    }
}
