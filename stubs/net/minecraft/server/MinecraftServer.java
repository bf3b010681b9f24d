// Minecraft stand-in.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();

    public MinecraftServer() {
        levels.put(Level.OVERWORLD, new ServerLevel(this, Level.OVERWORLD));
    }

    public ServerLevel overworld() { return levels.get(Level.OVERWORLD); }

    /**
     * Creates a level on first request if its dimension JSON is on the classpath; Minecraft
     * returns only levels created at startup.
     */
    public ServerLevel getLevel(ResourceKey<Level> key) {
        return levels.computeIfAbsent(key, k -> getClass().getClassLoader().getResource(
                "data/" + k.location().namespace() + "/dimension/" + k.location().path() + ".json") == null ? null : new ServerLevel(this, k));
    }

    public Iterable<ServerLevel> getAllLevels() { return List.copyOf(levels.values()); }

    /**
     * Takes no argument, unlike Minecraft, and only runs entityInside on each entity's feet block.
     */
    public void tickServer() {
        for (ServerLevel level : getAllLevels()) {
            for (Entity entity : List.copyOf(level.entities)) {
                BlockPos feet = entity.blockPosition();
                level.getBlockState(feet).entityInside(level, feet, entity);
            }
        }
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
    }
}
