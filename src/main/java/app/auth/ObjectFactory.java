/*
 * Dagger factory that ignores its provider argument and returns a new plain Object on every get
 * call.
 */
package app.auth;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ObjectFactory
  implements Factory<Object>
{
  public ObjectFactory(Provider<Object> protoBuilderProvider)
  {
  }
  
  public Object get()
  {
    return new Object();
  }
  
  public static ObjectFactory create(Provider<Object> protoBuilderProvider)
  {
    return new ObjectFactory(protoBuilderProvider);
  }
}
