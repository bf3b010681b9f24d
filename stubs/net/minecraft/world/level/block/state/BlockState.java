// Minecraft stand-in.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public class BlockState {
    private final Block block;
    private final Map<EnumProperty<?>, Object> values;

    public BlockState(Block block, Map<EnumProperty<?>, Object> values) {
        this.block = block;
        this.values = values;
    }

    public boolean is(Block block) { return this.block == block; }
    public boolean isAir() { return block.properties.isAir; }
    public boolean blocksMotion() { return block.properties.hasCollision && !isAir(); }

    public void entityInside(Level level, BlockPos pos, Entity entity) { block.entityInside(this, level, pos, entity); }

    @SuppressWarnings("unchecked")
    public <T extends Enum<T> & StringRepresentable> T getValue(EnumProperty<T> property) { return (T) values.get(property); }

    /**
     * Adds a missing property instead of throwing, and returns a new object on each call.
     */
    public <T extends Enum<T> & StringRepresentable> BlockState setValue(EnumProperty<T> property, T value) {
        Map<EnumProperty<?>, Object> changed = new HashMap<>(values);
        changed.put(property, value);
        return new BlockState(block, changed);
    }
}
