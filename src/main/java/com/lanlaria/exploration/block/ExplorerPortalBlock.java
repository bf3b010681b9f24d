/*
 * Portal block that fills a lit frame: each state carries an AXIS of X or Z, X by default, and any
 * entity the engine reports inside it is passed to ExplorerTeleporter with the level and the block
 * position.
 */
package com.lanlaria.exploration.block;

import com.lanlaria.exploration.portal.ExplorerTeleporter;

import java.util.Locale;

import net.minecraft.core.BlockPos;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;

/**
 * Fills a lit frame; entities walk into it and are handed to the teleporter.
 */
public class ExplorerPortalBlock extends Block
{
    /**
     * Serialized as "x" and "z" through Axis.getSerializedName.
     */
    public static final EnumProperty<Axis> AXIS = EnumProperty.create("axis", Axis.class);

    public enum Axis implements StringRepresentable
    {
        X, Z;

        @Override
        public String getSerializedName()
        {
            // Locale.ROOT keeps the serialized name the same whatever the JVM's default locale is.
            return name().toLowerCase(Locale.ROOT);
        }
    }

    public ExplorerPortalBlock()
    {
        // Without collision, entities can move into the block's space rather than stand on it.
        super(Properties.of().noCollission());
        // Runs after super because the Block constructor has already called
        // createBlockStateDefinition, so AXIS is present in the default state.
        registerDefaultState(defaultBlockState().setValue(AXIS, Axis.X));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder)
    {
        // Without this, states of this block would not carry AXIS at all.
        builder.add(AXIS);
    }

    @Override
    protected void entityInside(BlockState state, Level level, BlockPos pos, Entity entity)
    {
        ExplorerTeleporter.onEntityTouchPortal(level, pos, entity);
    }
}
