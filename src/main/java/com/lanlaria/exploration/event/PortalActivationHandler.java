/*
 * Lights a portal when a player uses flint and steel on the air inside a frame of explorer frame
 * blocks, and passes each server tick on to the teleporter's exit check. The air block beside the
 * clicked face is taken as a point inside the opening. From there tryAxis measures the run of air
 * sideways and then downward, first in the east-west plane and then in the north-south one. It
 * then checks the border for frame blocks and fills the measured rectangle with portal blocks of
 * that axis.
 */
package com.lanlaria.exploration.event;

import com.lanlaria.exploration.block.ExplorerFrameBlock;
import com.lanlaria.exploration.block.ExplorerPortalBlock;
import com.lanlaria.exploration.portal.ExplorerTeleporter;
import com.lanlaria.exploration.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class PortalActivationHandler
{
    private static final int MIN_WIDTH = 2; // inner width
    /**
     * These maximums also cap each walking loop in tryAxis, so a walk through open air stops after
     * 21 blocks.
     */
    private static final int MAX_WIDTH = 21; // max inner width
    private static final int MIN_HEIGHT = 3; // inner height
    private static final int MAX_HEIGHT = 21; // max inner height

    @SubscribeEvent
    public void onRightClickBlock(PlayerInteractEvent.RightClickBlock event)
    {
        Player player = event.getEntity();
        Level level = event.getLevel();
        // This return is what makes the ServerLevel cast below valid.
        if (level.isClientSide) return;
        // The event fires once per hand, so filtering to the main hand keeps one click from trying
        // activation twice.
        if (event.getHand() != InteractionHand.MAIN_HAND) return;

        if (!player.getItemInHand(InteractionHand.MAIN_HAND).is(Items.FLINT_AND_STEEL))
        {
            return;
        }

        BlockPos clicked = event.getPos();
        BlockPos insidePos = clicked.relative(event.getFace());

        // must target air inside frame
        if (!level.getBlockState(insidePos).isAir()) return;

        boolean activated = tryActivatePortal((ServerLevel) level, insidePos);
        if (activated)
        {
            // Cancelling stops the item's normal use, so no fire is placed when the portal lights;
            // when no frame is found the click proceeds as usual.
            event.setCanceled(true);
            event.setCancellationResult(InteractionResult.SUCCESS);
        }
    }

    @SubscribeEvent
    public void onServerTick(ServerTickEvent.Post event)
    {
        // The teleporter's grace countdown counts these calls, so it relies on exactly one call
        // per tick.
        ExplorerTeleporter.tickPortalExitCheck(event.getServer());
    }

    private boolean tryActivatePortal(ServerLevel level, BlockPos insidePos)
    {
        // Try both axes that a lit frame can represent
        return tryAxis(level, insidePos, Direction.Axis.X) || tryAxis(level, insidePos, Direction.Axis.Z);
    }

    private boolean tryAxis(ServerLevel level, BlockPos insidePos, Direction.Axis axis)
    {
        Direction widthDir = axis == Direction.Axis.X ? Direction.EAST : Direction.NORTH;
        // find left-most interior
        BlockPos left = insidePos;
        int guard = 0;
        // Only the clicked row is walked; e.g. with frame blocks at x=9 and x=12 and air at x=10
        // and 11, left ends at x=10 and the next loop counts a width of 2.
        while (isAirColumnCandidate(level, left.relative(widthDir.getOpposite())) && guard < MAX_WIDTH)
        {
            left = left.relative(widthDir.getOpposite());
            guard++;
        }
        // find width by walking while still air
        int width = 0;
        BlockPos cursor = left;
        while (isAirColumnCandidate(level, cursor) && width < MAX_WIDTH)
        {
            cursor = cursor.relative(widthDir);
            width++;
        }
        // Width is capped at MAX_WIDTH by the loop, so only a too-narrow opening fails here.
        if (width < MIN_WIDTH || width > MAX_WIDTH) return false;

        // find bottom-most interior
        BlockPos bottom = left;
        guard = 0;
        // Height comes from the left column alone, starting at left rather than at the clicked
        // block; the other columns are not measured.
        while (level.getBlockState(bottom.below()).isAir() && guard < MAX_HEIGHT)
        {
            bottom = bottom.below();
            guard++;
        }
        // find height by walking up while still air
        int height = 0;
        cursor = bottom;
        while (level.getBlockState(cursor).isAir() && height < MAX_HEIGHT)
        {
            cursor = cursor.above();
            height++;
        }
        // A run of air longer than MAX_HEIGHT stops at MAX_HEIGHT and passes here, but then no
        // frame sits at the top edge and the frame check fails.
        if (height < MIN_HEIGHT || height > MAX_HEIGHT) return false;

        // verify frame
        if (!isFrameComplete(level, bottom, width, height, widthDir)) return false;

        // fill interior with portal blocks of desired axis
        BlockState portalState = ModBlocks.EXPLORER_PORTAL.get().defaultBlockState()
                .setValue(ExplorerPortalBlock.AXIS, axis == Direction.Axis.X ? ExplorerPortalBlock.Axis.X : ExplorerPortalBlock.Axis.Z);
        for (int w = 0; w < width; w++)
        {
            for (int h = 0; h < height; h++)
            {
                BlockPos p = bottom.relative(widthDir, w).above(h);
                // Flag 3 updates neighbours and sends the change to clients; every one of the
                // width × height positions is overwritten, whatever it held.
                level.setBlock(p, portalState, 3);
            }
        }

        return true;
    }

    private boolean isAirColumnCandidate(ServerLevel level, BlockPos pos)
    {
        return level.getBlockState(pos).isAir();
    }

    private boolean isFrameComplete(ServerLevel level, BlockPos bottomLeft, int width, int height, Direction widthDir)
    {
        ExplorerFrameBlock frameBlock = ModBlocks.EXPLORER_FRAME.get();
        // Ensure perimeter is frame
        for (int w = -1; w <= width; w++)
        {
            for (int h = -1; h <= height; h++)
            {
                boolean onWEdge = w == -1 || w == width;
                boolean onHEdge = h == -1 || h == height;
                // True for edge cells that are not corners, so corners are never read; a 2 × 3
                // opening needs 10 frame blocks, 3 on each side and 2 each on top and bottom.
                if ((onWEdge || onHEdge) && !(onWEdge && onHEdge))
                {
                    BlockPos p = bottomLeft.relative(widthDir, w).above(h);
                    if (!level.getBlockState(p).is(frameBlock)) return false;
                }
            }
        }
        return true;
    }
}
