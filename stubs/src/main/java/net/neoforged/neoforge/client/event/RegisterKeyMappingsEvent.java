// Stand-in for the loader's event (stubs/): posted on each mod bus to register key mappings.
package net.neoforged.neoforge.client.event;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.KeyMapping;
import net.neoforged.bus.api.Event;

public class RegisterKeyMappingsEvent extends Event {
    /** The registered key mappings by name, as the game's options keep them. */
    public static final Map<String, KeyMapping> REGISTERED = new ConcurrentHashMap<>();

    public void register(KeyMapping key) {
        REGISTERED.put(key.getName(), key);
    }
}
