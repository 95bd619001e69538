package app.auth;

import com.google.gson.annotations.SerializedName;

import by.st.mbank_utils.beans.Iso;
import by.st.priormobile.enumes.PriorDateFormat;

import java.util.Date;

//информация по счёту
public class ProductInfo implements BeanModel {

    // статус счета
    @SerializedName("stateName")
    public String state;
    // дата открытия
    @SerializedName("openDate")
    public Date openDate;
    // дата переоткрытия
    @SerializedName("reopenDate")
    public Date reopenDate;
    // дата закрытия
    @SerializedName("finishDate")
    public Date finishDate;
    /**
     * Deserialized from the "percentSetupDate" key; has no getter here, so only direct field
     * access reads it.
     */
    @SerializedName("percentSetupDate")
    public Date percentSetupDate;

    // код валюты
    @SerializedName("currCode")
    public int currCode;
    // сумма
    @SerializedName("sum")
    public double sum;
    // текущий остаток
    @SerializedName("rest")
    public double rest;

    // текущая процентная ставка
    @SerializedName("currentPercent")
    public double currentPercent;
    // сумма к выплате в дату следующего начисления %
    @SerializedName("nextPercentSumma")
    public double nextPercentSumma;
    // Начисленные %
    @SerializedName("percentSum")
    public double percentSum;
    // к выдаче % в остатке
    @SerializedName("percentRest")
    public double percentRest;
    // Фактическая дата последнего начисления %
    @SerializedName("lastPercentDate")
    public Date lastPercentDate;
    /**
     * Expected date of the next interest accrual, paired with nextPercentSumma above.
     */
    @SerializedName("nextPercentDate")
    public Date nextPercentDate;
    /**
     * Raw contract text from the "contractPost" key, exposed only as a public field.
     */
    @SerializedName("contractPost")
    public String contractPost;
    // синоним счета пользователя
    @SerializedName("synonym")
    public String synonym;

    /**
     * Returns the currency description.
     *
     * @return the currency description
     */
    public String getCurrencyDescription () {
        // Looks up the ISO currency entry by the numeric code as a string; the result is
        // dereferenced directly, so a code with no entry is not handled here.
        return Iso.getIsoByCode (String.valueOf (currCode)).getDescription ();
    }

    /**
     * Returns the current interest rate.
     *
     * @return the current interest rate
     */
    public double getCurrentPercent () {
        return currentPercent;
    }

    /**
     * Returns the finish date as formatted string.
     *
     * @return the finish date
     */
    public String getFinishDateString () {
        // Uses the shared PRODUCT_INFO pattern so all product dates render alike; finishDate may
        // be absent for an open account.
        return DateFormatUtils.format (finishDate, PriorDateFormat.PRODUCT_INFO.getFormat ());
    }

    /**
     * Returns the open date as formatted string.
     *
     * @return the open date
     */
    public String getOpenDateString () {
        // Same PRODUCT_INFO pattern as the other date strings, kept consistent on purpose across
        // getters.
        return DateFormatUtils.format (openDate, PriorDateFormat.PRODUCT_INFO.getFormat ());
    }

    /**
     * Returns the accrued percent remainder to be paid back.
     *
     * @return the remainder
     */
    public double getPercentRest () {
        return percentRest;
    }

    /**
     * Returns the total accrued sum.
     *
     * @return the accrued sum
     */
    public double getPercentSum () {
        return percentSum;
    }

    /**
     * Returns the reopen date as formatted string.
     *
     * @return the reopen date
     */
    public String getReopenDateString () {
        // reopenDate is only set when the account was reopened, so this formats whatever the field
        // holds, including null.
        return DateFormatUtils.format (reopenDate, PriorDateFormat.PRODUCT_INFO.getFormat ());
    }

    /**
     * Returns the current remainder.
     *
     * @return the current remainder
     */
    public double getRest () {
        return rest;
    }

    /**
     * Returns the state description.
     *
     * @return the state description
     */
    public String getState () {
        return state;
    }

    /**
     * Returns the product synonym.
     *
     * @return the product synonym
     */
    public String getSynonym () {
        return synonym;
    }

}
