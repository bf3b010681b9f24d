// Minecraft stand-in.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.status.ChunkStatus;
import net.minecraft.world.level.levelgen.Heightmap;

public abstract class Level {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, ResourceLocation.fromNamespaceAndPath("minecraft", "overworld"));

    private static final BlockState AIR = new Block(Block.Properties.of().air()).defaultBlockState();

    public final boolean isClientSide = false;
    public final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final ResourceKey<Level> dimension;

    protected Level(ResourceKey<Level> dimension) { this.dimension = dimension; }

    public ResourceKey<Level> dimension() { return dimension; }

    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, AIR); }

    /**
     * Ignores flags and always returns true, with no neighbour updates.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        blocks.put(pos.immutable(), state);
        return true;
    }

    /**
     * Loads and returns nothing here, whereas Minecraft returns the chunk.
     */
    public void getChunk(int chunkX, int chunkZ, ChunkStatus status, boolean load) {}

    /**
     * Scans the column for a motion-blocking block; Minecraft reads a heightmap, which for
     * MOTION_BLOCKING also counts fluids.
     */
    public int getHeight(Heightmap.Types type, int x, int z) {
        for (int y = getMaxBuildHeight() - 1; y >= getMinBuildHeight(); y--) {
            if (getBlockState(new BlockPos(x, y, z)).blocksMotion()) return y + 1;
        }
        return getMinBuildHeight();
    }

    public int getMinBuildHeight() { return -64; }
    public int getMaxBuildHeight() { return 320; }
    public int getSeaLevel() { return 63; }

    public void addFreshEntity(Entity entity) { entities.add(entity); }

    public Entity getEntity(UUID uuid) {
        return entities.stream().filter(e -> e.getUUID().equals(uuid)).findFirst().orElse(null);
    }
}
