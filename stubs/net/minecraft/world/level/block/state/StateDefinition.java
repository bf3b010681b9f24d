// Minecraft stand-in.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.state.properties.EnumProperty;

public class StateDefinition<O, S> {
    public static class Builder<O, S> {
        public final Map<EnumProperty<?>, Object> values = new HashMap<>();

        public Builder<O, S> add(EnumProperty<?>... properties) {
            // Accepts duplicate properties; Minecraft's builder throws.
            for (EnumProperty<?> property : properties) values.put(property, property.getPossibleValues().get(0));
            return this;
        }
    }
}
