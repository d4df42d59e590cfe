// The game stand-in: Minecraft 1.21.11 with Fabric, for one local player, in one process. It loads the mods
// on the class path, builds the commands, then reads typed lines: commands ("/setfov @s 30") and the
// player's own verbs (tick, render, fov, hud, complete, disconnect, quit).
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_1058;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_3940;
import net.minecraft.class_4184;
import net.minecraft.class_5819;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;
import net.minecraft.class_7157;
import net.minecraft.class_757;
import net.minecraft.class_7923;
import net.minecraft.class_9129;
import net.minecraft.class_9779;

/**
 * Everything is static and shared. print appends to output, and start and run hand it back through
 * take, so each call returns only its own text. A /particle command queues a client task, which a
 * factory from particleFactories turns into an entry of particles.
 */
public final class Game {
    private static final StringBuilder output = new StringBuilder();
    private static final class_310 client = class_310.method_1551();
    private static final class_757 gameRenderer = new class_757(client);
    private static final class_638 world = new class_638();
    private static final class_5819 random = new class_5819();
    private static final Map<class_2396<?>, class_707<?>> particleFactories = new HashMap<>();
    /**
     * Each particle is kept with the id it was shown under, in creation order, so render can name
     * it.
     */
    private static final List<Map.Entry<class_2960, class_703>> particles = new ArrayList<>();
    /** The local player first, then those named by the start setting standin.players=Alex,Sam. */
    public static final List<class_3222> players = new ArrayList<>();
    public static final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    /** The local player typing, at level 4 unless the start setting standin.level lowers it. */
    public static class_2168 source;

    /**
     * The loop stops at end of input or at a line that trims to "quit", which never reaches run.
     */
    public static void main(String[] args) throws Exception {
        System.out.print(start());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) System.out.print(run(line));
    }

    /** Starts the game once; returns what it printed. */
    public static synchronized String start() throws Exception {
        // A non-null source means start already ran, so a second call loads nothing and prints
        // nothing.
        if (source != null) return "";
        // The local player is index 0 and the only one with a client. Names from standin.players
        // are trimmed and get none, and blank ones such as the middle of "Alex, ,Sam" are skipped.
        players.add(new class_3222("Player", client));
        for (String name : System.getProperty("standin.players", "").split(",")) {
            if (!name.isBlank()) players.add(new class_3222(name.trim(), null));
        }
        // Integer.getInteger falls back to 4 when standin.level is absent or not a number.
        // Feedback from this source goes to print.
        source = new class_2168(players.get(0), Integer.getInteger("standin.level", 4), players, Game::print);

        ClassLoader loader = Game.class.getClassLoader();
        List<JsonObject> mods = new ArrayList<>();
        // Every fabric.mod.json the loader finds is read. The mixin configs of all mods are
        // applied first, then all main entrypoints run, then all client ones.
        for (URL url : Collections.list(loader.getResources("fabric.mod.json"))) mods.add(read(url));
        for (JsonObject mod : mods) {
            for (String config : strings(mod, "mixins")) Mixins.apply(read(loader.getResource(config)), loader);
        }
        for (JsonObject mod : mods) {
            // strings gives an empty list when "entrypoints" or "main" is absent, so such a mod is
            // skipped. A class that is not a ModInitializer fails the cast.
            for (String name : strings(mod.getAsJsonObject("entrypoints"), "main")) ((ModInitializer) create(name, loader)).onInitialize();
        }
        for (JsonObject mod : mods) {
            for (String name : strings(mod.getAsJsonObject("entrypoints"), "client")) ((ClientModInitializer) create(name, loader)).onInitializeClient();
            // Printed after that mod's client entrypoints ran. A missing "id" or "version" makes
            // get return null, and the chained call then throws.
            print("Loaded mod " + mod.get("id").getAsString() + " " + mod.get("version").getAsString());
        }

        // Built-in /particle: it needs level 2 or more, then a name read by readParticle and three
        // floats, e.g. "/particle ns:flash{size:2.0} 1 64 0".
        dispatcher.register(class_2170.method_9247("particle").requires(class_2170.method_71774(class_2170.field_31839))
                .then(class_2170.method_9244("name", Game::readParticle)
                        .then(class_2170.method_9244("x", FloatArgumentType.floatArg())
                                .then(class_2170.method_9244("y", FloatArgumentType.floatArg())
                                        .then(class_2170.method_9244("z", FloatArgumentType.floatArg()).executes(Game::showParticle))))));
        // Mods add their commands to the same dispatcher, after /particle, with a new class_7157
        // and the INTEGRATED environment.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157(), class_2170.class_5364.INTEGRATED);
        // Runs last, once every client entrypoint has had the chance to add factories to the
        // registry's pending map.
        loadParticleFactories(loader);
        return take();
    }

    /** Hands each registered particle factory the sprites its particle definition lists, as the client does. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void loadParticleFactories(ClassLoader loader) throws IOException {
        // For each pending factory, the type's registered id locates its definition: mymod:spark
        // gives assets/mymod/particles/spark.json. A missing file stops start.
        for (var pending : ParticleFactoryRegistry.getInstance().pending.entrySet()) {
            class_2960 type = idOf(pending.getKey());
            String definition = "assets/" + type.namespace() + "/particles/" + type.path() + ".json";
            URL url = loader.getResource(definition);
            if (url == null) throw new IllegalStateException("Missing particle definition " + definition + " for " + type);
            List<class_1058> sprites = new ArrayList<>();
            // A texture without a namespace gets minecraft: "spark" checks
            // assets/minecraft/textures/particle/spark.png, and a missing one stops start.
            for (String name : strings(read(url), "textures")) {
                class_2960 texture = id(name);
                String file = "assets/" + texture.namespace() + "/textures/particle/" + texture.path() + ".png";
                if (loader.getResource(file) == null) throw new IllegalStateException("Missing texture " + file + " for particle " + type);
                sprites.add(new class_1058(texture));
            }
            ParticleFactoryRegistry.PendingParticleFactory factory = pending.getValue();
            // The provider returns a random sprite from this type's own list. An empty "textures"
            // list makes nextInt(0) throw when a sprite is requested.
            particleFactories.put(pending.getKey(), factory.create(random -> sprites.get(random.nextInt(sprites.size()))));
        }
    }

    /** Runs one typed line; returns what it printed. */
    public static synchronized String run(String line) {
        // The line is split only at its first space: "tick 5" gives "tick" and "5", while a bare
        // "fov" leaves rest empty. A line starting with a space has an empty first word and does
        // nothing.
        String[] words = line.split(" ", 2);
        String rest = words.length > 1 ? words[1] : "";
        try {
            if (line.startsWith("/")) {
                // The text after the slash is trimmed and executed as the local player, and it
                // never reaches the verb switch.
                dispatcher.execute(line.substring(1).trim(), source);
            } else switch (words[0].trim()) {
                case "tick" -> {
                    // A bare "tick" runs one tick, while "tick 0" or a negative count runs none.
                    for (int i = rest.isBlank() ? 1 : Integer.parseInt(rest.trim()); i > 0; i--) tick();
                }
                case "render" -> render();
                // Sets the option value that method_3196 returns for the world FOV, unless a mixin
                // replaces it.
                case "fov" -> client.field_1690.method_41808().method_41748(Integer.parseInt(rest.trim()));
                // Flips field_1842 and prints the state it now holds.
                case "hud" -> print((client.field_1690.field_1842 = !client.field_1690.field_1842) ? "HUD hidden" : "HUD shown");
                // A leading slash is dropped first, and the suggestions come back joined by single
                // spaces.
                case "complete" -> print(String.join(" ", dispatcher.complete(rest.startsWith("/") ? rest.substring(1) : rest, source)));
                // Only fires the event, with a new handler and the client; no game state is reset
                // here.
                case "disconnect" -> ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new class_634(), client);
                case "" -> { }
                default -> print("Unknown verb " + words[0] + "; try /<command>, tick [n], render, fov <n>, hud, complete <command>, disconnect, quit");
            }
        } catch (CommandSyntaxException | NumberFormatException e) {
            // Syntax and number errors print just their message. Any other runtime exception is
            // reported with its class, so one bad line never ends main's loop.
            print(e.getMessage());
        } catch (RuntimeException e) {
            print("An unexpected error occurred trying to execute that command: " + e);
        }
        // Clears the buffer so the next call starts empty.
        return take();
    }

    private static void tick() {
        // Queued tasks run first, so a particle from /particle is created here and ticked at once.
        // Trace: it is created at age 0 and ends the tick at age 1.
        client.runTasks();
        particles.forEach(particle -> particle.getValue().method_3070());
        // Dead particles are removed only after every particle has ticked. The end-of-tick event
        // then sees the updated list.
        particles.removeIf(particle -> particle.getValue().dead);
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
    }

    private static void render() {
        // Tasks run here too, so /particle followed by render lists the new particle at age 0
        // before any tick.
        client.runTasks();
        // HUD callbacks draw into a fresh class_332 whose text goes to print; the hidden-HUD flag
        // is not checked here.
        HudRenderCallback.EVENT.invoker().onHudRender(new class_332(Game::print), new class_9779());
        class_4184 camera = new class_4184();
        // changingFov true asks for the world FOV and false for the hand's, and mixins at
        // method_3196's head may replace either.
        print("world FOV " + gameRenderer.method_3196(camera, 1.0f, true) + ", hand FOV " + gameRenderer.method_3196(camera, 1.0f, false));
        for (var entry : particles) {
            // Every particle must be a class_3940; any other kind throws ClassCastException, which
            // run reports.
            class_3940 particle = (class_3940) entry.getValue();
            print("particle " + entry.getKey() + " age " + particle.field_3866 + "/" + particle.field_3847
                    + " size " + particle.method_18132(1.0f) + " rgba " + particle.red + " " + particle.green + " "
                    + particle.blue + " " + particle.alpha + " light " + particle.method_3068(1.0f) + " " + particle.method_74255().name());
        }
    }

    /** The host's particle argument: an id, then its options as a compound, {size:2.0,color:[1.0,0.5,0.0],...}. */
    @SuppressWarnings("unchecked")
    private static class_2394 readParticle(StringReader reader) throws CommandSyntaxException {
        // The id ends at '{' or a space, so "ns:flash{size:2}" splits into the id and the
        // compound, and "flash" alone means minecraft:flash.
        class_2960 id = id(reader.readUntil("{ "));
        class_2396<?> type = class_7923.field_41180.entries.get(id);
        if (type == null) throw new CommandSyntaxException("Unknown particle: " + id);
        // Options are read only when '{' follows the id directly. With "ns:flash {size:2}", the
        // codec gets an empty map and the compound is left to the coordinates.
        Object options = reader.canRead() && reader.peek() == '{' ? readTag(reader) : Map.of();
        try {
            // A '{' always yields a Map from readTag, so the cast holds. The codec's
            // IllegalArgumentException becomes a syntax error naming the particle.
            return type.codec.decode((Map<String, ?>) options);
        } catch (IllegalArgumentException e) {
            throw new CommandSyntaxException("Invalid options for particle " + id + ": " + e.getMessage());
        }
    }

    /** SNBT as far as particle options go: compounds, lists, numbers and plain words. */
    private static Object readTag(StringReader reader) throws CommandSyntaxException {
        // A scalar ends at a comma, bracket, brace or space. One trailing b, s, f, d or l is
        // stripped before parsing: "2.0f" and "3" give the Doubles 2.0 and 3.0. A word that still
        // is not a number, such as "bold", comes back unchanged.
        if (!reader.canRead() || reader.peek() != '{' && reader.peek() != '[') {
            String word = reader.readUntil(",]} ");
            // Fails on an empty value, as in "{size:}" or "{size: 2}", where the space ends the
            // read at once.
            if (word.isEmpty()) throw new CommandSyntaxException("Expected value at position " + reader.cursor);
            try {
                return Double.valueOf(word.replaceFirst("(?i)[bsfdl]$", ""));
            } catch (NumberFormatException e) {
                return word;
            }
        }
        boolean compound = reader.peek() == '{';
        char close = compound ? '}' : ']';
        Map<String, Object> entries = new LinkedHashMap<>();
        List<Object> items = new ArrayList<>();
        // The loop's first step skips the opening bracket.
        for (reader.cursor++; reader.canRead() && reader.peek() != close; ) {
            if (compound) {
                // Keys run to ':' and are trimmed, so "{ size:2}" is accepted. A repeated key
                // keeps its first position and its last value.
                String key = reader.readUntil(":");
                // A key with no ':' before the end stops the loop, and the check below then
                // throws.
                if (!reader.canRead()) break;
                reader.cursor++;
                entries.put(key.trim(), readTag(reader));
            } else {
                items.add(readTag(reader));
            }
            // One comma is skipped after each entry, so a trailing comma as in "[1,]" is accepted.
            if (reader.canRead() && reader.peek() == ',') reader.cursor++;
        }
        // Running out of input before the matching bracket is an error. Otherwise the bracket is
        // consumed so the caller resumes after it.
        if (!reader.canRead()) throw new CommandSyntaxException("Expected '" + close + "' at position " + reader.cursor);
        reader.cursor++;
        return compound ? entries : items;
    }

    private static int showParticle(CommandContext<class_2168> context) {
        class_2394 effect = context.getArgument("name", class_2394.class);
        // The type is mapped back to its registered id by identity.
        class_2960 id = idOf(effect.method_10295());
        send(effect.method_10295(), id, effect, FloatArgumentType.getFloat(context, "x"),
                FloatArgumentType.getFloat(context, "y"), FloatArgumentType.getFloat(context, "z"));
        // Feedback such as "Displaying particle ns:flash"; returning 1 counts one success.
        context.getSource().method_9226(() -> class_2561.method_43470("Displaying particle " + id), true);
        return 1;
    }

    /** Server to client through the type's packet codec; the client's factory makes the particle. */
    @SuppressWarnings("unchecked")
    private static <T extends class_2394> void send(class_2396<T> type, class_2960 id, class_2394 effect,
                                                  double x, double y, double z) {
        // Encoding and then decoding on one buffer mimics the network trip. The factory gets the
        // decoded copy, so anything the packet codec does not carry is lost.
        class_9129 buffer = new class_9129();
        type.packetCodec.encode(buffer, (T) effect);
        T received = type.packetCodec.decode(buffer);
        // Creation waits for the next tick or render. If there is no factory, or the factory
        // returns null, nothing is added, and velocity is always zero.
        client.execute(() -> {
            class_707<T> factory = (class_707<T>) particleFactories.get(type);
            class_703 particle = factory == null ? null : factory.method_3090(received, world, x, y, z, 0, 0, 0, random);
            if (particle != null) particles.add(Map.entry(id, particle));
        });
    }

    private static class_2960 idOf(class_2396<?> type) {
        // This is a linear search over the registry by identity; an unregistered type throws
        // IllegalStateException.
        return class_7923.field_41180.entries.entrySet().stream().filter(entry -> entry.getValue() == type)
                .map(Map.Entry::getKey).findFirst().orElseThrow(() -> new IllegalStateException("Unregistered particle type"));
    }

    private static class_2960 id(String name) {
        // The split is only at the first colon: "a:b:c" gives namespace "a" and path "b:c".
        String[] parts = name.split(":", 2);
        return parts.length == 2 ? class_2960.method_60655(parts[0], parts[1]) : class_2960.method_60655("minecraft", name);
    }

    private static JsonObject read(URL url) throws IOException {
        try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /**
     * A null object or a missing key gives an empty list, and each element is read as a string.
     */
    static List<String> strings(JsonObject json, String key) {
        List<String> result = new ArrayList<>();
        if (json != null && json.has(key)) json.getAsJsonArray(key).forEach(element -> result.add(element.getAsString()));
        return result;
    }

    private static Object create(String className, ClassLoader loader) throws ReflectiveOperationException {
        // The class needs a no-argument constructor, and its static initializers run here because
        // initialize is true.
        return Class.forName(className, true, loader).getDeclaredConstructor().newInstance();
    }

    private static void print(String line) {
        // Lines accumulate here until take empties the buffer.
        output.append(line).append('\n');
    }

    private static String take() {
        String printed = output.toString();
        output.setLength(0);
        return printed;
    }
}
