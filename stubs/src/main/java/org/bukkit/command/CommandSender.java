/* Stand-in for Paper's API: whoever can be sent messages. */
package org.bukkit.command;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

public interface CommandSender {
    void sendMessage(String message);

    default void sendMessage(Component message) {
        // Formatting is dropped here.
        sendMessage(PlainTextComponentSerializer.plainText().serialize(message));
    }
}
