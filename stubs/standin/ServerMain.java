// Stand-in for the host server's start: makes the server and its worlds, enables SCore and the plug-in that plugin.yml names, ticks, stops.
package standin;

import java.io.InputStreamReader;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

import com.solviren.score.SCore;

public class ServerMain {

    /** Starts a server with the named worlds ("world" when none is named) and enables the plug-ins. */
    public static Server start(String... worlds) throws ReflectiveOperationException {
        return enablePlugins(createServer(worlds));
    }

    public static Server createServer(String... worlds) {
        Server server = new Server();
        Bukkit.setServer(server);
        for (String world : worlds.length == 0 ? new String[]{"world"} : worlds) server.createWorld(world);
        return server;
    }

    /** Enables SCore, then the plug-in that plugin.yml names. */
    public static Server enablePlugins(Server server) throws ReflectiveOperationException {
        server.getPluginManager().enablePlugin(new SCore());
        YamlConfiguration description = YamlConfiguration.loadConfiguration(
                new InputStreamReader(ServerMain.class.getClassLoader().getResourceAsStream("plugin.yml")));
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getString("main")).getDeclaredConstructor().newInstance();
        server.getPluginManager().enablePlugin(plugin);
        return server;
    }

    public static void main(String[] args) throws ReflectiveOperationException {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%n");
        Server server = start(args);
        server.tick(100);
        server.getPluginManager().disablePlugins();
    }
}
