// Stand-in for the router library's launcher (its init scans dex files): init, injection of @Autowired fields through java.util.ServiceLoader, two logging switches.
package com.alibaba.android.arouter.launcher;

import android.app.Application;

import com.alibaba.android.arouter.facade.annotation.Autowired;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Iterator;
import java.util.ServiceLoader;

/**
 * {@link #inject(Object)} sets each {@code @Autowired} field (of the target's class and its
 * superclasses) to the first provider that {@code java.util.ServiceLoader.load(type)} finds for
 * the field's declared type (a {@code META-INF/services/<type's binary name>} file naming a class
 * with a public no-argument constructor). A field with none is left as it is.
 */
public final class ARouter {
    private static final ARouter INSTANCE = new ARouter();

    private ARouter() {
    }

    /** Nothing to scan in this stand-in: providers are found when a field is injected. */
    public static void init(Application app) {
    }

    public static ARouter getInstance() {
        return INSTANCE;
    }

    /** Logging switch: this stand-in logs nothing. */
    public static void openLog() {
    }

    /** Debug switch: this stand-in has no debug mode. */
    public static void openDebug() {
    }

    /** Fills the target's {@code @Autowired} fields; see the class comment. */
    public void inject(Object target) {
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!field.isAnnotationPresent(Autowired.class) || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                Iterator<?> it = ServiceLoader.load(field.getType(), field.getType().getClassLoader()).iterator();
                if (!it.hasNext()) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(target, it.next());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("cannot inject " + field, e);
                }
            }
        }
    }
}
