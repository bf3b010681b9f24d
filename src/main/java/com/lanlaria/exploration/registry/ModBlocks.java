/*
 * Declares the deferred block and item registers for the "exploration" namespace, with entries for
 * the frame block, the portal block and the frame's block item. Each holder resolves to a real
 * object only after the registers run during game registration.
 */
package com.lanlaria.exploration.registry;

import com.lanlaria.exploration.block.ExplorerFrameBlock;
import com.lanlaria.exploration.block.ExplorerPortalBlock;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlocks {
    public static final DeferredRegister.Blocks BLOCKS =
            DeferredRegister.createBlocks("exploration");

    public static final DeferredRegister.Items ITEMS =
            DeferredRegister.createItems("exploration");

    public static final DeferredBlock<ExplorerFrameBlock> EXPLORER_FRAME =
            BLOCKS.register("explorer_frame_block", ExplorerFrameBlock::new);

    public static final DeferredBlock<ExplorerPortalBlock> EXPLORER_PORTAL =
            BLOCKS.register("explorer_portal", ExplorerPortalBlock::new);

    /**
     * The supplier runs during item registration, after blocks are registered, so
     * EXPLORER_FRAME.get() can resolve there. Only the frame gets an item.
     */
    public static final DeferredItem<BlockItem> EXPLORER_FRAME_ITEM =
            ITEMS.register("explorer_frame_block",
                    () -> new BlockItem(EXPLORER_FRAME.get(), new Item.Properties()));
}
