package com.lanlaria.exploration.registry;

import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;

/**
 * Lists the frame block's item in the vanilla functional blocks tab.
 */
public class ModCreativeTabs {
    @SubscribeEvent
    public static void buildContents(BuildCreativeModeTabContentsEvent event) {
        // Only the functional blocks tab gets the frame item; every other tab is left untouched.
        if (event.getTabKey() == CreativeModeTabs.FUNCTIONAL_BLOCKS) {
            event.accept(ModBlocks.EXPLORER_FRAME_ITEM);
        }
    }
}
