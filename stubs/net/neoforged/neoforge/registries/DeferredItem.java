// NeoForge stand-in.
package net.neoforged.neoforge.registries;

import net.minecraft.world.item.Item;

/**
 * Unlike NeoForge's DeferredItem, has no asItem or toStack.
 */
public class DeferredItem<T extends Item> extends DeferredHolder<T> {
    DeferredItem(String id) { super(id); }
}
