/* Stand-in for Paper's API: the sounds named here. */
package org.bukkit;

public enum Sound { UI_TOAST_CHALLENGE_COMPLETE }
