/*
 * Mod entry point: NeoForge passes the mod's own event bus to the constructor, which attaches the
 * block and item registers and the ModCreativeTabs listeners to it, and the portal handler to the
 * game bus.
 */
package com.lanlaria.exploration;

import com.lanlaria.exploration.event.PortalActivationHandler;
import com.lanlaria.exploration.registry.ModBlocks;
import com.lanlaria.exploration.registry.ModCreativeTabs;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;

@Mod(ExplorationMod.MODID)
public class ExplorationMod
{
    public static final String MODID = "exploration";

    public ExplorationMod(IEventBus modEventBus)
    {
        ModBlocks.BLOCKS.register(modEventBus);
        ModBlocks.ITEMS.register(modEventBus);

        modEventBus.register(ModCreativeTabs.class);

        NeoForge.EVENT_BUS.register(new PortalActivationHandler());
    }
}
