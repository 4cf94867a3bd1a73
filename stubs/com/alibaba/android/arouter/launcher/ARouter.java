// Stand-in for the router library's launcher (its init scans dex files): init, injection of @Autowired fields from a type registry or java.util.ServiceLoader, two logging switches.
package com.alibaba.android.arouter.launcher;

import android.app.Application;

import com.alibaba.android.arouter.facade.annotation.Autowired;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Iterator;
import java.util.Map;
import java.util.ServiceConfigurationError;
import java.util.ServiceLoader;
import java.util.concurrent.ConcurrentHashMap;

/**
 * {@link #inject(Object)} sets each {@code @Autowired} field (of the target's class and its
 * superclasses) to the provider for the field's declared type:
 * <ol>
 * <li>the instance given to {@link #register(Class, Object)} for exactly that type; else</li>
 * <li>the first provider that {@code java.util.ServiceLoader.load(type)} finds (a
 * {@code META-INF/services/<type's binary name>} file naming a class with a public no-argument
 * constructor), made once per {@link #init(Application)} and then reused.</li>
 * </ol>
 * A field with neither is left as it is.
 */
public final class ARouter {
    private static final ARouter INSTANCE = new ARouter();
    private static final Map<Class<?>, Object> registered = new ConcurrentHashMap<>();
    private static final Map<Class<?>, Object> discovered = new ConcurrentHashMap<>();
    private static volatile Application application;
    private static volatile boolean logEnabled;
    private static volatile boolean debugEnabled;

    private ARouter() {
    }

    /** Remembers the application and forgets the providers found through ServiceLoader before. */
    public static void init(Application app) {
        application = app;
        discovered.clear();
    }

    public static ARouter getInstance() {
        return INSTANCE;
    }

    /** Logging switch (no output in this stand-in; only sets a flag). */
    public static synchronized void q() {
        logEnabled = true;
    }

    /** Debug switch (only sets a flag in this stand-in). */
    public static synchronized void p() {
        debugEnabled = true;
    }

    /** Makes {@code instance} the provider injected into {@code @Autowired} fields of type {@code type}; null removes it. */
    public static <T> void register(Class<T> type, T instance) {
        if (instance == null) {
            registered.remove(type);
        } else {
            registered.put(type, type.cast(instance));
        }
    }

    /** Fills the target's {@code @Autowired} fields; see the class comment. */
    public void inject(Object target) {
        if (target == null) {
            return;
        }
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!field.isAnnotationPresent(Autowired.class) || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                Object value = provider(field.getType());
                if (value == null) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(target, value);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("cannot inject " + field, e);
                }
            }
        }
    }

    private static Object provider(Class<?> type) {
        Object value = registered.get(type);
        if (value != null) {
            return value;
        }
        value = discovered.get(type);
        if (value != null) {
            return value;
        }
        value = load(type);
        if (value != null) {
            Object previous = discovered.putIfAbsent(type, value);
            if (previous != null) {
                value = previous;
            }
        }
        return value;
    }

    private static Object load(Class<?> type) {
        ClassLoader loader = type.getClassLoader();
        if (loader == null) {
            loader = Thread.currentThread().getContextClassLoader();
        }
        try {
            Iterator<?> it = ServiceLoader.load(type, loader).iterator();
            return it.hasNext() ? it.next() : null;
        } catch (ServiceConfigurationError e) {
            return null;
        }
    }
}
