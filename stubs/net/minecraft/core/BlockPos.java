// Minecraft stand-in.
package net.minecraft.core;

import java.util.Objects;

public class BlockPos {
    protected int x, y, z;

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int getX() { return x; }
    public int getY() { return y; }
    public int getZ() { return z; }

    public BlockPos offset(int dx, int dy, int dz) { return new BlockPos(x + dx, y + dy, z + dz); }
    public BlockPos relative(Direction direction, int distance) { return offset(direction.x * distance, direction.y * distance, direction.z * distance); }
    public BlockPos relative(Direction direction) { return relative(direction, 1); }
    public BlockPos above(int distance) { return offset(0, distance, 0); }
    public BlockPos above() { return above(1); }
    public BlockPos below() { return above(-1); }
    public BlockPos immutable() { return new BlockPos(x, y, z); }

    @Override
    public boolean equals(Object o) { return o instanceof BlockPos p && p.x == x && p.y == y && p.z == z; }

    @Override
    public int hashCode() { return Objects.hash(x, y, z); }

    @Override
    public String toString() { return "(" + x + ", " + y + ", " + z + ")"; }

    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos(int x, int y, int z) { super(x, y, z); }

        public void setY(int y) { this.y = y; }
    }
}
