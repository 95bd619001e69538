/*
 * Tracks a card expiry date typed as MM/YY in a text field. filter reshapes or rejects each edit,
 * beforeTextChanged clears the parsed state, and afterTextChanged parses the new text into month
 * and year. isValid then checks the stored month and year against today, and getValue formats them
 * back as MM/YY.
 */
package app.auth;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import java.util.Date;

public class CardExpiryInput implements ExpiryValidator {
  public int year;
  public int month;
  public boolean complete;

  public CardExpiryInput() {
    this.year = 0;
    this.month = 0;
    this.complete = false;
  }

  /**
   * A two-digit year gets 2000 added, so 27 becomes 2027; complete needs both parts positive.
   */
  public CardExpiryInput(int month, int year) {
    this.year = 0;
    this.month = 0;
    this.complete = false;
    this.month = month;
    this.year = year;
    this.complete = (month > 0 && year > 0);
    if (this.year < 2000)
      this.year += 2000;
  }

  @Override
  public boolean isValid() {
    if (month < 1 || month > 12)
      return false;
    Date date = new Date();
    // Date.getYear counts from 1900, hence the offset; years more than 15 ahead are refused.
    if (year > 1900 + date.getYear() + 15)
      return false;
    if (year > 1900 + date.getYear())
      return true;
    // In the current year the month must be this month or later; getMonth is zero-based, hence the
    // +1.
    if (year == 1900 + date.getYear() && month >= date.getMonth() + 1)
      return true;
    return false;
  }

  @Override
  public boolean isComplete() {
    return this.complete;
  }

  @Override
  public CharSequence filter(CharSequence cs, int start, int end, Spanned spanned, int dstart, int dend) {
    SpannableStringBuilder ssb = new SpannableStringBuilder(cs);

    // a leading month digit 2-9 gets a zero in front of it
    if (dstart == 0 && ssb.length() > 0 && '1' < ssb.charAt(0) && ssb.charAt(0) <= '9') {
      ssb.insert(0, "0");
      ++end;
    }
    // put the "/" separator after the month when the edit reaches that position
    int insertstart = dstart - (dend - dstart);
    int insertend = dstart + end - (dend - dstart);
    if (insertstart <= 2 && insertend >= 2) {
      insertstart = 2 - dstart;
      if (insertstart == end || (insertstart >= 0 && insertstart < end && ssb.charAt(insertstart) != '/')) {
        ssb.insert(insertstart, "/");
        ++end;
      }
    }

    // Builds the whole text the edit would produce, so the checks below see the result, not only
    // the typed part.
    String res = (new SpannableStringBuilder(spanned)).replace(dstart, dend, ssb, start, end).toString();

    // Returning an empty string drops the whole edit; the first digit must be 0 or 1.
    if (res.length() >= 1 && (res.charAt(0) < '0' || res.charAt(0) > '1'))
      return "";

    if (res.length() >= 2) {
      // After a leading 1 the second digit may only be 0 to 2, so 13 is refused; 00 is refused as
      // well.
      if (res.charAt(0) != '0' && res.charAt(1) > '2')
        return "";

      if (res.charAt(0) == '0' && res.charAt(1) == '0')
        return "";
    }

    if (res.length() > 5) {
      return "";
    }
    return ssb;
  }

  @Override
  public String getValue() {
    // year % 100 keeps two digits, so month 3 and year 2027 give "03/27".
    return String.format("%02d/%02d", month, year % 100);
  }

  @Override
  public void afterTextChanged(Editable s) {
    // complete depends only on length, even when the text then fails to parse.
    this.complete = (s.length() >= 5);
    String str = s.toString();
    if (str == null) {
      return;
    }

    Date expiryDate = DateParser.parseDate(str);

    // On a failed parse month and year stay 0 from beforeTextChanged.
    if (expiryDate == null) {
      return;
    }

    this.month = expiryDate.getMonth() + 1;
    this.year = expiryDate.getYear();

    if (year < 1900) {
      year += 1900;
    }

  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    // Until afterTextChanged parses new text, isValid fails and getValue gives "00/00".
    this.month = 0;
    this.year = 0;
    this.complete = false;
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

  }
}
