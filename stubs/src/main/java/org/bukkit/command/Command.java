/* Stand-in for Paper's API: a command. */
package org.bukkit.command;

/**
 * Empty here; Bukkit's Command is abstract and holds a name and usage.
 */
public class Command {
}
