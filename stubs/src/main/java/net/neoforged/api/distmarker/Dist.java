// Stand-in for the loader's enum (stubs/): which side the program runs on.
package net.neoforged.api.distmarker;

public enum Dist {
    CLIENT,
    DEDICATED_SERVER
}
