/*
 * Checks that enabling the plug-in in an empty folder writes the four data files, with the default
 * shop.yml holding a golden apple, and that stopping prints only the disable line.
 */
package me.lanneza.afkShards;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class PluginStartTest extends HostTest {

    @Test
    void enablingCreatesTheDataFilesAndStopDisables() throws Exception {
        for (String name : new String[]{"config.yml", "areas.yml", "shop.yml", "shards.json"}) {
            assertTrue(Files.exists(folder.resolve("plugins/AFKShards/" + name)), name);
        }
        assertTrue(file("shop.yml").contains("GOLDEN_APPLE"));
        assertEquals("disabled AFKShards\n", server.stop());
    }
}
