/*
 * Teleports an entity from the exploration dimension to the overworld, or from any other dimension
 * into the exploration dimension. It lands the entity beside a portal in the same X and Z column
 * on the other side, building one when none is near the surface. Two static tables carry state
 * between calls: IN_PORTAL limits each stay in a portal to one teleport, and EXIT_GRACE counts
 * ticks after the entity is seen outside a portal. tickPortalExitCheck must run once per server
 * tick to clear the first table and count down the second, or an entity is never sent again.
 */
package com.lanlaria.exploration.portal;

import com.lanlaria.exploration.block.ExplorerPortalBlock;
import com.lanlaria.exploration.registry.ModBlocks;
import com.lanlaria.exploration.registry.ModDimensions;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.RelativeMovement;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.status.ChunkStatus;
import net.minecraft.world.level.levelgen.Heightmap;

public class ExplorerTeleporter
{
    // Tracks entities currently standing in a portal to avoid redundant teleports each tick
    private static final Set<UUID> IN_PORTAL = new HashSet<>();

    // After a teleport, wait this many ticks after the entity exits the portal before
    // allowing another teleport.
    private static final int GRACE_TICKS = 10;

    // UUID -> remaining grace ticks after leaving the portal.
    private static final Map<UUID, Integer> EXIT_GRACE = new HashMap<>();

    public static void onEntityTouchPortal(Level level, BlockPos pos, Entity entity)
    {
        if (!(level instanceof ServerLevel serverLevel)) return;

        // Don't tp again until grace expires.
        if (EXIT_GRACE.getOrDefault(entity.getUUID(), 0) > 0) return;

        // Only tp once per portal-stay (entering again next time).
        if (!IN_PORTAL.add(entity.getUUID())) return;

        ServerLevel targetLevel = resolveTargetLevel(serverLevel);
        if (targetLevel == null) return;

        PortalSpot spot = findOrCreatePortal(targetLevel, pos);

        double x = spot.landingPos.getX() + 0.5;
        double y = spot.landingPos.getY();
        double z = spot.landingPos.getZ() + 0.5;

        // An empty set makes the coordinates and rotations absolute, and the current yaw and pitch
        // are passed through unchanged.
        EnumSet<RelativeMovement> none = EnumSet.noneOf(RelativeMovement.class);

        // Stop all movement before teleporting.
        entity.setDeltaMovement(0.0, 0.0, 0.0);

        if (entity instanceof ServerPlayer player)
        {
            player.teleportTo(targetLevel, x, y, z, none, entity.getYRot(), entity.getXRot());
            player.setDeltaMovement(0.0, 0.0, 0.0);
            // hurtMarked makes the server send the player's velocity to the client, so the zeroed
            // motion takes effect there too.
            player.hurtMarked = true;
        }
        else
        {
            entity.teleportTo(targetLevel, x, y, z, none, entity.getYRot(), entity.getXRot());
            entity.setDeltaMovement(0.0, 0.0, 0.0);
        }
    }

    /**
     * Call once per server tick.
     * Removes entities from IN_PORTAL after they step out so returning re-triggers teleport.
     */
    public static void tickPortalExitCheck(MinecraftServer server)
    {
        if (!IN_PORTAL.isEmpty())
        {
            IN_PORTAL.removeIf(uuid ->
            {
                Entity e = findEntity(server, uuid);
                // Entities that cannot be found or were removed are dropped without a grace
                // period.
                if (e == null || e.isRemoved()) return true;

                boolean stillInPortal = isStandingInPortal(e);

                // If the entity just exited, start a grace period to prevent instant re-tp.
                if (!stillInPortal)
                {
                    // A teleported entity lands beside the portal rather than in it, so this
                    // usually starts its grace on the first check after the trip.
                    EXIT_GRACE.put(uuid, GRACE_TICKS);
                }

                return !stillInPortal;
            });
        }

        // Tick down exit grace timers
        if (!EXIT_GRACE.isEmpty())
        {
            // A timer set in this same call is already decremented here: 10 becomes 9 and is
            // removed on the ninth later call, after which a touch can teleport again.
            EXIT_GRACE.replaceAll((uuid, ticks) -> ticks - 1);
            EXIT_GRACE.values().removeIf(ticks -> ticks <= 0);
        }
    }


    private static boolean isStandingInPortal(Entity entity)
    {
        Level level = entity.level();
        BlockPos feet = entity.blockPosition();
        if (level.getBlockState(feet).is(ModBlocks.EXPLORER_PORTAL.get())) return true;

        // Also count head level.
        BlockPos head = feet.above();
        // A portal block at either the feet or the head counts, not only the one that was used.
        return level.getBlockState(head).is(ModBlocks.EXPLORER_PORTAL.get());
    }

    private static Entity findEntity(MinecraftServer server, UUID uuid)
    {
        for (ServerLevel level : server.getAllLevels())
        {
            Entity e = level.getEntity(uuid);
            if (e != null) return e;
        }
        return null;
    }

    private static ServerLevel resolveTargetLevel(ServerLevel current)
    {
        // getLevel returns null when the exploration level is not present, which ends the
        // teleport.
        if (current.dimension().equals(ModDimensions.EXPLORATION_LEVEL_KEY))
        {
            return current.getServer().overworld();
        }
        return current.getServer().getLevel(ModDimensions.EXPLORATION_LEVEL_KEY);
    }

    private record PortalSpot(BlockPos landingPos) {}

    private static PortalSpot findOrCreatePortal(ServerLevel targetLevel, BlockPos sourcePos)
    {
        // Fully loads the chunk at the source X and Z first so the heightmap and block reads see
        // real terrain; coordinates are not scaled between dimensions.
        targetLevel.getChunk(sourcePos.getX() >> 4, sourcePos.getZ() >> 4, ChunkStatus.FULL, true);
        int surfaceY = targetLevel.getHeight(Heightmap.Types.MOTION_BLOCKING, sourcePos.getX(), sourcePos.getZ());
        // A height within 4 blocks of the world bottom, such as an empty column, falls back to sea
        // level.
        if (surfaceY <= targetLevel.getMinBuildHeight() + 4)
        {
            surfaceY = targetLevel.getSeaLevel();
        }

        int searchTop = Math.min(surfaceY + 16, targetLevel.getMaxBuildHeight() - 1);
        int searchBottom = Math.max(surfaceY - 16, targetLevel.getMinBuildHeight());
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos(sourcePos.getX(), searchBottom, sourcePos.getZ());
        // Example: a surface at y=70 searches y=54 to 86 from the bottom up, so the lowest portal
        // block in the column wins.
        for (int y = searchBottom; y <= searchTop; y++)
        {
            cursor.setY(y);
            BlockState state = targetLevel.getBlockState(cursor);
            if (state.is(ModBlocks.EXPLORER_PORTAL.get()))
            {
                return new PortalSpot(landingSpotFor(targetLevel, cursor.immutable(), state));
            }
        }

        return buildNewPortal(targetLevel, sourcePos, surfaceY);
    }

    private static PortalSpot buildNewPortal(ServerLevel targetLevel, BlockPos sourcePos, int surfaceY)
    {
        // The base is the lowest interior block; capping it 10 below the build limit keeps the top
        // frame row, 3 above the base, inside the world.
        BlockPos base = new BlockPos(sourcePos.getX(), Math.min(surfaceY, targetLevel.getMaxBuildHeight() - 10), sourcePos.getZ());
        BlockState frameState = ModBlocks.EXPLORER_FRAME.get().defaultBlockState();
        BlockState portalStateX = ModBlocks.EXPLORER_PORTAL.get().defaultBlockState().setValue(ExplorerPortalBlock.AXIS, ExplorerPortalBlock.Axis.X);

        int width = 2; // inner
        int height = 3; // inner

        for (int dx = -1; dx <= width; dx++)
        {
            for (int dy = -1; dy <= height; dy++)
            {
                BlockPos p = base.offset(dx, dy, 0);
                // Corners count as frame here, so a 4 × 5 ring surrounds a 2 × 3 X-axis portal in
                // the plane at the source Z, replacing whatever was there.
                boolean isFrame = dx == -1 || dx == width || dy == -1 || dy == height;
                targetLevel.setBlock(p, isFrame ? frameState : portalStateX, 3);
            }
        }

        BlockPos landing = base.offset(0, 0, -1);
        ensureSolidFloor(targetLevel, landing);
        return new PortalSpot(landing);
    }

    private static BlockPos landingSpotFor(ServerLevel targetLevel, BlockPos portalBlockPos, BlockState state)
    {
        ExplorerPortalBlock.Axis axis = state.getValue(ExplorerPortalBlock.AXIS);
        // The landing is one block out of the portal's plane at the portal block's height: north
        // of an X-axis portal and west of a Z-axis one.
        BlockPos landing = axis == ExplorerPortalBlock.Axis.X ? portalBlockPos.offset(0, 0, -1) : portalBlockPos.offset(-1, 0, 0);
        ensureSolidFloor(targetLevel, landing);
        return landing;
    }

    private static void ensureSolidFloor(ServerLevel targetLevel, BlockPos landing)
    {
        BlockPos below = landing.below();
        // Only air is replaced, so a landing above water or any other non-air block leaves that
        // block as it is.
        if (targetLevel.getBlockState(below).isAir())
        {
            targetLevel.setBlock(below, ModBlocks.EXPLORER_FRAME.get().defaultBlockState(), 3);
        }
    }
}
