/*
 * Drives StandInGame end to end. Each case sets the config file, captures console output while
 * feeding semicolon-separated commands, and checks that the output followed by the final config
 * file contains every expected fragment.
 */
package net.syletro.bl_accessories_layer;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.Consumer;
import net.minecraft.StandInGame;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

final class StandInGameTest {

    private static final Path CONFIG = Path.of("config", "bl_accessories_layer.json");

    /**
     * The old file is deleted so that a null config tests the default SlotConfig writes when no
     * file exists.
     */
    private String play(String config, String lines) throws Exception {
        Files.createDirectories(CONFIG.getParent());
        Files.deleteIfExists(CONFIG);
        if (config != null) {
            Files.writeString(CONFIG, config);
        }
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        Consumer<String> game = StandInGame.start();
        if (lines != null) {
            List.of(lines.split(";")).forEach(game);
        }
        System.setOut(console);
        // Newlines become " / " so one fragment can span lines, and appending the file lets rows
        // match the written default.
        return (out + Files.readString(CONFIG)).replace("\n", " / ");
    }

    /**
     * The columns are config, commands, and fragments joined by " ... ", and a blank column
     * arrives as null. The third row's malformed JSON falls back to belt, so the belt lantern is
     * still sent.
     */
    @ParameterizedTest
    @CsvSource(delimiter = '|', textBlock = """
        {"allowed_slots": ["back"]} | equip s belt lantern;equip s back stick;equip s back soul_lantern | accessories / sent s's belt: minecraft:soul
        | | {"allowed_slots": ["belt"]}
        {"allowed_slots": [ | equip s belt lantern | belt: minecraft:lantern
        {"allowed_slots": []} | equip s belt lantern | belt: minecraft:lantern
        | | renderer for minecraft:lantern ... soul_lantern
        | | layer for accessories
        | equip s belt lantern;show s;equip s belt soul_lantern;equip s belt air;show s | belt minecraft:lantern, saved minecraft:lantern ... soul_lantern / sent s's belt: none ... BL belt air, saved null
        | creative c on;equip s belt stick;belt s soul_lantern;equip s belt lantern;show s;equip c belt stick;belt c soul_lantern;equip c belt lantern;show c | inventory [minecraft:soul_lantern] ... sent minecraft:lantern, inventory [], dropped []
        | equip s belt lantern;cosmetic s belt soul_lantern | belt: minecraft:soul_lantern
        | equip s belt lantern;render s belt off;render s belt on | none / sent s's belt: minecraft:lantern
        | creative s on;equip s belt soul_lantern;toggle s;creative s off;equip s belt lantern;toggle s;show s;toggle s | toggle: true ... sent null, inventory [minecraft:lantern] ... toggle: false
        {"allowed_slots": ["back", "belt"]} | equip s back stick;belt s lantern;show s | / belt: minecraft:lantern ... inventory []
        {"allowed_slots": ["back", "belt", "necklace"]} | equip s necklace soul_lantern;equip s belt lantern;show s | layers [Optional[minecraft:lantern]]
        | equip s belt lantern;die s keep;show s;die s drop;show s | lantern / sent s's belt: minecraft:lantern / belt ... lantern, inventory [], dropped [] ... BL belt air, saved null ... dropped [minecraft:lantern]
        """)
    void gamePrints(String config, String lines, String expected) throws Exception {
        String output = play(config, lines);
        // Each fragment is checked on its own, so their order in the output is not tested.
        for (String part : expected.split(" \\.\\.\\. ")) {
            assertTrue(output.contains(part), output);
        }
    }

    @Test
    void fullInventoryDropsTheLampGivenBack() throws Exception {
        // Thirty-seven rounds give back 37 lanterns, one more than the 36 entries class_3222
        // accepts, so the last one is expected among the dropped stacks.
        assertTrue(play(null, "equip s belt lantern;toggle s;".repeat(37) + "show s").contains("dropped [minecraft:lantern]"));
    }
}
