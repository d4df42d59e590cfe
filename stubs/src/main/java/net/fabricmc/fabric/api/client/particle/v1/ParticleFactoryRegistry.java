// Stand-in for Fabric API's ParticleFactoryRegistry: the factory of each particle type, still waiting for
// the sprite provider that the client makes from the type's particle definition.
package net.fabricmc.fabric.api.client.particle.v1;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_4002;
import net.minecraft.class_707;

public final class ParticleFactoryRegistry {
    private static final ParticleFactoryRegistry INSTANCE = new ParticleFactoryRegistry();
    public final Map<class_2396<?>, PendingParticleFactory<?>> pending = new LinkedHashMap<>();

    public static ParticleFactoryRegistry getInstance() {
        return INSTANCE;
    }

    public <T extends class_2394> void register(class_2396<T> type, PendingParticleFactory<T> constructor) {
        pending.put(type, constructor);
    }

    @FunctionalInterface
    public interface PendingParticleFactory<T extends class_2394> {
        class_707<T> create(class_4002 provider);
    }
}
