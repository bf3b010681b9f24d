package com.lanlaria.exploration.block;

import net.minecraft.world.level.block.Block;

/**
 * The solid block that portal frames are built from.
 */
public class ExplorerFrameBlock extends Block
{
    /**
     * Default properties only; the frame has no behaviour of its own.
     */
    public ExplorerFrameBlock()
    {
        super(Properties.of());
    }
}
