// Stand-in for a Bukkit server: loads the plug-in from plugin.yml and runs typed commands as one player.
package standin;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	// Arguments: the player's name, then the permission nodes that the player holds.
	public static void main(String[] args) throws Exception {
		Map<String, Object> description;
		try (InputStream in = Server.class.getResourceAsStream("/plugin.yml")) {
			description = new Yaml().load(in);
		}
		Map<?, ?> commands = (Map<?, ?>) description.get("commands");
		JavaPlugin plugin = Class.forName((String) description.get("main")).asSubclass(JavaPlugin.class)
				.getDeclaredConstructor().newInstance();
		plugin.init((String) description.get("name"));
		plugin.onEnable();

		List<String> permissions = Arrays.asList(args).subList(1, args.length);
		Player player = new Player() {
			public String getName() {
				return args[0];
			}

			public void sendMessage(String message) {
				System.out.println(message);
			}

			public boolean hasPermission(Permission permission) {
				return permissions.contains(permission.getName());
			}

			// WorldEdit and WorldGuard are not here, so a performed command is only logged.
			public boolean performCommand(String command) {
				System.out.println(getName() + " issued server command: /" + command);
				return false;
			}
		};

		BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = input.readLine()) != null;) {
			String[] words = line.trim().split("\\s+");
			String label = words[0].startsWith("/") ? words[0].substring(1) : "";
			String name = label.toLowerCase();
			if (commands.containsKey(name)) {
				plugin.onCommand(player, new Command(name), label, Arrays.copyOfRange(words, 1, words.length));
			} else {
				player.sendMessage("Unknown command");
			}
		}
		plugin.onDisable();
	}
}
