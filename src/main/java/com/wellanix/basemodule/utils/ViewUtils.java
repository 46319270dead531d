/*
 * Sets annotated fields to the views found by id under a root view, using reflection.
 */
package com.wellanix.basemodule.utils;

import android.view.View;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;

/**
 * Field injection: each field marked @ViewInject(id) gets root.findViewById(id).
 */
public class ViewUtils {
    /**
     * RUNTIME retention is needed for getAnnotation to see the marker when inject runs.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface ViewInject {
        int value();
    }

    /** Injects the fields of target's class and its superclasses, up to the android/java ones. */
    public static void inject(Object target, View root) {
        // The walk stops at the first class whose name starts with android or java, which also
        // covers androidx, so fields of framework base classes such as Fragment are never scanned.
        for (Class<?> c = target.getClass(); c != null && !c.getName().startsWith("android")
                && !c.getName().startsWith("java"); c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                ViewInject inject = field.getAnnotation(ViewInject.class);
                if (inject == null) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    // If no view has the id, the field is set to null.
                    field.set(target, root.findViewById(inject.value()));
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
