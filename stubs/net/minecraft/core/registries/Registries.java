// Minecraft stand-in.
package net.minecraft.core.registries;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registries {
    public static final ResourceKey<?> BLOCK = key("block"), ITEM = key("item"), CREATIVE_MODE_TAB = key("creative_mode_tab"),
            DIMENSION = key("dimension"), DIMENSION_TYPE = key("dimension_type");

    private static ResourceKey<?> key(String path) {
        return new ResourceKey<>(ResourceLocation.fromNamespaceAndPath("minecraft", "root"), ResourceLocation.fromNamespaceAndPath("minecraft", path));
    }
}
