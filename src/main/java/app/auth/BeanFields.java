package app.auth;

import java.lang.reflect.Field;

/**
 * Reads a field of an object by its name, as the list filters name the fields they compare.
 */
final class BeanFields {

    private BeanFields() {
    }

    /**
     * @return the value of the named field of the object or of a superclass; null when there is no
     * such field
     */
    static Object read(Object item, String fieldName) {
        if (item == null) {
            return null;
        }
        for (Class<?> type = item.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(item);
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                return null;
            }
        }
        return null;
    }
}
