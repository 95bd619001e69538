/*
 * Encodes a drawn lock pattern as a digit string of dot indices, decodes such a string back into
 * dots, and hashes the encoded string with SHA-1 into lowercase hex.
 */
package app.auth;

import com.andrognito.patternlockview.PatternLockView;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public class PatternHashes {

  public static String toPatternString(PatternLockView mPatternLockView, List<PatternLockView.Dot> nodes) {
    if (nodes == null) {
      return "";
    }

    int size = nodes.size();
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < size; i++) {
      PatternLockView.Dot cell = nodes.get(i);
      // Each dot becomes row * dotCount + column, for example row 1, column 2 on a 3-wide grid
      // gives 5, and the indices are joined with no separator.
      sb.append(cell.getRow() * mPatternLockView.getDotCount() + cell.getColumn());
    }
    return sb.toString();
  }

  public static List<PatternLockView.Dot> fromPatternString(PatternLockView mPatternLockView, String pattern) {
    List<PatternLockView.Dot> list = new ArrayList<>();

    for (int i = 0; i < pattern.length(); i++) {
      // Reads one character per dot and splits it back with division and remainder, so "5" with a
      // dotCount of 3 gives row 1, column 2.
      int n = Character.getNumericValue(pattern.charAt(i));
      list.add(PatternLockView.Dot.of(n / mPatternLockView.getDotCount(), n % mPatternLockView.getDotCount()));
    }
    return list;
  }

  public static String hash(PatternLockView mPatternLockView, List<PatternLockView.Dot> nodes) {
    try {
      MessageDigest digest = MessageDigest.getInstance("SHA-1");
      byte[] input = digest.digest(
        toPatternString(mPatternLockView, nodes).getBytes("UTF-8"));
      BigInteger bi = new BigInteger(1, input);
      // Pads to twice the digest length (40 hex characters for SHA-1) so leading zero bytes
      // survive the BigInteger conversion.
      return String.format(null, "%0" + (input.length << 1) + "x", new Object[] {bi}).toLowerCase();
    } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
      // Returns null when SHA-1 or UTF-8 is unavailable; a null dot list is hashed as an empty
      // string.
      return null;
    }
  }

}
