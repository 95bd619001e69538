package app.auth;

import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import butterknife.Unbinder;

/**
 * Binds the @BindView fields and @OnClick handlers of an object (a list row) to a view through the binding
 * class generated for it ({@code Name_ViewBinding}); a class without one, or whose superclasses have none,
 * gets nothing bound.
 */
public final class ViewBindings {

    private ViewBindings() {
    }

    public static Unbinder bind(Object target, View source) {
        for (Class<?> cls = target.getClass(); cls != null && cls != Object.class; cls = cls.getSuperclass()) {
            final Constructor<?> constructor = findBindingConstructor(cls);
            if (constructor == null) {
                continue;
            }
            try {
                return (Unbinder) constructor.newInstance(target, source);
            } catch (InstantiationException | IllegalAccessException e) {
                throw new RuntimeException("Unable to bind views for " + cls.getName(), e);
            } catch (InvocationTargetException e) {
                final Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                throw new RuntimeException("Unable to bind views for " + cls.getName(), cause);
            }
        }
        return Unbinder.EMPTY;
    }

    private static Constructor<?> findBindingConstructor(Class<?> cls) {
        try {
            final Class<?> bindingClass = Class.forName(cls.getName() + "_ViewBinding", true, cls.getClassLoader());
            return bindingClass.getConstructor(cls, View.class);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            return null;
        }
    }
}
