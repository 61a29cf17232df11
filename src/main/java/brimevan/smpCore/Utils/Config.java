/*
 * Static pass-throughs to the plugin's main configuration, so callers read settings without
 * fetching the plugin each time. Every call reads the live config, and the boolean and string
 * getters return the given default when the path is absent.
 */
package brimevan.smpCore.Utils;

import brimevan.smpCore.SMPCore;

import java.util.List;

import org.bukkit.configuration.ConfigurationSection;

public class Config
{

    public static boolean getBoolean(final String path, final boolean def) {
        return SMPCore.getPlugin().getConfig().getBoolean(path, def);
    }

    public static ConfigurationSection getConfigurationSection(final String path) {
        return SMPCore.getPlugin().getConfig().getConfigurationSection(path);
    }

    public static List<String> getStringList(final String path) {
        return SMPCore.getPlugin().getConfig().getStringList(path);
    }

    public static String getString(final String path, final String def) {
        return SMPCore.getPlugin().getConfig().getString(path, def);
    }

}
