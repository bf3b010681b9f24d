// Minecraft stand-in.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    protected void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {}

    public static class Properties {
        boolean hasCollision = true, isAir;

        public static Properties of() { return new Properties(); }

        public Properties noCollission() {
            hasCollision = false;
            return this;
        }

        public Properties air() {
            isAir = true;
            return this;
        }
    }
}
