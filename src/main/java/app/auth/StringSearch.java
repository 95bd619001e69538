/*
 * Finds target in source from fromIndex after converting both to Strings.
 */
package app.auth;

public class StringSearch {

  public static int indexOf2(CharSequence source, CharSequence target, int fromIndex)
  {
    return source.toString().indexOf(target.toString(), fromIndex);
  }
}
