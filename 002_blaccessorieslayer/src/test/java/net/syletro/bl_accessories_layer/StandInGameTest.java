package net.syletro.bl_accessories_layer;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.*;
import java.nio.file.*;
import java.util.function.Consumer;
import net.minecraft.StandInGame;
import org.junit.jupiter.api.*;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

final class StandInGameTest {

    private static final Path CONFIG = Path.of("config", "bl_accessories_layer.json");

    private final PrintStream console = System.out;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    @AfterEach
    void restoreConsole() {
        System.setOut(console);
    }

    private Consumer<String> start(String config) throws Exception {
        Files.createDirectories(CONFIG.getParent());
        Files.deleteIfExists(CONFIG);
        if (config != null) {
            Files.writeString(CONFIG, config);
        }
        System.setOut(new PrintStream(out, true));
        return StandInGame.start();
    }

    @ParameterizedTest(name = "{0}")
    @CsvSource(delimiter = '|', textBlock = """
            slots from config | {"allowed_slots": ["back"]} | equip s belt lantern;equip s back stick;equip s back soul_lantern | accessories / s's belt lantern sent: minecraft:soul
            broken config | {"allowed_slots": [ | equip s belt lantern | sent: minecraft:lantern
            empty config | {"allowed_slots": []} | equip s belt lantern | sent: minecraft:lantern
            client start | | | no renderer for minecraft:lantern ... no renderer for minecraft:soul_lantern
            service layer | | | BL: compat layer for accessories
            lamp in, swapped, out | | equip s belt lantern;show s;equip s belt soul_lantern;equip s belt air;show s | BL belt minecraft:lantern, saved minecraft:lantern ... soul_lantern / s's belt lantern sent: none / belt: air ... BL belt air, saved null
            replaced lamp back | | equip s belt stick;belt s soul_lantern;equip s belt lantern;show s | last sent minecraft:lantern, inventory [minecraft:soul_lantern]
            nothing back in creative | | creative s on;equip s belt stick;belt s soul_lantern;equip s belt lantern;show s | last sent minecraft:lantern, inventory [], dropped []
            cosmetic | | equip s belt lantern;cosmetic s belt soul_lantern | sent: minecraft:lantern / s's belt lantern sent: minecraft:soul_lantern
            visibility | | equip s belt lantern;render s belt off;render s belt on | sent: minecraft:lantern / s's belt lantern sent: none / s's belt lantern sent: minecraft:lantern
            toggle | | equip s belt lantern;toggle s;show s;toggle s | toggle: true ... last sent null, inventory [minecraft:lantern], dropped [] / toggle: false
            belt sync | {"allowed_slots": ["back", "belt"]} | equip s back stick;belt s lantern;show s | belt: minecraft:lantern ... inventory [], dropped []
            belt stack | {"allowed_slots": ["back", "belt", "necklace"]} | equip s necklace soul_lantern;equip s belt lantern;show s | layers [Optional[minecraft:lantern]]
            death | | equip s belt lantern;die s keep;show s;die s drop;show s | sent: minecraft:lantern / belt: minecraft:lantern ... last sent null, inventory [], dropped [minecraft:lantern]
            """)
    void job(String name, String config, String lines, String expected) throws Exception {
        Consumer<String> game = start(config);
        for (String line : lines == null ? new String[0] : lines.split(";")) {
            game.accept(line);
        }
        for (String part : expected.split(" \\.\\.\\. ")) {
            assertTrue(out.toString().replace("\n", " / ").contains(part), out::toString);
        }
    }

    @Test
    void missingConfigIsWrittenWithTheBeltSlot() throws Exception {
        start(null).accept("equip s belt lantern");
        assertTrue(Files.readString(CONFIG).contains("[\"belt\"]") && out.toString().contains("sent: minecraft:lantern"));
    }

    @Test
    void fullInventoryDropsTheLampGivenBack() throws Exception {
        Consumer<String> game = start(null);
        for (String line : "equip s belt lantern;toggle s;".repeat(37).concat("show s").split(";")) {
            game.accept(line);
        }
        assertTrue(out.toString().contains("dropped [minecraft:lantern]"));
    }
}
