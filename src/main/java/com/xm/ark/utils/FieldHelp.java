package com.xm.ark.utils;

import java.lang.reflect.Field;

/** Reads a field of an object by name, as declared in the given class (private ones too). */
public final class FieldHelp {

    private FieldHelp() {
    }

    /** The field's value, or null when the class declares no such field. */
    public static Object getField(Object object, Class<?> declaringClass, String name) {
        try {
            Field field = declaringClass.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(object);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            return null;
        }
    }
}
