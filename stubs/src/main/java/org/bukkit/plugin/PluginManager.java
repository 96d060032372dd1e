// Stand-in for the Bukkit API: loads plug-ins from plugin.yml, holds their commands and calls their event handlers.
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class PluginManager {
	private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final List<Map.Entry<Method, Listener>> handlers = new ArrayList<>();

	public void loadPlugin(File file, File pluginsFolder) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		String name = (String) description.get("name");
		for (Object command : ((Map<?, ?>) description.get("commands")).keySet()) {
			commands.put((String) command, new PluginCommand());
		}
		JavaPlugin plugin = JavaPlugin.create(loader.loadClass((String) description.get("main")), new File(pluginsFolder, name));
		plugins.put(name, plugin);
		plugin.onEnable();
	}

	public void disablePlugins() {
		plugins.values().forEach(JavaPlugin::onDisable);
	}

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.add(Map.entry(method, listener));
			}
		}
	}

	/**
	 * Handlers run in registration order, with no priorities and no ignoreCancelled, and a
	 * handler's exception escapes this method; Bukkit sorts handlers by priority and logs such
	 * exceptions.
	 */
	public void callEvent(Object event) throws ReflectiveOperationException {
		for (Map.Entry<Method, Listener> handler : handlers) {
			if (handler.getKey().getParameterTypes()[0].isInstance(event)) {
				handler.getKey().invoke(handler.getValue(), event);
			}
		}
	}
}
