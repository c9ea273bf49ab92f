/*
 * Uses one saved area, from 0 64 0 to 4 66 4, for every check. Standing in it earns 10 shards per
 * round, with a countdown on the action bar, and leaving or stopping the server ends earning. A
 * shards.json that cannot be parsed is not written over. Placing, breaking, spawning and hitting
 * there are cancelled.
 */
package me.lanneza.afkShards;

import java.nio.file.Files;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class EarningProtectionTest extends HostTest {

    @BeforeEach
    void area() {
        createArea(0);
    }

    @Test
    void standingInAnAreaEarnsShardsUntilLeavingOrStop() throws Exception {
        assertEquals("[Bob] title: §bAFK area | §7You earn shards every 10 seconds\n", run("Bob move 2 64 2"));
        String out = run("wait 12");
        // The bar counts from 10s down to 0s, eleven steps, before paying, so twelve waits cover
        // one payout.
        assertTrue(out.startsWith("[Bob] action_bar: §eNext shards in 10s\n[Bob] action_bar: §eNext shards in 9s\n"));
        assertTrue(out.contains("in 0s\n[Bob] action_bar: §a✅§7 You earned shards!"));
        assertTrue(file("shards.json").contains(bobsShards(10)));
        run("wait 11");
        assertTrue(file("shards.json").contains(bobsShards(20)));

        run("Bob move 10 64 10");
        // Outside the area nothing counts down, so twelve waits print nothing.
        assertEquals("", run("wait 12"));
        run("Bob move 2 64 2");
        server.stop();
        // After stop no earning runs, and the balance stays at 20.
        assertEquals("", run("wait 12"));
        assertTrue(file("shards.json").contains(bobsShards(20)));
    }

    @Test
    void anUnreadableShardsFileIsNeverWrittenOver() throws Exception {
        server.stop();
        String broken = "{" + bobsShards(100);
        Files.writeString(folder.resolve("plugins/AFKShards/shards.json"), broken);
        start();

        run("Bob move 2 64 2");
        assertTrue(run("wait 12").contains("You earned shards!"));
        // Earning still goes on, but the file keeps its broken text.
        assertEquals(broken, file("shards.json"));
    }

    @Test
    void insideAnAreaBuildingHittingAndSpawningAreCancelled() {
        assertEquals("[Bob] §cYou are in a protected area!\n[Bob] place cancelled\n", run("Bob place 1 64 1"));
        assertEquals("[Bob] §cYou are in a protected area!\n[Bob] break cancelled\n", run("Bob break 4 66 4"));
        // 5 64 5 is just past the box's edge at 4, so it is not protected.
        assertEquals("[Bob] place done\n", run("Bob place 5 64 5"));
        assertEquals("[Bob] break done\n", run("Bob break 5 64 5"));
        // A spawn at 2 65 2 inside the area is cancelled; one at 20 64 20, where this test has no
        // area, goes ahead.
        assertEquals("spawn cancelled\nspawn done\n", run("spawn 2 65 2", "spawn 20 64 20"));

        // Admin stands inside the area he made, Bob outside it.
        assertEquals("[Bob] §cYou are in a protected area!\n[Bob] hit cancelled\n", run("Bob hit Admin"));
        // The one being hit decides: Admin, inside, hitting Bob outside is allowed.
        assertEquals("[Admin] hit done\n", run("Admin hit Bob"));
    }
}
