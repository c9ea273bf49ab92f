package me.lanneza.afkShards;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/**
 * Starts the plug-in in the stand-in host in a fresh server folder, with the op Admin and the player Bob, who
 * stands outside every area the tests make.
 */
abstract class HostTest {

    @TempDir
    Path folder;
    StandInServer server;

    @BeforeEach
    void start() throws Exception {
        // Tests that stop and call start() again keep the same folder, so files edited in between
        // are read.
        server = new StandInServer(folder.toFile());
        server.start();
        // Bob waits at (10,64,10), clear of the boxes at 0..4 and 20..24.
        run("join Admin", "op Admin", "join Bob", "Bob move 10 64 10");
    }

    String run(String... lines) {
        StringBuilder out = new StringBuilder();
        for (String line : lines) {
            // The outputs of all lines are joined, so one assertion can span several lines.
            out.append(server.handle(line));
        }
        return out.toString();
    }

    String file(String name) throws IOException {
        return Files.readString(folder.resolve("plugins/AFKShards/" + name));
    }

    /**
     * Admin saves the box from (at, 64, at) to (at + 4, 66, at + 4), standing at its middle.
     */
    String createArea(int at) {
        // Admin confirms from the middle, which becomes the teleport point: at 0 that is (2.5, 64,
        // 2.5).
        return run("Admin /afkadmin create", "Admin click " + at + " 64 " + at, "wait 1",
                "Admin click " + (at + 4) + " 66 " + (at + 4), "wait 1",
                "Admin move " + (at + 2.5) + " 64 " + (at + 2.5), "Admin /afkadmin confirm");
    }

    /**
     * Bob's entry in shards.json, under the UUID an offline-mode server gives his name.
     */
    String bobsShards(int amount) {
        return "\"" + UUID.nameUUIDFromBytes("OfflinePlayer:Bob".getBytes(StandardCharsets.UTF_8)) + "\": " + amount;
    }
}
