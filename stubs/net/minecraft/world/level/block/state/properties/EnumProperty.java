// Minecraft stand-in.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

import net.minecraft.util.StringRepresentable;

public class EnumProperty<T extends Enum<T> & StringRepresentable> {
    private final List<T> values;

    private EnumProperty(List<T> values) { this.values = values; }

    /**
     * Drops the name, which Minecraft's property keeps.
     */
    public static <T extends Enum<T> & StringRepresentable> EnumProperty<T> create(String name, Class<T> type) {
        return new EnumProperty<>(List.of(type.getEnumConstants()));
    }

    public List<T> getPossibleValues() { return values; }
}
