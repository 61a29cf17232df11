/*
 * Loads player-facing text from messages.yml in the plugin's data folder, copying the bundled
 * default there on first run, and returns strings with %prefix% replaced by the file's prefix
 * value. loadMessages must run before getString, which reads the two static fields it sets.
 */
package brimevan.smpCore.Utils;

import brimevan.smpCore.SMPCore;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Messages
{

    private static FileConfiguration messages;
    private static String prefix;

    public static void loadMessages() {
        final File configFile = new File(SMPCore.getPlugin().getDataFolder(), "messages.yml");
        if (!configFile.exists())
            SMPCore.getPlugin().saveResource("messages.yml", false);

        messages = YamlConfiguration.loadConfiguration(configFile);
        prefix = messages.getString("prefix", "");
    }

    public static String getString(final String path, final String def) {
        return messages.getString(path, def).replace("%prefix%", prefix);
    }

}
