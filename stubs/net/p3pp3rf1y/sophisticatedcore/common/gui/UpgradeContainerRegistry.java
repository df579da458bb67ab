// Stand-in for Sophisticated Core: the container type of each upgrade item id.
package net.p3pp3rf1y.sophisticatedcore.common.gui;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

public class UpgradeContainerRegistry {
    public static final Map<ResourceLocation, UpgradeContainerType<?, ?>> REGISTRY = new LinkedHashMap<>();

    public static void register(ResourceLocation upgradeName, UpgradeContainerType<?, ?> containerType) {
        REGISTRY.put(upgradeName, containerType);
    }

    public static Optional<UpgradeContainerType<?, ?>> getContainerType(ResourceLocation upgradeName) {
        return Optional.ofNullable(REGISTRY.get(upgradeName));
    }
}
