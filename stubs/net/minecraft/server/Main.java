// Stand-in dedicated server: loads mods, posts their events, ticks, runs console commands.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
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
import java.util.List;

/** Arguments: the world folder, then the mod's main class. */
public class Main {
    private static final List<String> MONSTERS = List.of("zombie", "skeleton");
    private static final List<String> ANIMALS = List.of("cow", "pig");

    public static void main(String[] args) throws Exception {
        Class.forName(args[1]).getConstructor().newInstance();
        FMLJavaModLoadingContext.get().getModEventBus().post(new FMLCommonSetupEvent());
        ServerLevel level = new ServerLevel(Path.of(args[0], "data"), null);
        ServerPlayer player = new ServerPlayer(level, 0, 64, 0);
        level.addFreshEntity(player);
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(level.getServer()));
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        CommandSourceStack console = new CommandSourceStack(level, 4, message -> System.out.println(message.getString()));

        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = input.readLine()) != null && !(line = line.trim()).equals("stop"); ) {
            String[] words = line.split(" +");
            try {
                if (words[0].equals("summon")) {
                    String path = words[1].replaceFirst("^minecraft:", "");
                    EntityType type = new EntityType(path.contains(":") ? path : "minecraft:" + path);
                    // Coordinates must be three plain numbers; Minecraft's summon also takes
                    // relative ~ positions or none for the source's position, which here fail and
                    // print the error.
                    double x = Double.parseDouble(words[2]), y = Double.parseDouble(words[3]), z = Double.parseDouble(words[4]);
                    level.addFreshEntity(MONSTERS.contains(path) ? new Monster(type, x, y, z)
                            : ANIMALS.contains(path) ? new Animal(type, x, y, z) : new Entity(type, x, y, z));
                } else if (words[0].equals("tick")) {
                    for (int tick = Integer.parseInt(words[1]); tick > 0; tick--) {
                        player.tickCount++;
                        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(LogicalSide.SERVER, player));
                    }
                } else if (words[0].equals("entities")) {
                    for (Entity entity : level.getAllEntities()) {
                        System.out.println(entity.getType().id() + " at " + entity.getX() + " " + entity.getY() + " " + entity.getZ()
                                + ", name " + (entity.getCustomName() == null ? "none" : entity.getCustomName().getString())
                                + (entity.isCustomNameVisible() ? ", visible" : ", hidden"));
                    }
                } else {
                    dispatcher.execute(line, console);
                }
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }
        }
        level.getDataStorage().save();
    }
}
