// Stand-in for the dedicated server: loads the mods, posts their events, ticks, and runs console commands.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.Set;

/** Arguments: the world folder, then the class name of each mod to load. */
public class Main {
    private static final Set<String> MONSTERS = Set.of("minecraft:zombie", "minecraft:skeleton", "minecraft:creeper", "minecraft:spider");
    private static final Set<String> ANIMALS = Set.of("minecraft:cow", "minecraft:pig", "minecraft:sheep", "minecraft:chicken");

    public static void main(String[] args) throws Exception {
        for (int i = 1; i < args.length; i++) {
            Class.forName(args[i]).getConstructor().newInstance();
        }
        FMLJavaModLoadingContext.get().getModEventBus().post(new FMLCommonSetupEvent());

        MinecraftServer server = new MinecraftServer(Path.of(args[0], "data"));
        ServerLevel level = server.overworld();
        ServerPlayer player = new ServerPlayer(0, 64, 0);
        level.addFreshEntity(player);
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(server));
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        CommandSourceStack console = new CommandSourceStack(level, 4, message -> System.out.println(message.getString()));

        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = input.readLine()) != null && !line.trim().equals("stop"); ) {
            String[] words = line.trim().split(" +");
            try {
                switch (words[0]) {
                    case "summon" -> {
                        String id = words[1].contains(":") ? words[1] : "minecraft:" + words[1];
                        EntityType type = new EntityType(id);
                        double x = Double.parseDouble(words[2]), y = Double.parseDouble(words[3]), z = Double.parseDouble(words[4]);
                        level.addFreshEntity(MONSTERS.contains(id) ? new Monster(type, x, y, z)
                                : ANIMALS.contains(id) ? new Animal(type, x, y, z) : new Entity(type, x, y, z));
                    }
                    case "tp" -> player.setPos(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
                    case "tick" -> {
                        for (int tick = Integer.parseInt(words[1]); tick > 0; tick--) {
                            level.getAllEntities().forEach(entity -> entity.tickCount++);
                            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(LogicalSide.SERVER, player));
                        }
                    }
                    case "entities" -> level.getAllEntities().forEach(entity -> System.out.printf("%s at (%s, %s, %s), name %s, %s%n",
                            entity.getType().id(), entity.getX(), entity.getY(), entity.getZ(),
                            entity.getCustomName() == null ? "none" : entity.getCustomName().getString(),
                            entity.isCustomNameVisible() ? "visible" : "hidden"));
                    default -> dispatcher.execute(line.trim().replaceFirst("^/", ""), console);
                }
            } catch (CommandSyntaxException | RuntimeException e) {
                System.out.println(e.getMessage());
            }
        }
        level.getDataStorage().save();
    }
}
