/*
 * Describes one input field of a payment form, with its label, string value, data type code and
 * length limits, and turns it into validation results, display strings and typed values. The value
 * is always held as a string and interpreted by dataType, with a null type treated as text in
 * getValue and isValid. For free payments, organizeParamValueForFreePayment fills fields from a
 * FreePaymentBean, cutting long text across a base field and its continuation fields.
 * getNameValuePair later joins a base field's value with its continuation for display.
 */
package by.st.priormobile.beans.payment;

import android.text.TextUtils;

import by.st.priormobile.beans.payment.free.FreePaymentBean;
import by.st.priormobile.enumes.PriorDateFormat;

import app.auth.AmountFormatter;
import app.auth.BeanModel;
import common.DatePatterns;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BSParameter implements BeanModel {
  /**
   * Codes compared against the string dataType by the isType methods.
   */
  public static final String TYPE_TEXT = "0";
  public static final String TYPE_INT = "1";
  public static final String TYPE_DOUBLE = "2";
  public static final String TYPE_DATE = "3";
  public static final String TYPE_BOOL = "5";

  public int id; //Уник. код строки прикладных данных
  public String name; //Наименование строки прикладных данных
  public String hint; //Информационная подсказка к вводимому значению
  public String value;
  public String dataType;
  /**
   * A minimum of "0" makes the field optional; both limits are parsed as numbers when checked.
   */
  public String minLength = "0";
  public String maxLength = "999999";
  public String dateFormat;
  public boolean editable;

  public String getDataType() {
    return dataType;
  }

  /**
   * Returns null unless the type is date, the value is non-null and it parses with the pattern
   * from getSimpleDateFormat; a parse failure is swallowed and also gives null.
   */
  public Date getDate() {
    if (isTypeDate()) {
      try {
        return value != null ? getSimpleDateFormat().parse(value) : null;
      } catch (ParseException ignored) {

      }
    }
    return null;
  }

  public String getDateFormat() {
    return dateFormat;
  }

  public String getHint() {
    return hint;
  }

  public int getId() {
    return id;
  }

  public String getMaxLength() {
    return maxLength;
  }

  public String getMinLength() {
    return minLength;
  }

  private int getMinLengthInt() {
    return AmountFormatter.toInt(minLength);
  }

  public String getName() {
    return name;
  }

  /**
   * Appends a colon to the label unless it already ends in one, then joins label and value with a
   * newline when isDateLong is true or a space otherwise. Example: name "Получатель", value "ABC"
   * and a "Получатель (продолжение)" entry holding "DEF" give "Получатель: ABCDEF".
   */
  public String getNameValuePair(final boolean isDateLong, final List<BSParameter> parametersList) {
    String result = name;
    if (result.length() > 0) {
      char lastChar = result.charAt(result.length() - 1);
      if (lastChar != ':') {
        result += ":";
      }
    }
    final String nameValueFormat = isDateLong ? "%s\n%s" : "%s %s";
    // Dates are reformatted with the MC2_POSTING_DATE pattern, or shown as an empty string when
    // getDate yields null.
    if (isTypeDate()) {
      DateFormat df = new SimpleDateFormat(PriorDateFormat.MC2_POSTING_DATE.getFormat(), Locale.US);
      result = String.format(nameValueFormat, result, getDate() != null ? df.format(getDate()) : "");
    } else {
      final String valueForCombineParams = getValueForCombineParams(parametersList);
      result = String.format(nameValueFormat, result, valueForCombineParams);
    }
    return result;
  }

  /**
   * Starts from this field's own value, or an empty string, and appends the value of each list
   * entry named as its continuation; fields without a continuation name return just their value.
   */
  private String getValueForCombineParams(final List<BSParameter> parametersList) {
    final StringBuilder result = new StringBuilder(!TextUtils.isEmpty(value) ? value : "");
    final String nextParamName = getNextParamName();
    if (!TextUtils.isEmpty(nextParamName)) {
      for (BSParameter bsParameter : parametersList) {
        if (nextParamName.equals(bsParameter.getName())) {
          result.append(bsParameter.getValue());
        }
      }
    }
    return result.toString();
  }

  public String getNameWithColon() {
    String result = name;
    if (result.length() > 0) {
      char lastChar = result.charAt(result.length() - 1);
      if (lastChar != ':') {
        result += ":";
      }
    }
    return result;
  }

  /**
   * Builds a new formatter on each call from the dateFormat code, with a US locale so parsing does
   * not follow the device language.
   */
  public SimpleDateFormat getSimpleDateFormat() {
    return new SimpleDateFormat(DatePatterns.toPattern(dateFormat), Locale.US);
  }

  /**
   * This has a side effect: for the double type, commas are replaced by dots in the stored field
   * itself, so "12,50" stays "12.50" for later reads too.
   */
  public String getValue() {
    String type = dataType == null ? TYPE_TEXT : dataType;
    if (value != null && TYPE_DOUBLE.equals(type) && value.length() > 0) {
      value = value.replace(",", ".");
    }
    return value;
  }

  public boolean isChecked() {
    return isTypeBool() && "Y".equals(value);
  }

  public boolean isEditable() {
    return editable;
  }

  public boolean isRequired() {
    return getMinLengthInt() > 0;
  }

  public boolean isTypeBool() {
    return TYPE_BOOL.equals(dataType);
  }

  public boolean isTypeDate() {
    return TYPE_DATE.equals(dataType);
  }

  public boolean isTypeDouble() {
    return TYPE_DOUBLE.equals(dataType);
  }

  public boolean isTypeInt() {
    return TYPE_INT.equals(dataType);
  }

  public boolean isTypeText() {
    return TYPE_TEXT.equals(dataType);
  }

  public boolean isTypeTextOrIntOrDouble() {
    return isTypeText() || isTypeInt() || isTypeDouble();
  }

  /**
   * With a value, requires minLength ≤ length ≤ maxLength and, for a non-empty double, that
   * Double.parseDouble accepts it; with min 1 and max 5, "abc" passes while "" and "abcdef" fail.
   * Without a value, only a date with minimum 0 is valid.
   */
  public boolean isValid() {
    final String type = dataType == null ? TYPE_TEXT : dataType;
    final int minLength = getMinLengthInt();
    if (value != null) {
      int maxLength = AmountFormatter.toInt(this.maxLength);
      // A maximum of zero or below lifts the upper bound.
      if (maxLength <= 0) maxLength = Integer.MAX_VALUE;
      boolean valid = this.value.length() <= maxLength && this.value.length() >= minLength;
      if (TYPE_DOUBLE.equals(type) && this.value.length() > 0) {
        try {
          Double.parseDouble(this.value);
        } catch (NumberFormatException e) {
          e.printStackTrace();
          return false;
        }
      }
      return valid;
    } else {
      if (TYPE_DATE.equals(type)) {
        return minLength == 0;
      }
    }
    return false;
  }

  /**
   * Takes the running chunk index from the previous call and returns the one for the next call, so
   * parameters must be handled in order, each call fed the last result. A base field takes chunk 0
   * and returns 1; a continuation takes chunk currentParamIndex and returns it plus one. Example:
   * "Получатель" gets chunk 0 and returns 1, then "Получатель (продолжение)" gets chunk 1 and
   * returns 2. Single-value fields copy a whole bean value and return the index unchanged; other
   * names change nothing.
   */
  public int organizeParamValueForFreePayment(int currentParamIndex, FreePaymentBean data) {
    String valueToSet = null;
    String paramName = getName();
    switch (paramName) {
      case "Назначение платежа":
        valueToSet = getParamValueForCombineParams(0, data.getNaznText(), this);
        currentParamIndex = 1;
        break;
      case "Назначение (продолжение)":
        valueToSet = getParamValueForCombineParams(currentParamIndex, data.getNaznText(), this);
        currentParamIndex = currentParamIndex + 1;
        break;
      case "Получатель":
        valueToSet = getParamValueForCombineParams(0, data.getCorrespondent(), this);
        currentParamIndex = 1;
        break;
      case "Получатель (продолжение)":
        valueToSet = getParamValueForCombineParams(currentParamIndex, data.getCorrespondent(), this);
        currentParamIndex = currentParamIndex + 1;
        break;
      case "Код банка-получателя (БИК)":
      case "Код банка получателя":
        valueToSet = data.getCorrMfo();
        break;
      case "Счёт получателя":
      case "IBAN \u2013 счёт получателя":
        valueToSet = data.getCorrAccount();
        break;
      case "Адрес плательщика":
        valueToSet = getParamValueForCombineParams(0, data.getClientAddress(), this);
        currentParamIndex = 1;
        break;
      case "Адрес плательщика(продолжение)":
        valueToSet = getParamValueForCombineParams(currentParamIndex, data.getClientAddress(), this);
        currentParamIndex = currentParamIndex + 1;
        break;
      case "ФИО плательщика":
        valueToSet = data.getClientName();
        break;
      case "Кем выдан паспорт":
        valueToSet = getParamValueForCombineParams(0, data.getPassportRuvd(), this);
        currentParamIndex = 1;
        break;
      case "Кем выдан паспорт (продолжение)":
        valueToSet = getParamValueForCombineParams(currentParamIndex, data.getPassportRuvd(), this);
        currentParamIndex = currentParamIndex + 1;
        break;
    }
    // A null bean value leaves the current value as it was.
    if (valueToSet != null) setValue(valueToSet);

    return currentParamIndex;
  }

  /**
   * Maps each of the four base field names to the continuation name read by
   * getValueForCombineParams; returns null for all other names.
   */
  private String getNextParamName() {
    String paramName = getName();
    switch (paramName) {
      case "Назначение платежа":
        return "Назначение (продолжение)";
      case "Получатель":
        return "Получатель (продолжение)";
      case "Адрес плательщика":
        return "Адрес плательщика(продолжение)";
      case "Кем выдан паспорт":
        return "Кем выдан паспорт (продолжение)";
    }
    return null;
  }

  /**
   * Cuts value into pieces of param's maxLength characters and returns piece number partsCount,
   * shorter at the end and empty past it. With maxLength 5 over 12 characters, piece 0 is 0–5, 1
   * is 5–10, 2 is 10–12, and 3 starts at 15, giving "". maxLength must parse as an int.
   */
  private String getParamValueForCombineParams(int partsCount, String value, BSParameter param) {
    final int maxLength = Integer.parseInt(param.getMaxLength());
    final int totalSize = value.length();
    int startIndex = partsCount * maxLength;
    int endIndex = startIndex + maxLength;
    if (endIndex > totalSize) {
      if (totalSize >= startIndex) {
        endIndex = totalSize;
      } else {
        startIndex = 0;
        endIndex = 0;
      }
    }
    return value.substring(startIndex, endIndex);
  }

  public void setDataType(String dataType) {
    this.dataType = dataType;
  }

  public void setDateFormat(String dateFormat) {
    this.dateFormat = dateFormat;
  }

  public void setEditable(boolean editable) {
    this.editable = editable;
  }

  public void setHint(String hint) {
    this.hint = hint;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setMaxLength(String maxLength) {
    // A new maximum equal to the current minLength is ignored and the previous maximum kept, such
    // as "999999" on a fresh object, so the result depends on setMinLength having run first.
    this.maxLength = maxLength.equals(minLength) ? this.maxLength : maxLength;
  }

  public void setMinLength(String minLength) {
    this.minLength = minLength;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setValue(String value) {
    this.value = value;
  }
}
