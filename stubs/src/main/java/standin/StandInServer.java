// Stand-in for a Paper server: loads the plug-in from its plugin.yml, with the worlds "world" and "world_nether", and
// turns typed lines into players' actions, printing what each line caused.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.InventoryView;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * Reads one typed line at a time and turns its words into events for the plug-in's listeners or
 * into command calls, then returns everything printed meanwhile through flush. Call start before
 * handle or stop, because both use the plug-in that start loads. Unlike a Paper server, time moves
 * only on a wait line, at twenty ticks a second, so scheduled tasks run at no other point.
 */
public class StandInServer implements Server {
    private final File folder;
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private final World world = new World("world");
    private final World nether = new World("world_nether");
    private final Map<String, Player> players = new HashMap<>();
    private final StringBuilder out = new StringBuilder();
    private JavaPlugin plugin;

    public StandInServer(File folder) {
        this.folder = folder;
        Bukkit.setServer(this);
    }

    /**
     * Starts the server in the folder given (or the working directory) and reads lines until "stop".
     */
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File(args.length > 0 ? args[0] : "."));
        System.out.print(server.start());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            System.out.print(server.handle(line));
        }
        System.out.print(server.stop());
    }

    public static void print(String line) {
        ((StandInServer) Bukkit.getServer()).out.append(line).append('\n');
    }

    public String start() throws ReflectiveOperationException {
        Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.onEnable();
        print("enabled " + plugin.getName());
        return flush();
    }

    public String stop() {
        plugin.onDisable();
        print("disabled " + plugin.getName());
        return flush();
    }

    /**
     * Runs one typed line and gives back what it caused.
     */
    public String handle(String line) {
        String[] words = line.trim().split(" +");
        try {
            run(words);
        } catch (RuntimeException e) {
            e.printStackTrace();
            print("error: " + e);
        }
        return flush();
    }

    private void run(String[] words) {
        switch (words[0]) {
            case "join" -> {
                // Unlike a Paper server, joining fires no PlayerJoinEvent. A second join under the
                // same name replaces the player, dropping op and any open inventory.
                players.put(words[1], new Player(words[1], new Location(world, 0.5, 64, 0.5)));
                print(words[1] + " joined");
            }
            case "op" -> {
                players.get(words[1]).setOp(true);
                print(words[1] + " is op");
            }
            case "spawn" -> print("spawn " + outcome(new CreatureSpawnEvent(at(words, 1))));
            case "wait" -> {
                for (int tick = 0; tick < 20 * Double.parseDouble(words[1]); tick++) scheduler.tick();
            }
            default -> {
                Player player = players.get(words[0]);
                if (player == null) {
                    print("unknown line or player: " + words[0]);
                } else {
                    act(player, words);
                }
            }
        }
    }

    private void act(Player player, String[] words) {
        String prefix = "[" + player.getName() + "] ";
        if (words[1].startsWith("/")) {
            command(player, words[1].substring(1), Arrays.copyOfRange(words, 2, words.length), false);
            return;
        }
        switch (words[1]) {
            case "tab" -> command(player, words[2].substring(1), Arrays.copyOfRange(words, 3, words.length), true);
            case "click" -> pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, at(words, 2).getBlock()));
            case "move" -> {
                Location to = at(words, 2);
                PlayerMoveEvent event = new PlayerMoveEvent(player, player.getLocation(), to);
                pluginManager.callEvent(event);
                // A cancelled move only leaves the location unchanged here, whereas a Paper server
                // also sends the player back to the from point.
                if (!event.isCancelled()) player.setLocation(to);
            }
            case "slot" -> {
                InventoryView view = player.getOpenInventory();
                if (view == null) {
                    print(prefix + "has no inventory open");
                    return;
                }
                int slot = Integer.parseInt(words[2]);
                InventoryClickEvent event = new InventoryClickEvent(view, slot);
                pluginManager.callEvent(event);
                // Where nothing cancelled the click, the item leaves the inventory.
                if (!event.isCancelled() && event.getCurrentItem() != null) {
                    print(prefix + "took slot " + slot + " " + event.getCurrentItem().getType());
                    view.getTopInventory().setItem(slot, null);
                }
            }
            case "place", "break" -> {
                Block block = at(words, 2).getBlock();
                boolean place = words[1].equals("place");
                Event event = place ? new BlockPlaceEvent(block, player) : new BlockBreakEvent(block, player);
                String outcome = outcome(event);
                // A place always puts stone, whatever the player holds.
                if (outcome.equals("done")) block.setType(place ? Material.STONE : Material.AIR);
                print(prefix + words[1] + " " + outcome);
            }
            case "hit" -> print(prefix + "hit " + outcome(new EntityDamageByEntityEvent(player, players.get(words[2]))));
            default -> print("unknown action: " + words[1]);
        }
    }

    private void command(Player player, String label, String[] args, boolean tab) {
        PluginCommand command = plugin.getCommand(label);
        if (command == null) {
            player.sendMessage("Unknown command. Type \"/help\" for help.");
        } else if (tab) {
            // An empty last argument is what a client sends for "/command " with nothing typed yet.
            List<String> completions = command.tabComplete(player, label, args.length == 0 ? new String[]{""} : args);
            player.sendMessage("tab: " + String.join(", ", completions));
        } else {
            command.execute(player, label, args);
        }
    }

    private String outcome(Event event) {
        pluginManager.callEvent(event);
        return ((Cancellable) event).isCancelled() ? "cancelled" : "done";
    }

    private Location at(String[] words, int from) {
        // A world name may follow the coordinates; without one, the point is in "world".
        World in = words.length > from + 3 ? getWorld(words[from + 3]) : world;
        return new Location(in, Double.parseDouble(words[from]), Double.parseDouble(words[from + 1]), Double.parseDouble(words[from + 2]));
    }

    private String flush() {
        String text = out.toString();
        out.setLength(0);
        return text;
    }

    // ------------------------------------- Server ---------------------------------------------

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    @Override
    public World getWorld(String name) {
        // Only these two worlds exist here, and any other name gives null.
        return world.getName().equals(name) ? world : nether.getName().equals(name) ? nether : null;
    }

    @Override
    public Logger getLogger() {
        return Logger.getLogger("Minecraft");
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        // The console's commands are vanilla ones that this host does not run; they are shown.
        print("[console] " + commandLine);
        return true;
    }

    @Override
    public File getPluginsFolder() {
        return new File(folder, "plugins");
    }
}
