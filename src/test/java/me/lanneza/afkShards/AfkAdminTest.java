/*
 * Drives /afkadmin through the test server by script lines and checks both the messages each
 * player sees and what ends up in areas.yml. Each test starts in an empty server folder with no
 * saved areas. The tests cover the two-click create flow with its confirm and cancel, a corner
 * refused inside a saved area, the frame shown and hidden as the op moves, refusals for a non-op,
 * and tab completion.
 */
package me.lanneza.afkShards;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class AfkAdminTest extends HostTest {

    @Test
    void createAndConfirmSavesTheArea() throws Exception {
        String out = createArea(0);
        assertTrue(out.contains("[Admin] block 0 64 0 LIGHT_BLUE_STAINED_GLASS"));
        assertTrue(out.contains("[Admin] block 4 65 4 LIGHT_BLUE_STAINED_GLASS"));
        assertTrue(out.contains("Confirm selection? [Confirm] [Cancel]"));
        // The output ends with the clicked top corner set back to air, so confirming clears the
        // preview frame.
        assertTrue(out.endsWith("[Admin] block 4 66 4 AIR\n"));
        assertTrue(out.contains("AFK area saved successfully."));
        String areas = file("areas.yml");
        assertTrue(areas.contains("area1:\n    world: world\n    firstBlockX: 0\n    firstBlockY: 64"));
        assertTrue(areas.contains("secondBlockX: 4\n    secondBlockY: 66\n    secondBlockZ: 4"));
        // The teleport x of 2.5 is where createArea leaves Admin standing: 0 + 2.5.
        assertTrue(areas.contains("teleport:\n      world: world\n      x: 2.5"));

        // A second area gets the next name, area2, and keeps area1.
        createArea(20);
        assertTrue(file("areas.yml").contains("area2:\n    world: world\n    firstBlockX: 20"));
        // A new area protects at once.
        assertTrue(run("Bob place 21 65 21").contains("place cancelled"));
    }

    @Test
    void cancelEndsTheSetupAndFreesTheClicks() throws Exception {
        // With no pending setup, confirm and cancel only answer with a message.
        assertTrue(run("Admin /afkadmin cancel").contains("No session to cancel."));
        assertTrue(run("Admin /afkadmin confirm").contains("No session to confirm."));

        run("Admin /afkadmin create", "Admin click 0 64 0", "wait 1");
        assertTrue(run("Admin /afkadmin cancel").contains("AFK area creation cancelled."));
        // Once cancelled, a click is no longer taken as a corner and prints nothing.
        assertEquals("", run("Admin click 4 66 4", "wait 1"));

        run("Admin /afkadmin create");
        // Confirm with no corners is refused, and the click after it prints nothing, so the setup
        // has ended.
        assertTrue(run("Admin /afkadmin confirm").contains("incomplete session"));
        assertEquals("", run("Admin click 0 64 0", "wait 1"));

        run("Admin /afkadmin create", "Admin click 0 64 0", "wait 1", "Admin click 4 66 4", "wait 1");
        String out = run("Admin /afkadmin cancel");
        assertTrue(out.contains("AFK area creation cancelled."));
        // Cancelling with both corners set clears the preview; 0 65 0 is a frame block on the edge
        // between the corners.
        assertTrue(out.contains("[Admin] block 0 65 0 AIR"));
        assertEquals("", file("areas.yml"));
    }

    @Test
    void cornerInsideASavedAreaStopsTheSetup() throws Exception {
        createArea(0);
        run("Admin /afkadmin create");
        // The first corner at 6 64 6 is outside area1, which spans 0 to 4, but the second at 2 65
        // 2 is inside it.
        String out = run("Admin click 6 64 6", "wait 1", "Admin click 2 65 2");
        assertTrue(out.contains("This is inside an already created AFK location."));
        assertTrue(out.contains("AFK area creation cancelled."));
        // The ended setup ignores later clicks and saves no area2.
        assertEquals("", run("wait 1", "Admin click 3 65 3"));
        assertFalse(file("areas.yml").contains("area2"));
    }

    @Test
    void showAndHideFollowThePlayer() {
        createArea(0);
        String out = run("Admin /afkadmin show");
        assertTrue(out.contains("Displaying all AFK zones within range."));
        assertTrue(out.contains("[Admin] block 0 66 4 LIGHT_BLUE_STAINED_GLASS"));
        // Moving to 200 64 200 clears the frame, and coming back to 50 64 50 draws it again.
        assertTrue(run("Admin move 200 64 200").contains("[Admin] block 0 66 4 AIR"));
        assertTrue(run("Admin move 50 64 50").contains("[Admin] block 0 66 4 LIGHT_BLUE_STAINED_GLASS"));
        assertTrue(run("Admin /afkadmin hide").contains("[Admin] block 0 66 4 AIR"));
        // After hide, moving touches no blocks.
        assertEquals("", run("Admin move 60 64 60"));

        // Frames in another world are left out, not measured against.
        String nether = run("Admin move 2 64 2 world_nether", "Admin /afkadmin show", "Admin move 3 64 3 world_nether");
        // The whole output is the one show message: no block is drawn, neither on show nor on the
        // move.
        assertEquals("[Admin] §aDisplaying all AFK zones within range.\n", nether);
    }

    @Test
    void everySubcommandRefusesANonOp() throws Exception {
        for (String sub : new String[]{"create", "confirm", "cancel", "delete", "show", "hide"}) {
            assertEquals("[Bob] §cYou don't have permission to do that!\n", run("Bob /afkadmin " + sub));
        }
        // Even after his refused create, Bob's click starts no setup.
        assertEquals("", run("Bob click 0 64 0", "wait 1"));
        assertEquals("", file("areas.yml"));
    }

    @Test
    void tabCompletesSubcommandNames() {
        // Only names starting with c, in registration order.
        assertEquals("[Admin] tab: create, confirm, cancel\n", run("Admin tab /afkadmin c"));
    }
}
