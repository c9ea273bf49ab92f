/*
 * Exercises the shard shop against the default shop.yml. It covers a purchase from a funded
 * balance, an entry with a material that does not exist, a balance too low to buy, and clicks on
 * the balance and on empty slots. Tests that need a balance or a changed shop.yml stop the server,
 * edit the files and start again, so the plug-in loads the edited files.
 */
package me.lanneza.afkShards;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class AfkShopTest extends HostTest {

    @Test
    void buyingTakesThePriceAndRunsTheCommand() throws Exception {
        server.stop();
        // Bob begins with 100 shards.
        Files.writeString(folder.resolve("plugins/AFKShards/shards.json"), "{" + bobsShards(100) + "}");
        start();

        assertTrue(run("Bob /afkshop").contains("slot 18 AMETHYST_CLUSTER 100"));
        String out = run("Bob slot 1");
        assertTrue(out.contains("[console] give Bob golden_apple 1"));
        // Slot 1 costs 30, so the balance drops from 100 to 70, both in the reopened menu and in
        // shards.json.
        assertTrue(out.contains("slot 18 AMETHYST_CLUSTER 70"));
        assertFalse(out.contains("took"));
        assertTrue(file("shards.json").contains(bobsShards(70)));
    }

    @Test
    void anEntryWithAnUnknownMaterialIsLeftOut() throws Exception {
        server.stop();
        Path shop = folder.resolve("plugins/AFKShards/shop.yml");
        // The bad entry is put first, yet the diamond still sits at slot 0, so the skipped entry
        // takes no slot.
        Files.writeString(shop, Files.readString(shop).replace("shop:\n", "shop:\n  sword:\n    item: DIAMOND_SWORDD\n"));
        Files.writeString(folder.resolve("plugins/AFKShards/shards.json"), "{" + bobsShards(100) + "}");
        start();

        assertTrue(run("Bob /afkshop").contains("slot 0 DIAMOND §bDiamond"));
        assertTrue(run("Bob slot 0").contains("[console] give Bob diamond 1"));
    }

    @Test
    void tooFewShardsChangeNothing() throws Exception {
        run("Bob /afkshop");
        assertEquals("[Bob] §cYou don't have enough shards for this!\n", run("Bob slot 0"));
        // Bob has no entry, so nothing is spent and the file stays {}.
        assertEquals("{}", file("shards.json"));
    }

    @Test
    void theBalanceAndEmptySlotsAreNotForSale() {
        run("Bob /afkshop");
        assertEquals("", run("Bob slot 18"));
        assertEquals("", run("Bob slot 10"));
    }
}
