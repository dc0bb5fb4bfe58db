/*
 * Reads the accessory slot names that handleSlotChange accepts from
 * config/bl_accessories_layer.json into a static list, falling back to [belt].
 */
package net.syletro.bl_accessories_layer.common.config;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.*;
import java.util.List;

public final class SlotConfig {

    private static final Path FILE = Path.of("config", "bl_accessories_layer.json");
    private static final List<String> DEFAULT_SLOTS = List.of("belt");

    /**
     * Stays [belt] until load runs.
     */
    private static List<String> allowedSlots = DEFAULT_SLOTS;

    public static void load() {
        allowedSlots = read();
    }

    public static List<String> allowedSlots() {
        return allowedSlots;
    }

    /**
     * A missing file is created with the default and gives [belt]. An empty array, a missing key,
     * malformed JSON such as {"allowed_slots": [ or a read failure also gives [belt].
     */
    private static List<String> read() {
        try {
            if (Files.notExists(FILE)) {
                Files.createDirectories(FILE.getParent());
                Files.writeString(FILE, "{\"allowed_slots\": [\"belt\"]}\n");
                return DEFAULT_SLOTS;
            }
            List<String> slots = JsonParser.parseString(Files.readString(FILE)).getAsJsonObject()
                    .getAsJsonArray("allowed_slots").asList().stream().map(JsonElement::getAsString).toList();
            return slots.isEmpty() ? DEFAULT_SLOTS : slots;
        } catch (IOException | RuntimeException e) {
            return DEFAULT_SLOTS;
        }
    }
}
