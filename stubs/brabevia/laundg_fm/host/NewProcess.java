/*
 * Stands in for a fresh Android process between Robolectric tests. It stops threads whose names
 * begin with "Timer-" and clears Picasso's singleton field. It then loads each app class again
 * through a separate loader and copies every non-final, non-synthetic static value back onto the
 * class already loaded.
 */
package brabevia.laundg_fm.host;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Host stand-in: what a new Android process gives the app. Robolectric keeps the app's classes
 * loaded from one test to the next, so their static fields, the timers they started and
 * Picasso's shared instance would carry over. This ends the timer threads, drops Picasso's
 * instance and sets every non-final static field of the app's classes to the value a fresh load
 * of the class gives it.
 */
final class NewProcess {
    private NewProcess() {
    }

    static void start(Class<?> anyAppClass) {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("Timer-")) {
                stop(thread);
            }
        }
        try {
            Field picasso = Class.forName("com.squareup.picasso.Picasso", true, anyAppClass.getClassLoader()).getDeclaredField("singleton");
            picasso.setAccessible(true);
            picasso.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        resetStatics(anyAppClass);
    }

    @SuppressWarnings("removal")
    private static void stop(Thread thread) {
        thread.stop();
    }

    private static void resetStatics(Class<?> anyAppClass) {
        try {
            String pkg = anyAppClass.getPackage().getName();
            Path root = Paths.get(anyAppClass.getClassLoader()
                    .getResource(anyAppClass.getName().replace('.', '/') + ".class").toURI()).getParent();
            Path classes = root.getRoot().resolve(root.subpath(0, root.getNameCount() - pkg.split("\\.").length));
            List<String> names;
            try (Stream<Path> files = Files.walk(root)) {
                names = files.map(f -> classes.relativize(f).toString())
                        .filter(f -> f.endsWith(".class"))
                        .map(f -> f.substring(0, f.length() - 6).replace('/', '.'))
                        .collect(Collectors.toList());
            }
            ClassLoader loaded = anyAppClass.getClassLoader();
            Fresh fresh = new Fresh(classes, pkg, loaded);
            for (String name : names) {
                Class<?> type = Class.forName(name, false, loaded);
                Class<?> copy = null;
                for (Field field : type.getDeclaredFields()) {
                    int mod = field.getModifiers();
                    if (!Modifier.isStatic(mod) || Modifier.isFinal(mod) || field.isSynthetic()) {
                        continue;
                    }
                    if (copy == null) {
                        copy = Class.forName(name, true, fresh);
                    }
                    Field twin = copy.getDeclaredField(field.getName());
                    twin.setAccessible(true);
                    field.setAccessible(true);
                    Object value = twin.get(null);
                    // Unlike a real new process, a fresh value whose class the separate loader
                    // defined becomes null here rather than a new object, and final statics keep
                    // their old values.
                    field.set(null, value == null || value.getClass().getClassLoader() == fresh ? null : value);
                }
            }
        } catch (ReflectiveOperationException | java.net.URISyntaxException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Loads the app's own classes anew from their class files, everything else from the parent. */
    private static final class Fresh extends ClassLoader {
        private final Path classes;
        private final String pkg;

        Fresh(Path classes, String pkg, ClassLoader parent) {
            super(parent);
            this.classes = classes;
            this.pkg = pkg;
        }

        @Override
        protected synchronized Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
            if (!name.startsWith(pkg + ".") || name.startsWith(NewProcess.class.getPackage().getName())) {
                return super.loadClass(name, resolve);
            }
            Class<?> done = findLoadedClass(name);
            if (done != null) {
                return done;
            }
            try {
                byte[] bytes = Files.readAllBytes(classes.resolve(name.replace('.', '/') + ".class"));
                return defineClass(name, bytes, 0, bytes.length);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }
}
