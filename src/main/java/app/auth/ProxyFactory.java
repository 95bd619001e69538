/*
 * Builds dynamic proxies for one interface in which every method call does nothing and returns
 * null. A method with a primitive return type therefore throws when called through the proxy.
 */
package app.auth;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class ProxyFactory {
    public static class NoOpHandler implements InvocationHandler {
        public NoOpHandler() {
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args)
                throws Throwable {
            return null;
        }
    }

    public ProxyFactory() {
    }

    /**
     * The proxy is defined in the interface's own class loader.
     */
    public Object createProxy(Class<?> interfaceClass) {
        return Proxy.newProxyInstance(
                interfaceClass.getClassLoader(),
                new Class<?>[]{interfaceClass},
                new NoOpHandler());
    }
}
