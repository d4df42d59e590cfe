// The game stand-in's mixin engine, only as far as the mod's mixins need it: @Inject handlers at the HEAD
// of a target's method, run with a real CallbackInfoReturnable, their @Shadow fields filled from the target.
package standin;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public final class Mixins {
    /** Handlers by target class and method name, "net.minecraft.class_757#method_3196". */
    private static final Map<String, List<Method>> heads = new HashMap<>();

    /** Applies the common and client mixins that a mixin config lists. */
    static void apply(JsonObject config, ClassLoader loader) throws IOException, ClassNotFoundException {
        for (String side : List.of("mixins", "client")) {
            for (String name : Game.strings(config, side)) {
                String className = config.get("package").getAsString() + "." + name;
                for (Type target : targets(className, loader)) {
                    for (Method handler : Class.forName(className, true, loader).getDeclaredMethods()) {
                        Inject inject = handler.getAnnotation(Inject.class);
                        if (inject == null) continue;
                        for (At at : inject.at()) {
                            if (!at.value().equals("HEAD")) throw new IllegalStateException("Only HEAD injections are stood in: " + handler);
                        }
                        for (String method : inject.method()) {
                            heads.computeIfAbsent(target.getClassName() + "#" + method, key -> new ArrayList<>()).add(handler);
                        }
                    }
                }
            }
        }
    }

    /** The classes named by @Mixin, which is kept in the class file only, not at run time. */
    @SuppressWarnings("unchecked")
    private static List<Type> targets(String className, ClassLoader loader) throws IOException {
        ClassNode node = new ClassNode();
        try (InputStream in = loader.getResourceAsStream(className.replace('.', '/') + ".class")) {
            new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
        }
        for (AnnotationNode annotation : node.invisibleAnnotations == null ? List.<AnnotationNode>of() : node.invisibleAnnotations) {
            if (annotation.desc.equals("Lorg/spongepowered/asm/mixin/Mixin;")) {
                return (List<Type>) annotation.values.get(annotation.values.indexOf("value") + 1);
            }
        }
        throw new IllegalStateException(className + " has no @Mixin target");
    }

    /** Runs the handlers injected at the head of {@code target}'s {@code method}; the first that cancels decides. */
    public static <R> CallbackInfoReturnable<R> head(Object target, String method, Object... args) {
        CallbackInfoReturnable<R> callback = new CallbackInfoReturnable<>(method, false);
        for (Method handler : heads.getOrDefault(target.getClass().getName() + "#" + method, List.of())) {
            callback = new CallbackInfoReturnable<>(method, handler.getAnnotation(Inject.class).cancellable());
            try {
                var constructor = handler.getDeclaringClass().getDeclaredConstructor();
                constructor.setAccessible(true);
                // Each call builds a fresh mixin object and invokes the handler on it, so inside
                // the handler this is not the target, unlike Mixin, which merges the handler into
                // the target class.
                Object mixin = constructor.newInstance();
                for (Field shadow : mixin.getClass().getDeclaredFields()) {
                    if (!shadow.isAnnotationPresent(Shadow.class)) continue;
                    Field field = target.getClass().getDeclaredField(shadow.getName());
                    field.setAccessible(true);
                    shadow.setAccessible(true);
                    // Shadow fields get copies of the target's values before the call, so a
                    // handler's writes to them never reach the target, unlike Mixin, where a
                    // @Shadow field is the target's own field.
                    shadow.set(mixin, field.get(target));
                }
                Object[] arguments = Arrays.copyOf(args, args.length + 1);
                arguments[args.length] = callback;
                handler.setAccessible(true);
                handler.invoke(mixin, arguments);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Mixin handler " + handler + " failed", e);
            }
            if (callback.isCancelled()) break;
        }
        return callback;
    }
}
