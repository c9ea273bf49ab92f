/*
 * Checks the /afk and delete menus with two saved areas, at 0 and at 20, made before each test. It
 * covers one pearl per area in save order, the toggle in slot 26 for the op only, deletion by
 * barrier, and clicks on empty slots or items that neither act nor let an item out.
 */
package me.lanneza.afkShards;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class AfkGuiTest extends HostTest {

    @BeforeEach
    void twoAreas() {
        createArea(0);
        createArea(20);
    }

    @Test
    void aPearlTeleportsToItsAreaAndEarningStarts() {
        String gui = run("Bob /afk");
        assertTrue(gui.contains("[Bob] inventory Teleport GUI\n[Bob]   slot 0 ENDER_PEARL area1\n[Bob]   slot 1 ENDER_PEARL area2\n"));
        String out = run("Bob slot 1");
        assertTrue(out.contains("[Bob] teleported to 22.0 64.0 22.0"));
        // Arriving inside the area shows the earning title at once.
        assertTrue(out.contains("[Bob] title: §bAFK area"));
    }

    @Test
    void togglesSwitchBetweenTheGuisForOpsOnly() {
        assertFalse(run("Bob /afk").contains("Toggle Delete"));
        // Bob has no toggle, so a click on slot 26 prints nothing.
        assertEquals("", run("Bob slot 26"));

        assertTrue(run("Admin /afk").contains("slot 26 BARRIER Toggle Delete"));
        assertTrue(run("Admin slot 26").contains("inventory Delete AFK Area"));
        // Slot 26 holds the toggle in both menus, so a second click goes back to the teleport
        // menu.
        assertTrue(run("Admin slot 26").contains("inventory Teleport GUI"));
    }

    @Test
    void aBarrierDeletesItsArea() throws Exception {
        assertTrue(run("Admin /afkadmin delete").contains("slot 0 BARRIER area1"));
        String out = run("Admin slot 0");
        // The reopened delete menu lists area2 first, with the toggle still at slot 26.
        assertTrue(out.contains("inventory Delete AFK Area\n[Admin]   slot 0 BARRIER area2\n[Admin]   slot 26"));
        assertFalse(file("areas.yml").contains("area1"));
        assertTrue(file("areas.yml").contains("area2"));
        // 1 65 1 lies inside the deleted area1, so placing there is no longer cancelled.
        assertTrue(run("Bob place 1 65 1").contains("place done"));
        assertFalse(run("Admin /afk").contains("area1"));
    }

    @Test
    void emptySlotsDoNothingAndNoItemLeaves() {
        run("Bob /afk");
        assertEquals("", run("Bob slot 5"));
        assertFalse(run("Bob slot 0").contains("took"));
        run("Admin /afkadmin delete");
        assertEquals("", run("Admin slot 5"));
        assertFalse(run("Admin slot 26").contains("took"));
    }
}
