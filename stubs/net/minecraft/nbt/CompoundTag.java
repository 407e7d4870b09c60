// Stand-in for Minecraft's CompoundTag, stored as a properties file.
package net.minecraft.nbt;

import java.util.Properties;

public class CompoundTag extends Properties {
    public void putBoolean(String key, boolean value) { setProperty(key, String.valueOf(value)); }
    public boolean getBoolean(String key) { return Boolean.parseBoolean(getProperty(key)); }
    public void putInt(String key, int value) { setProperty(key, String.valueOf(value)); }
    /**
     * Bad text throws; Minecraft gives 0 for wrong types.
     */
    public int getInt(String key) { return Integer.parseInt(getProperty(key, "0")); }
}
