/*
 * JUnit tests that run on the SERVER and MOD_BUS set up by Example and share its single overworld.
 * Each test builds its frames at its own x coordinates (100, 120, 140 and 200), so frames, portals
 * and players left behind by one test do not sit where another test works. Clicks are posted on
 * the NeoForge game bus and tab events on MOD_BUS, and SERVER.tickServer drives the portal trips.
 */
package com.lanlaria.exploration;

import static com.lanlaria.exploration.example.Example.*;
import static org.junit.jupiter.api.Assertions.*;

import com.lanlaria.exploration.block.ExplorerPortalBlock;
import java.util.Collections;
import com.lanlaria.exploration.registry.ModBlocks;
import com.lanlaria.exploration.registry.ModDimensions;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import org.junit.jupiter.api.Test;

class ExplorationModTest
{
    /**
     * Shared by every test; nothing here is cleared between them.
     */
    private static final ServerLevel OVERWORLD = SERVER.overworld();

    /**
     * Adds a new player to the overworld holding a stack of mainHand; the off hand is never set.
     */
    private static ServerPlayer player(Item mainHand)
    {
        ServerPlayer player = new ServerPlayer(OVERWORLD);
        OVERWORLD.addFreshEntity(player);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(mainHand));
        return player;
    }

    /**
     * Uses the item, with a fresh player, on the top face of the block under the given interior
     * cell, which is the bottom frame block; the posted event is returned so callers can read
     * whether it was cancelled and its result.
     */
    private static PlayerInteractEvent.RightClickBlock click(Item item, InteractionHand hand, BlockPos inside)
    {
        return NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player(item), hand, inside.below(), Direction.UP));
    }

    @Test
    void registersBlocksAndListsTheFrameInOneTab()
    {
        // The frame item must be a BlockItem of the registered frame block itself.
        assertSame(ModBlocks.EXPLORER_FRAME.get(), ModBlocks.EXPLORER_FRAME_ITEM.get().getBlock());
        assertNotNull(ModBlocks.EXPLORER_PORTAL.get());
        // A new event is posted each time, so its entries show only what this one post added.
        assertTrue(MOD_BUS.post(new BuildCreativeModeTabContentsEvent(CreativeModeTabs.FUNCTIONAL_BLOCKS)).getParentEntries().get(0).is(ModBlocks.EXPLORER_FRAME_ITEM.get()));
        // Any other tab gets nothing from the mod.
        assertTrue(MOD_BUS.post(new BuildCreativeModeTabContentsEvent(CreativeModeTabs.BUILDING_BLOCKS)).getParentEntries().isEmpty());
    }

    @Test
    void flintAndSteelFillsFramesAlongEitherAxis()
    {
        BlockPos alongX = new BlockPos(100, 70, 100);
        buildFrame(OVERWORLD, alongX, Direction.EAST, 4, 5, true);
        // Clicks below the third of four bottom cells, which shows the click need not be at the
        // frame's corner.
        var event = click(Items.FLINT_AND_STEEL, InteractionHand.MAIN_HAND, alongX.offset(2, 0, 0));
        assertTrue(event.isCanceled());
        assertEquals(InteractionResult.SUCCESS, event.getCancellationResult());
        // 4 by 5 interior gives 20 cells, all with axis X.
        assertEquals(Collections.nCopies(20, ExplorerPortalBlock.Axis.X), portalAxes(OVERWORLD, alongX, Direction.EAST, 4, 5));

        BlockPos alongZ = new BlockPos(120, 70, 100);
        // A frame without corners along the z axis still lights, filling 2 by 3 = 6 cells with
        // axis Z.
        buildFrame(OVERWORLD, alongZ, Direction.SOUTH, 2, 3, false);
        assertTrue(click(Items.FLINT_AND_STEEL, InteractionHand.MAIN_HAND, alongZ).isCanceled());
        assertEquals(Collections.nCopies(6, ExplorerPortalBlock.Axis.Z), portalAxes(OVERWORLD, alongZ, Direction.SOUTH, 2, 3));
    }

    @Test
    void incompleteFrameOtherItemOrOffHandLightNothing()
    {
        BlockPos inner = new BlockPos(140, 70, 100);
        buildFrame(OVERWORLD, inner, Direction.EAST, 2, 3, false);
        // Column 2 equals the width, so this is the right-hand post, one row above the bottom.
        BlockPos post = inner.offset(2, 1, 0);
        var frame = OVERWORLD.getBlockState(post);
        // Replaces that frame block with the unlit interior's state (air), which leaves a gap in
        // the frame.
        OVERWORLD.setBlock(post, OVERWORLD.getBlockState(inner), 3);
        assertFalse(click(Items.FLINT_AND_STEEL, InteractionHand.MAIN_HAND, inner).isCanceled());
        // Restores the frame so the two clicks below test only the item and the hand.
        OVERWORLD.setBlock(post, frame, 3);

        assertFalse(click(ModBlocks.EXPLORER_FRAME_ITEM.get(), InteractionHand.MAIN_HAND, inner).isCanceled());
        assertFalse(click(Items.FLINT_AND_STEEL, InteractionHand.OFF_HAND, inner).isCanceled());
        // None of the three clicks placed a portal.
        assertTrue(OVERWORLD.getBlockState(inner).isAir());
    }

    @Test
    void playerAndEntityTravelToABuiltPortalAndAfterTheGraceBackToTheOneTheyCameThrough()
    {
        BlockPos inner = new BlockPos(200, 65, 100);
        buildFrame(OVERWORLD, inner, Direction.EAST, 2, 3, true);
        assertTrue(click(Items.FLINT_AND_STEEL, InteractionHand.MAIN_HAND, inner).isCanceled());
        // Entity is abstract, so an empty anonymous subclass serves as a plain entity.
        Entity entity = new Entity(OVERWORLD) {};
        OVERWORLD.addFreshEntity(entity);
        // Feet at (200, 66, 100), the second cell of the first column, while the player stands in
        // the bottom cell below it.
        entity.setPos(200.5, 66, 100.5);
        ServerPlayer player = player(Items.FLINT_AND_STEEL);
        player.setPos(200.5, 65, 100.5);
        // A single tick sends both the player and the entity across.
        SERVER.tickServer();
        Level exploration = player.level();
        assertEquals(ModDimensions.EXPLORATION_LEVEL_KEY, exploration.dimension());
        assertSame(exploration, entity.level());

        BlockPos far = new BlockPos(200, 63, 100);
        // The player lands one block north of the far portal's bottom-left cell, beside the portal
        // rather than in it.
        assertEquals(far.offset(0, 0, -1), player.blockPosition());
        // There is a frame block under the landing cell.
        assertTrue(exploration.getBlockState(far.offset(0, -1, -1)).is(ModBlocks.EXPLORER_FRAME.get()));
        assertEquals(Collections.nCopies(6, ExplorerPortalBlock.Axis.X), portalAxes(exploration, far, Direction.EAST, 2, 3));
        // Column 2 and row 3 is the top-right corner of a 2 by 3 frame, so the built portal has
        // its corners.
        assertTrue(exploration.getBlockState(far.offset(2, 3, 0)).is(ModBlocks.EXPLORER_FRAME.get()));

        // Stepping out on arrival starts 10 ticks of grace, counting the arrival tick.
        player.setPos(200.5, 63, 100.5);
        // Nine ticks standing in the far portal, which together with the arrival tick make up the
        // grace, and the player must stay put throughout.
        for (int tick = 1; tick < 10; tick++)
        {
            SERVER.tickServer();
            assertSame(exploration, player.level());
        }
        // The eleventh tick since arrival is the first one that sends the player back.
        SERVER.tickServer();
        assertSame(OVERWORLD, player.level());
        // The return also lands one block north of the bottom-left cell, here of the portal the
        // player first entered.
        assertEquals(inner.offset(0, 0, -1), player.blockPosition());
    }
}
