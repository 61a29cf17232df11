/* Stand-in for Paper's API: how a YAML configuration is saved. */
package org.bukkit.configuration.file;

public class YamlConfigurationOptions {
    String header;

    public YamlConfigurationOptions header(String header) {
        this.header = header;
        return this;
    }

    /** YamlConfiguration.addDefault copies each default at once. */
    public YamlConfigurationOptions copyDefaults(boolean copyDefaults) { return this; }
}
