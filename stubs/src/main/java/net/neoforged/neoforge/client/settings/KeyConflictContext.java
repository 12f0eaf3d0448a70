// Stand-in for the loader's enum (stubs/): when a key binding applies.
package net.neoforged.neoforge.client.settings;

public enum KeyConflictContext {
    IN_GAME
}
