/*
 * Boots the plugin: on enable it publishes the static instance, makes sure the data-folder files
 * exist, builds the shard earner and GUI manager, loads saved AFK areas and shop items, then hooks
 * up the listeners and commands that receive those shared managers. On disable it stops the earner
 * and cancels the scheduler tasks the plugin still owns. The startup order matters, since the
 * loaders read files through the static instance and the listeners need the managers already
 * built.
 */
package me.lanneza.afkShards;

import java.io.File;
import java.io.IOException;

import me.lanneza.afkShards.arealogic.AfkBoundsRegistry;
import me.lanneza.afkShards.commands.AfkCommand;
import me.lanneza.afkShards.commands.AfkShopCommand;
import me.lanneza.afkShards.commands.afkadmin.AfkAdminCommandManager;
import me.lanneza.afkShards.listeners.AfkAreaMovementListener;
import me.lanneza.afkShards.listeners.AfkDeleteGuiListener;
import me.lanneza.afkShards.listeners.AfkProtectionListener;
import me.lanneza.afkShards.listeners.AfkShowListener;
import me.lanneza.afkShards.listeners.AfkTeleportGuiListener;
import me.lanneza.afkShards.listeners.ShopGuiListener;
import me.lanneza.afkShards.util.AfkShardEarner;
import me.lanneza.afkShards.util.GuiManager;
import me.lanneza.afkShards.util.ShardStorage;
import me.lanneza.afkShards.util.ShopManager;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public final class AFKShards extends JavaPlugin {

    private AfkShardEarner afkEarner;
    private GuiManager guiManager;

    /**
     * Static handle read by classes that do not receive the plugin through a constructor, such as
     * the area registry and the setup listeners; it is assigned in onEnable before anything that
     * reads it runs.
     */
    public static AFKShards instance;

    @Override
    public void onEnable() {
        getLogger().info("AFK Shard System Enabled");

        //init
        instance = this;

        // Runs before the area and shop loaders so that areas.yml and shop.yml are on disk when
        // they are read.
        registerConfig();

        // manager
        afkEarner = new AfkShardEarner();
        guiManager = new GuiManager();

        new ShardStorage();

        AfkBoundsRegistry.loadBounds();

        ShopManager.loadItems();

        registerListeners();
        registerCommands();
    }

    @Override
    public void onDisable() {
        // The earner is stopped first; the blanket cancel afterwards also removes any delayed
        // tasks still queued, such as the one-tick steps of area setup.
        afkEarner.stopAll();
        Bukkit.getScheduler().cancelTasks(this);
    }

    // ----------------------------------- Listener registration -------------------------------------------------

    private void registerListeners() {
        getServer().getPluginManager().registerEvents(new AfkDeleteGuiListener(guiManager), this);
        getServer().getPluginManager().registerEvents(new AfkTeleportGuiListener(), this);
        getServer().getPluginManager().registerEvents(new AfkProtectionListener(), this);
        getServer().getPluginManager().registerEvents(new AfkAreaMovementListener(afkEarner), this);
        getServer().getPluginManager().registerEvents(new AfkShowListener(), this);
        getServer().getPluginManager().registerEvents(new ShopGuiListener(), this);
    }

    // ----------------------------------- Command registration -------------------------------------------------

    private void registerCommands() {
        getCommand("afk").setExecutor(new AfkCommand(guiManager));
        getCommand("afkshop").setExecutor(new AfkShopCommand(guiManager));

        getCommand("afkadmin").setExecutor(new AfkAdminCommandManager());
        getCommand("afkadmin").setTabCompleter(new AfkAdminCommandManager());
    }


    //-----------------------------
    // Config register
    //------------------------------
    private void registerConfig() {
        // Creates config.yml in plugin folder if not existing

        saveDefaultConfig();

        File areasFile = new File(getDataFolder(), "areas.yml");
        if (!areasFile.exists()) {
            // An empty areas.yml is enough, because the registry treats a missing afk-areas
            // section as no saved areas.
            areasFile.getParentFile().mkdirs();
            try {
                areasFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Creates shop.yml in plugin folder if not existing
        File shopFile = new File(getDataFolder(), "shop.yml");
        if (!shopFile.exists()) {
            // Copied from the plugin jar only when absent, and with replace set to false, so edits
            // to an existing shop.yml survive restarts.
            saveResource("shop.yml", false);
        }

    }

}
