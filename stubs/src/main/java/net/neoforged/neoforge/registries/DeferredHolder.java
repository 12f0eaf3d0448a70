// Stand-in for the loader's class (stubs/): a registry entry that is bound when its registry is filled.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
    private final ResourceKey<? extends Registry<R>> registryKey;
    private final ResourceLocation id;
    private T value;

    protected DeferredHolder(ResourceKey<? extends Registry<R>> registryKey, ResourceLocation id) {
        this.registryKey = registryKey;
        this.id = id;
    }

    public static <R, T extends R> DeferredHolder<R, T> create(ResourceKey<? extends Registry<R>> registryKey, ResourceLocation id) {
        return new DeferredHolder<>(registryKey, id);
    }

    public ResourceLocation getId() {
        return id;
    }

    /**
     * Set only by this stub's DeferredRegister; NeoForge's holder instead looks its value up in
     * the registry by id.
     */
    void bind(T value) {
        this.value = value;
    }

    @Override
    public T get() {
        if (value == null)
            throw new NullPointerException("Trying to access unbound value: " + registryKey + " / " + id);
        return value;
    }
}
