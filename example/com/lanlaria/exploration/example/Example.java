/*
 * Starts the mod on its own event bus and a new server, then offers helpers that build a portal
 * frame and read back the portal axes inside it. MOD_BUS and SERVER are static, so boot runs when
 * the class initializes: it constructs ExplorationMod, posts the block and item RegisterEvents,
 * and only then creates the server. main drives one player through the tab listing, lighting a
 * frame, and a round trip through the portal; ExplorationModTest reuses the same bus and server.
 */
package com.lanlaria.exploration.example;

import java.util.List;
import java.util.stream.IntStream;

import com.lanlaria.exploration.ExplorationMod;
import com.lanlaria.exploration.block.ExplorerPortalBlock;
import com.lanlaria.exploration.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/** Boots the mod as the host would, once per JVM (tests share it), and plays its jobs through. */
public class Example
{
    /**
     * Must stay above SERVER: static fields initialize in order, and boot posts to this bus.
     */
    public static final IEventBus MOD_BUS = BusBuilder.builder().build();
    public static final MinecraftServer SERVER = boot();

    private static MinecraftServer boot()
    {
        new ExplorationMod(MOD_BUS);
        // Posted after the mod is constructed, blocks before items, so anything the constructor
        // subscribed to MOD_BUS receives them.
        MOD_BUS.post(new RegisterEvent(Registries.BLOCK));
        MOD_BUS.post(new RegisterEvent(Registries.ITEM));
        return new MinecraftServer();
    }

    /**
     * Places frame blocks on the ring of cells one step outside a width by height interior whose
     * bottom-left cell is inner; width runs along widthDir and height runs upward, and the
     * interior is left as it was. For width 2 and height 3 the loops cover a 4 by 5 grid, which
     * gives 14 ring cells with corners or 10 without.
     */
    public static void buildFrame(Level level, BlockPos inner, Direction widthDir, int width, int height, boolean corners)
    {
        for (int w = -1; w <= width; w++)
        {
            for (int h = -1; h <= height; h++)
            {
                boolean onWEdge = w == -1 || w == width;
                boolean onHEdge = h == -1 || h == height;
                // A corner lies on both edges and is placed only when corners is true; any other
                // edge cell is always placed.
                if (onWEdge && onHEdge ? corners : onWEdge || onHEdge)
                {
                    level.setBlock(inner.relative(widthDir, w).above(h), ModBlocks.EXPLORER_FRAME.get().defaultBlockState(), 3);
                }
            }
        }
    }

    /** The axis of each portal block in a frame's interior, column by column from its bottom-left cell. */
    public static List<ExplorerPortalBlock.Axis> portalAxes(Level level, BlockPos inner, Direction widthDir, int width, int height)
    {
        // Index i maps to column i / height and row i % height, so with height 3, i = 4 reads
        // column 1, row 1.
        return IntStream.range(0, width * height)
                .mapToObj(i -> level.getBlockState(inner.relative(widthDir, i / height).above(i % height)).getValue(ExplorerPortalBlock.AXIS))
                .toList();
    }

    public static void main(String[] args)
    {
        var tab = MOD_BUS.post(new BuildCreativeModeTabContentsEvent(CreativeModeTabs.FUNCTIONAL_BLOCKS));
        System.out.println("Functional blocks tab lists the frame: " + tab.getParentEntries().get(0).is(ModBlocks.EXPLORER_FRAME_ITEM.get()));

        var overworld = SERVER.overworld();
        BlockPos inner = new BlockPos(0, 65, 0);
        buildFrame(overworld, inner, Direction.EAST, 2, 3, true);
        ServerPlayer player = new ServerPlayer(overworld);
        overworld.addFreshEntity(player);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.FLINT_AND_STEEL));
        // Uses the item on the top face of the frame block under the bottom-left interior cell.
        var click = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, inner.below(), Direction.UP));
        System.out.println("Lit: " + click.isCanceled() + " " + click.getCancellationResult() + ", portal axes " + portalAxes(overworld, inner, Direction.EAST, 2, 3));

        // For each trip this holds the cell the player steps into, and then the portal expected
        // beside the player afterwards: the interior, the arrival portal at y 63 in the other
        // dimension, and the interior again.
        BlockPos[] portals = {inner, new BlockPos(0, 63, 0), inner};
        for (int trip = 0; trip < 2; trip++)
        {
            player.setPos(0.5, portals[trip].getY(), 0.5);
            // Ten ticks cover the arrival grace that ExplorationModTest measures, so that grace
            // has passed before the second trip starts.
            for (int tick = 0; tick < 10; tick++) SERVER.tickServer();
            System.out.println("Walked in; now in " + player.level().dimension().location() + " at " + player.blockPosition()
                    + " beside the portal " + portalAxes(player.level(), portals[trip + 1], Direction.EAST, 2, 3));
        }
    }
}
