/*
 * Holds the mod id, which also namespaces the network payload id, and the logger that the client,
 * server and storage classes write to; initialization itself only logs two lines.
 */
package net.ZalnoVia.autotrash;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AutoTrash implements ModInitializer {
	public static final String MOD_ID = "autotrash";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("Auto Trash mod initializing...");
		LOGGER.info("Auto Trash mod initialized!");
	}
}
