/*
 * Defines registry keys for the exploration dimension and its dimension type, both at
 * exploration:exploration. The keys only name entries; lookups with them fail unless matching
 * entries exist.
 */
package com.lanlaria.exploration.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.dimension.DimensionType;

public class ModDimensions {
    public static final ResourceKey<Level> EXPLORATION_LEVEL_KEY =
            ResourceKey.create(
                    Registries.DIMENSION,
                    ResourceLocation.fromNamespaceAndPath("exploration", "exploration")
            );

    /**
     * Sharing the level key's location is allowed because the two keys belong to different
     * registries.
     */
    public static final ResourceKey<DimensionType> EXPLORATION_TYPE_KEY =
            ResourceKey.create(
                    Registries.DIMENSION_TYPE,
                    ResourceLocation.fromNamespaceAndPath("exploration", "exploration")
            );
}
