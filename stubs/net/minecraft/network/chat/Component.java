// Stand-in for Minecraft's Component: a plain text message or name.
package net.minecraft.network.chat;

public record Component(String getString) {
    public static Component literal(String text) {
        return new Component(text);
    }
}
