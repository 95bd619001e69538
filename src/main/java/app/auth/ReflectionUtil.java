package app.auth;

import java.lang.reflect.Field;

/**
 * Reads fields of objects by name, including private ones and those declared in superclasses.
 */
public class ReflectionUtil {

    public static Object getFieldValue(String fieldName, Object target) throws NoSuchFieldException, IllegalAccessException {
        Class<?> type = target.getClass();
        while (type != null) {
            try {
                Field field = type.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException e) {
                type = type.getSuperclass();
            }
        }
        throw new NoSuchFieldException(fieldName);
    }
}
