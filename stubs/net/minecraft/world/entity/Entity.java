// Minecraft stand-in.
package net.minecraft.world.entity;

import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public abstract class Entity {
    public boolean hurtMarked;
    private final UUID uuid = UUID.randomUUID();
    private Level level;
    private double x, y, z;

    protected Entity(Level level) { this.level = level; }

    public UUID getUUID() { return uuid; }
    public Level level() { return level; }
    public float getYRot() { return 0; }
    public float getXRot() { return 0; }
    public boolean isRemoved() { return level.getEntity(uuid) != this; }

    public BlockPos blockPosition() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void setDeltaMovement(double x, double y, double z) {}

    /**
     * Moves this same object to the new level; Minecraft copies a non-player entity there and
     * removes the original.
     */
    public void teleportTo(ServerLevel level, double x, double y, double z, Set<RelativeMovement> relative, float yRot, float xRot) {
        this.level.entities.remove(this);
        level.addFreshEntity(this);
        this.level = level;
        setPos(x, y, z);
    }
}
