/*
 * Builds Android payment forms from a service description: an optional extra-info label, one row
 * per service parameter (text, date, checkbox or read-only), an amount input and, for some
 * services, a transfer-target picker, in one of two layouts chosen by selfMode. buildServiceForm
 * stores the service, fills a vertical LinearLayout through fillFormStandard or fillFormSelf, tags
 * it with the service info and then wires focus and clear buttons between the created fields. Each
 * input takes its parameter's id, so validateParams and validateAmount can later find it in the
 * same form view, copy the typed text back into the parameters, the amount and the service, and
 * show errors on the fields. Text that does not fit one parameter is spread over hidden
 * continuation fields of 30 characters each. That grouping is tracked in builder fields shared by
 * createTextParam, distributeSumToFields and the fill methods, and parts of this state are not
 * reset between builds.
 */
package app.auth;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import by.st.mbank_utils.beans.Iso;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.beans.payment.BSAmount;
import by.st.priormobile.beans.payment.BSParameter;
import by.st.priormobile.beans.payment.BSService;
import by.st.priormobile.beans.payment.BSServiceInfo;
import by.st.priormobile.beans.payment.free.FreePaymentBean;
import by.st.priormobile.beans.transfers.TransferTargetBean;
import by.st.priormobile.enumes.PriorDateFormat;
import by.st.priormobile.views.AmountPaymentView;

import com.rengwuxian.materialedittext.MaterialEditText;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import selmenix.MBankCard;

public class ServiceFormBuilder extends BaseFormBuilder {

    /**
     * Shared display format for dates, used both to show picked dates and to parse them back in
     * validateParams; Locale.US keeps the pattern's output independent of the device locale.
     */
    public DateFormat dateFormat;
    /**
     * Chooses between the two layouts: true gives fillFormSelf and the self-variant rows, false
     * gives fillFormStandard; it is fixed for the builder's lifetime.
     */
    public final boolean selfMode;

    // Список полей продолжения
    public ArrayList<EditText> continuationFields = new ArrayList<>();
    /**
     * Running position in the free-payment data; each parameter's organizeParamValueForFreePayment
     * receives the current value and returns the next one, so parameters must be processed in form
     * order.
     */
    public int freePaymentOffset;

    // TODO избавиться от этой ...
    public String validationPattern = "";
    /**
     * Set by createTextParam for services of kind 2, together with validationPattern: true after a
     * parameter with one of the recipient, purpose or payer-address names, false after any other
     * text parameter. distributeSumToFields reads both to decide which watcher goes on the last
     * main field.
     */
    public boolean patternEnabled;

    // Сохраняем ссылку на последнее поле и его параметр, они нужны для заполнения полей продолжения (если они есть)
    public EditText lastEditText;
    /**
     * The parameter of lastEditText; distributeSumToFields raises its max length so the text of
     * its continuation fields fits.
     */
    public BSParameter lastParam;
    /**
     * Service of the form being built, stored by buildServiceForm before any row is created
     * because distributeSumToFields reads its kind.
     */
    public BSService service;
    // Список необходимых полей, для проверки валидации
    public List<EditText> requiredFields = new ArrayList<EditText>();
    // Текущая цель перевода
    public TransferTargetBean selectedTarget;
    // Список целей перевода
    public List<TransferTargetBean> transferTargets;
    /**
     * Set when a target is picked from the list in TargetSelectCallback; nothing in this class
     * clears it again.
     */
    public boolean targetSelectedFlag;
    // Адаптер списка целей перевода
    public CurrencyCashAdapter targetAdapter;
    // Список выбора цели перевода
    public RecyclerView targetList;
    // разделитель списка целей от текстового поля
    public View targetDivider;
    // Поле выбора цели перевода
    public MaterialEditText targetEditText;

    /**
     * Если true, поля получателя не блокируются для редактирования.
     */
    public boolean skipReceiverCheck = false;

    /**
     * Settings read in the constructor; their recipient, purpose and address patterns override the
     * built-in defaults in createTextParam when they are non-empty.
     */
    public MobileSettings validationPatterns;

    /**
     * When set through setFreePayment, both fill methods pass it to every parameter so values can
     * be prefilled from it.
     */
    public FreePaymentBean freePayment;

    /**
     * Divider under the most recent editable text row in fillFormSelf; it is hidden there so no
     * margin divider sits directly above the amount.
     */
    public View lastDivider;

    /**
     * Card whose balance validateAmount checks; it is replaced by setBankCard and by
     * validateFormWithCard.
     */
    public MBankCard bankCard;

    // Открывает выбор даты для поля с датой
    public final View.OnClickListener dateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            // The clicked field's tag is its BSParameter, set in createDateParam; the picker
            // starts at the parameter's date, or at today when it has none.
            final Calendar calendar = new GregorianCalendar();
            Date date = ((BSParameter) view.getTag()).getDate();
            if (date != null) {
                calendar.setTime(date);
            }
            DatePickerFragment picker = DatePickerFragment.newInstance(new DatePickerFragment.OnDateSetListener() {
                @Override
                public void onDateSet(DatePickerFragment dialog, int year, int month, int day) {
                    // The chosen date is only written into the field's text through dateFormat;
                    // the parameter keeps its old date until validateParams parses the text back.
                    calendar.set(year, month, day);
                    ((TextView) view).setText(dateFormat.format(calendar.getTime()));
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), true);
            picker.setAutoDismiss(true);
            picker.setVibrate(true);
            // The context must be a BaseActivity, since its fragment manager hosts the picker
            // dialog.
            picker.show(((BaseActivity) context).getSupportFragmentManager(), "datepicker");
        }
    };

    /**
     * Возвращает список обязательных полей из валидируемых
     * @return - EditText список обязательных полей.
     */
    public List<EditText> getRequiredFieldsList() {
        // Returns the live list, so callers see fields added by later createTextParam calls; only
        // fields from the generic text layout are in it, not dates, checkboxes or the amount.
        return requiredFields;
    }


    public ServiceFormBuilder(Context context, MBankCard bankCard, boolean selfMode) {
        super(context);
        this.selfMode = selfMode;
        this.bankCard = bankCard;

        // Targets and settings are taken from the application object at construction;
        // transferTargets is later read at index 0 for titles and from index 1 for the picker.
        transferTargets = PriorMobileApp.getAppFromCompanion().getTransferTargets();
        validationPatterns = PriorMobileApp.getAppFromCompanion().getMobileSettings();
        dateFormat = new SimpleDateFormat(PriorDateFormat.MC2_ERIP_DATE.getFormat(), Locale.US);
    }

    public ServiceFormBuilder(Context context, MBankCard bankCard, boolean selfMode, TransferTargetBean targetBean) {
        this(context, bankCard, selfMode);
        // Presets the target shown by addTargetDescription and marked in the picker list;
        // addTargetDescription reads its name without a null check.
        this.selectedTarget = targetBean;
    }

    /**
     * Заполнение поля "Назначение" данными из полей продолжения
     */
    public void distributeSumToFields(){
        // Does nothing unless createTextParam has collected continuation fields since the last
        // main field; with n such fields the main field may hold (n + 1) * 30 characters, e.g. two
        // continuation fields give a maximum of 90.
        if (continuationFields.size() > 0) {
            // A copy is kept because createTextParam clears continuationFields right after this
            // call, while the watcher below must keep the group.
            final List<EditText> groupFields = new ArrayList<EditText>(continuationFields);
            final int length = (groupFields.size() + 1)*30;
            EditTextUtils.setMaxLength(lastEditText, length);
            lastParam.setMaxLength("" + length);

            // The continuation texts are appended to the main field in order, so a prefilled value
            // split over several parameters shows as one string.
            for (EditText vField : continuationFields)
                lastEditText.setText(lastEditText.getText() + vField.getText().toString());

            // For kind 2 with an active pattern, the main field only gets the pattern watcher and
            // its continuation fields are not updated while typing; validateParams cuts the text
            // into the parameters again at validation time.
            if (service.getKind() == 2 && patternEnabled) {
                lastEditText.addTextChangedListener(new PatternTextWatcher(lastEditText, validationPattern));
            } else {
                lastEditText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Each continuation field receives the text from its offset to the end:
                        // with 70 characters typed, the first group field gets characters 30 to
                        // 69, the second 60 to 69, and a field whose offset is at or beyond the
                        // length is emptied.
                        int max = 0;
                        for (EditText editText : groupFields) {
                            max = max + 30;
                            editText.setText(max < s.length() ?
                                    s.subSequence(max, s.length()): "");
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
            }

        }
    }

    /**
     * Создает поле ввода суммы. Для нередактируемой суммы возвращает поле только для чтения,
     * для невидимой суммы - пустое место.
     *
     * @param service - выбранная услуга
     * @param serviceInfo - информация об услуге
     * @return - View с полем суммы.
     */
    public View createAmountView(BSService service, BSServiceInfo serviceInfo) {
        // Three outcomes: no amount or an invisible one yields an empty Space, a non-editable
        // amount a read-only row with the formatted sum and currency, and otherwise an input row.
        BSAmount amount = serviceInfo.getAmount();
        if (amount != null && amount.getVisible()) {
            if (!amount.isEditable()) {
                // The read-only row reuses createReadOnlyParam with a temporary parameter and gets
                // no amount id, so validateAmount stores a non-editable amount before it looks for
                // an input.
                BSParameter sumParam = new BSParameter();
                sumParam.setName(context.getString(R.string.erip_label_sum));
                sumParam.setValue(String.format("%s %s",
                        AmountFormatter.formatAmountString(amount.getValue(), amount.getCurrencyStr()),
                        amount.getCurrencyStr()));
                return createReadOnlyParam(sumParam);
            }
            View view;
            EditText amountEdit;
            if (selfMode) {
                LayoutInflater inflater = LayoutInflater.from(context);
                // A negative override id from the base class selects the default layout, title,
                // edit field and clear button; the clear button goes into the edit field's tag for
                // wireFocusNavigation.
                view = inflater.inflate(selfAmountLayoutId < 0 ? R.layout.view_erip_self_amout : selfAmountLayoutId,
                        null, false);
                TextView title = view.findViewById(selfAmountTitleId < 0 ? R.id.mb_transferSum : selfAmountTitleId);
                amountEdit = view.findViewById(selfAmountEditId < 0 ? R.id.mb_sumFrom : selfAmountEditId);
                amountEdit.setTag(view.findViewById(
                        selfAmountClearButtonId < 0 ? R.id.mb_edit_clear_button : selfAmountClearButtonId));
                title.setText(String.format("%s, %s",
                        context.getResources().getString(R.string.erip_label_enter_amount),
                        Iso.getIsoByCode(amount.getCurrency()).toString()));
            } else {
                // The range is editable unless the maximum equals the minimum and that value is
                // above zero: min = max = 10 gives false, min = max = 0 gives true, and min 1 with
                // max 500 gives true.
                boolean rangeEditable = serviceInfo.getAmount().getMaxAmountDouble()
                        != serviceInfo.getAmount().getMinAmountDouble()
                        || !(serviceInfo.getAmount().getMinAmountDouble() > 0.0);
                AmountPaymentView amountView = new AmountPaymentView(context, rangeEditable);
                amountView.setCurrency(amount.getCurrencyStr());
                TextView title = amountView.getTvTitle();
                amountEdit = amountView.getEtSum();
                amountEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                // The limits are cast to int, so a maximum of 99.99 is passed as 99.
                amountView.setMaxSum((int) serviceInfo.getAmount().getMaxAmountDouble());
                amountView.setMinSum((int) serviceInfo.getAmount().getMinAmountDouble());
                title.setText(String.format("%s %s",
                        context.getResources().getString(R.string.erip_label_enter_amount_erip),
                        serviceInfo.getAmount().getCurrencyStr()));
                view = amountView;
            }
            // Applied after either branch so both layouts get a decimal number keypad.
            amountEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            // The input length limit is derived from the maximum amount by AmountMessages.
            EditTextUtils.setMaxLength(amountEdit,
                    AmountMessages.getMaxInputLength(serviceInfo.getAmount().getMaxAmount()));
            // Without an active session the field gets no id, watcher or text, so validateAmount
            // and wireFocusNavigation do not find it by the amount's id.
            if (PriorMobileApp.getAppFromCompanion().getActiveSession() != null) {
                service.setPaymentCurrency(amount.getCurrencyStr());
                double value = AmountFormatter.amountToDouble(amount.getValue());
                // In the standard layout a fixed amount (max equal to min) is shown instead of the
                // amount's own value, e.g. min = max = 25 shows 25 formatted for the currency; a
                // value of 0 or less leaves the field empty.
                if (!selfMode && amount.getMaxAmountDouble() == amount.getMinAmountDouble()) {
                    value = amount.getMaxAmountDouble();
                }
                amountEdit.setId(amount.getId());
                amountEdit.addTextChangedListener(new AmountTextWatcher(amountEdit, amount.getCurrencyStr()));
                amountEdit.setText(value > 0.0 ? AmountFormatter.formatAmount(value, amount.getCurrencyStr()) : "");
                amountEdit.setEnabled(amount.isEditable());
                // The view is tagged with the service info, the same tag validateAmount reads from
                // the view it is given.
                view.setTag(serviceInfo);
            }
            return view;
        }
        return new Space(context);
    }

    /**
     * Создает поле с флажком для логического параметра
     *
     * @param param - параметр услуги
     * @return - View с флажком.
     */
    public final View createCheckboxParam(BSParameter param) {
        // The checkbox takes the parameter's id so validateParams can read its state back as "Y"
        // or "N"; the label falls back to the hint when the name is null.
        View view = LayoutInflater.from(context).inflate(R.layout.view_simple_input_checkbox_erip, null, false);
        TextView vName = view.findViewById(R.id.vsice_name);
        CheckBox vCheckBox = view.findViewById(R.id.vsice_checkBox);
        vName.setText(param.getName() != null ? param.getName() : param.getHint());
        vCheckBox.setChecked(param.isChecked());
        vCheckBox.setId(param.getId());
        return view;
    }

    /**
     * Создает текстовое поле ввода для параметра услуги
     *
     * @param service - выбранная услуга
     * @param param - параметр услуги
     * @return - View с полем ввода.
     */
    public final View createTextParam(BSService service, BSParameter param) {
        // AmountFormatter.parseInt turns the service id string into the number tested against the
        // 195–203 range below.
        int serviceId = AmountFormatter.parseInt(service.getId());
        View view;
        TextView title;
        EditText editText;
        // Для услуг с кодами 195-203 используется отдельная разметка
        if (!selfMode && serviceId > 194 && serviceId < 204) {
            // Fields built in this layout are not registered as required or continuation fields,
            // and their enabled state is not taken from the parameter.
            view = LayoutInflater.from(context).inflate(R.layout.view_simple_input_select, null);
            title = view.findViewById(R.id.mb_transferSum);
            editText = view.findViewById(R.id.mb_sumFrom);
            editText.setRawInputType(InputType.TYPE_CLASS_TEXT);
            editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
            editText.setTag(view.findViewById(R.id.mb_edit_clear_button));
        } else {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(simpleInputLayoutId < 0 ? R.layout.view_simple_input : simpleInputLayoutId,
                    null, false);
            title = view.findViewById(simpleInputTitleId >= 0 ? simpleInputTitleId : R.id.mb_transferSum);
            editText = view.findViewById(simpleInputEditId >= 0 ? simpleInputEditId : R.id.mb_sumFrom);
            editText.setRawInputType(InputType.TYPE_CLASS_TEXT);
            editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
            editText.setTag(view.findViewById(
                    simpleInputClearButtonId >= 0 ? simpleInputClearButtonId : R.id.mb_edit_clear_button));
            editText.clearFocus();
            editText.setEnabled(param.isEditable());
            // A name containing the continuation marker puts the field into the current group and
            // gives its row a fixed background colour; fillFormStandard and fillFormSelf then hide
            // that row.
            if (param.getName().contains("(продолжение)")) {
                view.setBackgroundColor(Color.parseColor("#99ff0000"));
                continuationFields.add(editText);
            } else {
                // Any other name first closes the previous group, while lastEditText still points
                // at the field before that group, and then becomes the new main field with an
                // empty group.
                distributeSumToFields();
                lastParam = param;
                lastEditText = editText;
                continuationFields.clear();
            }
            if (param.isRequired()) {
                requiredFields.add(editText);
            }
        }
        // For kind 2 the parameter name selects which pattern distributeSumToFields will use, and
        // a continuation name selects the same pattern as its main name. Because this runs after
        // the distributeSumToFields call above, each group is closed with the pattern set by its
        // own last field.
        if (service.getKind() == 2) {
            if (!param.getName().equals("Получатель") && !param.getName()
                    .equals("Получатель (продолжение)")) {
                if (!param.getName().equals("Назначение") && !param.getName()
                        .equals("Назначение (продолжение)")) {
                    if (!param.getName().equals("Адрес плательщика")
                            && !param.getName().equals("Адрес плательщика (продолжение)")) {
                        patternEnabled = false;
                    } else {
                        // Each of the three patterns comes from the settings when present and
                        // non-empty, otherwise from the literal default written here.
                        validationPattern = validationPatterns.getAddressPattern() != null
                                && !validationPatterns.getAddressPattern().isEmpty()
                                ? validationPatterns.getAddressPattern()
                                : "^([0-9a-zA-Z\u0410-\u042f\u0430-\u044f\u0401\u0451\\-.,:;'][\\s]?){0,}$";
                        patternEnabled = true;
                    }
                } else {
                    validationPattern = validationPatterns.getPurposePattern() != null
                            && !validationPatterns.getPurposePattern().isEmpty()
                            ? validationPatterns.getPurposePattern()
                            : "^([0-9a-zA-Z\u0410-\u042f\u0430-\u044f\u0401\u0451%()\\-';.,?:][\\s]?){0,}$";
                    patternEnabled = true;
                }
            } else {
                validationPattern = validationPatterns.getRecipientPattern() != null
                        && !validationPatterns.getRecipientPattern().isEmpty()
                        ? validationPatterns.getRecipientPattern()
                        : "^([0-9a-zA-Z\u0410-\u042f\u0430-\u044f\u0401\u0451][\\s]?){0,}$";
                patternEnabled = true;
            }
        }
        editText.requestFocus();
        // The parameter's max length arrives as a string and is parsed before it is applied to the
        // field.
        EditTextUtils.setMaxLength(editText, AmountFormatter.parseInt(param.getMaxLength()));
        BaseFormBuilder.configureInput(editText, param);
        title.setText(param.getNameWithColon());
        editText.setText(param.getValue());
        // The id links this field to its parameter for validateParams and wireFocusNavigation.
        editText.setId(param.getId());
        if (!param.isRequired()) {
            editText.setHint(R.string.erip_hint_not_required);
        }
        return view;
    }

    /**
     * Строит форму услуги, не блокируя поля получателя для редактирования.
     *
     * @param service - выбранная услуга
     * @param serviceInfo - информация об услуге
     * @param needBackground - не используется.
     * @return - View с необходимыми элементами.
     */
    public View buildServiceFormNoReceiverCheck(BSService service,
                                                BSServiceInfo serviceInfo,
                                                boolean needBackground) {
        // The flag stays set on this builder, so later buildServiceForm calls also leave receiver
        // fields editable; nothing in this class resets it.
        skipReceiverCheck = true;

        return buildServiceForm(service, serviceInfo);
    }

    /**
     * Создает представление с выводимыми данными.
     *
     * @param service - выбранная услуга
     * @param serviceInfo - информация об услуге
     *
     * @return - сверстанный лейяут услуги.
     */
    public View buildServiceForm(BSService service, BSServiceInfo serviceInfo) {
        // Stored first because createTextParam and distributeSumToFields read this.service while
        // rows are created.
        this.service = service;

        LinearLayout linearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(linearLayoutParams);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        if (selfMode)
            fillFormSelf(linearLayout, service, serviceInfo);
        else
            fillFormStandard(linearLayout, service, serviceInfo);

        // validateParams and validateAmount read the service info back from this tag, so the
        // returned layout is the view to pass to them.
        linearLayout.setTag(serviceInfo);
        // Runs last because it finds the created fields by id inside the finished layout.
        wireFocusNavigation(linearLayout, serviceInfo);

        return linearLayout;
    }

    /**
     * Создает поле параметра только для чтения
     *
     * @param param - параметр услуги
     * @return - View с названием и значением параметра.
     */
    public View createReadOnlyParam(BSParameter param) {
        View view;
        if (selfMode) {
            // The self layout shows name and value as given; the standard one trims both and shows
            // null as empty text.
            view = LayoutInflater.from(context).inflate(R.layout.view_erip_self_param_not_editalbe, null);
            TextView vName = view.findViewById(R.id.vespne_name);
            TextView vValue = view.findViewById(R.id.vespne_value);
            vName.setText(param.getName());
            vValue.setText(param.getValue());
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.view_simpe_input_params, null);
            TextView vName = view.findViewById(R.id.vsip_name);
            TextView vValue = view.findViewById(R.id.vsip_value);
            vName.setText(param.getName() != null ? param.getName().trim() : "");
            vValue.setText(param.getValue() != null ? param.getValue().trim() : "");
        }
        return view;
    }

    /**
     * Создает поле ввода даты с выбором из календаря
     *
     * @param param - параметр услуги
     * @return - View с полем даты.
     */
    public final View createDateParam(BSParameter param) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Same override rule as the amount row: a negative id selects the default layout and child
        // ids.
        View view = inflater.inflate(dateLayoutId < 0 ? R.layout.view_simple_input_date : dateLayoutId, null);
        TextView vTitle = view.findViewById(dateTitleId < 0 ? R.id.mb_calendar_date_title : dateTitleId);
        final EditText vDateField = view.findViewById(dateFieldId < 0 ? R.id.mb_calendar_field : dateFieldId);
        View vIcon = view.findViewById(dateIconId < 0 ? R.id.mb_calendar_icon : dateIconId);
        vTitle.setText(param.getName());
        vDateField.setId(param.getId());
        Date date = param.getDate();
        if (date != null) {
            vDateField.setText(dateFormat.format(date));
        }
        // The tag lets dateClickListener find the parameter; TYPE_NULL and no focus on touch keep
        // the keyboard closed, so the date can only be changed through the picker.
        vDateField.setTag(param);
        vDateField.setInputType(InputType.TYPE_NULL);
        vDateField.setFocusableInTouchMode(false);
        vDateField.setOnClickListener(dateClickListener);
        if (!param.isRequired()) {
            vDateField.setHint(R.string.erip_hint_not_required);
        }
        // The calendar icon forwards its click to the field, which opens the same picker.
        vIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vDateField.performClick();
            }
        });
        return view;
    }

    public TransferTargetBean getSelectedTarget() {
        return selectedTarget;
    }

    /**
     * Отображает дополнительную информацию услуги
     *
     * @param serviceInfo - информация об услуге
     *
     * @return - дополнительная информация.
     */
    public final View createExtraInfoView(BSServiceInfo serviceInfo) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final int id = (extraInfoLayoutId < 0) ? R.layout.view_text_extra_info : extraInfoLayoutId;
        final TextView view = (TextView) inflater.inflate(id, null);
        // The shown text is trimmed, while visibility depends on the untrimmed text, so only empty
        // text hides the label.
        view.setText(serviceInfo.getExtraInfoText().trim());
        view.setVisibility(TextUtils.isEmpty(serviceInfo.getExtraInfoText()) ? View.GONE : View.VISIBLE);

        return view;
    }

    /**
     * Проверка формы созданной ранее.
     *
     * @param formView - форма для проверки
     *
     * @return true - Форма валидна, false - Ошибки в форме.
     */
    public boolean validateForm(View formView, BSService service) {
        // & binds tighter than &&, so once the parameters pass, both the amount and the target
        // checks run and each can show its error; the balance is always checked here.
        return validateParams(formView) &&
                validateAmount(formView, service, true) &
                validateTargetSelected();
    }

    /**
     * Проверка формы созданной ранее.
     * @param formView - форма для проверки
     * @param service - выбранная услуга
     * @param bankCard - карта
     *
     * @return true - Форма валидна, false - Ошибки в форме.
     */
    public boolean validateFormWithCard(View formView, BSService service, MBankCard bankCard) {
        // validateAmount reads this field for the balance check, so it must be replaced before the
        // call.
        this.bankCard = bankCard;
        // The parameter check short-circuits with &&. The amount and target checks both run
        // because of &; a card of another bank has no balance here, so its balance is not checked.
        return validateParams(formView) &&
                (validateAmount(formView, service, !bankCard.isBalanceCheckSkipped()) & validateTargetSelected());
    }

    public final boolean validateTargetSelected() {
        // Without a target field, which only addTargetPicker creates, the check passes; an empty
        // field gets an error and fails.
        if (targetEditText != null) {
            if (String.valueOf(targetEditText.getText()).isEmpty()) {
                targetEditText.setError(context.getResources()
                        .getString(R.string.transfer_confirm_selection_target_error));
                return false;
            }
        }
        return true;
    }


    /**
     * @param formView - вьюшка с формой.
     * @param checkBalance - Если true, значит перед списанием нужно проверить баланс, в ином
     *                       случае проверка баланса не требуется.
     */
    public boolean validateAmount(View formView, BSService service, boolean checkBalance) {
        //TODO: refactor
        BSServiceInfo serviceInfo = (BSServiceInfo) formView.getTag();
        // A view without a service info tag is treated as valid.
        if (serviceInfo == null) {
            return true;
        }
        BSAmount bsAmount = serviceInfo.getAmount();
        // An absent or invisible amount leaves the service unchanged and passes.
        if (bsAmount != null && bsAmount.getVisible()) {
            // A non-editable amount is written to the service here, as its read-only row has no
            // input to read.
            if (!bsAmount.isEditable()) {
                service.setPaymentSum(bsAmount.getValue());
                service.setPaymentCurrency(bsAmount.getCurrencyStr());
            }

            EditText vAmountView = formView.findViewById(bsAmount.getId());
            // No input under the amount id, e.g. when the amount row was built without an active
            // session, counts as valid.
            if (vAmountView == null) {
                return true;
            }
            vAmountView.setError(null);
            // The typed text is normalized and written back into the amount before isValid checks
            // it against its limits.
            bsAmount.setValue(String.valueOf(AmountFormatter.normalizeAmount(vAmountView.getText().toString())));
            if (!bsAmount.isValid()) {
                vAmountView.setError(AmountMessages.getAmountError(context,
                        bsAmount.getAmount(), bsAmount.getMaxAmountDouble(), bsAmount.getMinAmountDouble()
                        , bsAmount.getCurrencyStr()));
                vAmountView.requestFocus();
                return false;
            }

            // With the balance check, the sum and currency reach the service only when the card
            // holds enough money in that currency; otherwise the field shows an error and takes
            // focus.
            if (checkBalance) {
                double amount = AmountFormatter.parseAmount(bsAmount.getValue());
                boolean enough = BalanceChecker.hasEnoughMoney(bankCard, amount, bsAmount.getCurrencyStr());

                if (!enough) {
                    vAmountView.setError(context.getString(R.string.erip_error_not_enough_money));
                    vAmountView.requestFocus();
                } else {
                    service.setPaymentSum(bsAmount.getValue());
                    service.setPaymentCurrency(bsAmount.getCurrencyStr());
                }

                return enough;
            } else {
                // Without the balance check a valid amount is always stored.
                service.setPaymentSum(bsAmount.getValue());
                service.setPaymentCurrency(bsAmount.getCurrencyStr());
            }
        }
        return true;
    }

    /**
     * Валидация полей с параметрами. Поля ищутся в форме по id параметров.
     *
     * @param formView - вьюшка с набором вьюшек для ввода данных.
     *
     * @return true - форма валидна, false - форма не валидна.
     */
    public final boolean validateParams(View formView) {
        // The form's tag must hold the service info set by buildServiceForm; an empty parameter
        // list passes at once.
        List<BSParameter> params = ((BSServiceInfo)formView.getTag()).getParams();
        if (params.isEmpty())
            return true;

        for (int i = 0; i < params.size(); i++) {
            EditText param = null;
            BSParameter currentParam = params.get(i);

            // TODO нужно проверять значение
            if (currentParam.getName().contains("ФИО плательщика") &&
                    currentParam.getValue() != null && currentParam.getValue().length() > 45) {
                // A payer name longer than 45 characters is cut to its first 45 before validation.
                currentParam.setValue(currentParam.getValue().substring(0, 45));
            }

            // Read-only parameters are skipped and keep their values.
            if (currentParam.isEditable()) {
                if (currentParam.isTypeDate()) {
                    // The date text is parsed with dateFormat and stored in the parameter's own
                    // format; text that does not parse, such as an empty optional date, leaves the
                    // old value and only prints the stack trace.
                    param = formView.findViewById(currentParam.getId());
                    param.setError(null);
                    TextView tvDate = formView.findViewById(currentParam.getId());
                    Date date = null;
                    try {
                        date = dateFormat.parse(tvDate.getText().toString());
                        currentParam.setValue(currentParam.getSimpleDateFormat().format(date));
                    } catch (ParseException e1) {
                        e1.printStackTrace();
                    }
                } else if (currentParam.isTypeBool()) {
                    // Only the standard form has checkboxes; in self mode the value is left as it
                    // was.
                    if (!selfMode) {
                        CheckBox vCheckBox = formView.findViewById(currentParam.getId());
                        currentParam.setValue(vCheckBox.isChecked() ? "Y" : "N");
                    }
                } else if (i + 1 != params.size() &&
                        params.get(i+1).getName().contains("(продолжение)")) {
                    // A field followed by continuation parameters holds the whole text, which is
                    // cut into 30-character pieces, one for it and one for each continuation
                    // parameter.
                    param = formView.findViewById(currentParam.getId());
                    param.setError(null);

                    // сохраняем текст текущего поля
                    String str = param.getText().toString();

                    // количество полей продолжения
                    int count = 1;

                    // начинаем со следующего параметра
                    int j = i + 1;

                    // проходим по всем полям продолжения
                    while (j < params.size() &&
                            params.get(j).getName()
                                    .contains("(продолжение)")) {
                        count++;
                        j++;
                    }

                    // разбиваем строку с данными на несколько полей
                    String[] splittedString = splitText(str, 30, count);

                    // заполняем поля нужными значениями
                    for (int k = 0; k < count; k++) {
                        // Example: for [A, A cont, A cont, B] and i = 0, count is 3, this loop
                        // sets the values of parameters 0 to 2 and leaves i at 3; the decrement
                        // and the loop's own increment then resume at B. Only the main parameter's
                        // isValid is checked below.
                        params.get(i).setValue(splittedString[k]);
                        i++;
                    }
                    // внешний цикл сам перейдет к параметру после полей продолжения
                    i--;
                } else {
                    param = formView.findViewById(currentParam.getId());
                    param.setError(null);

                    String str = param.getText().toString();
                    // A single field keeps at most 30 characters; longer text is cut without an
                    // error.
                    if (str.length() > 30)
                        str = str.substring(0, 30);

                    currentParam.setValue(str);
                }

                // On failure the field, if one was looked up, shows the length error and takes
                // focus, and validation stops at this first invalid parameter.
                if (!currentParam.isValid()) {
                    if (param != null) {
                        param.setError(context.getString(R.string.erip_error_length));
                        param.requestFocus();
                    }

                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Создает поля ввода по параметрам услуги
     *
     * @param service - услуга.
     * @param serviceInfo - информация об услуге.
     */
    public final void fillFormStandard(LinearLayout linearLayout, BSService service, BSServiceInfo serviceInfo) {
        // Лейбл с дополнительной информацией по услуге
        View extraInfoView = createExtraInfoView(serviceInfo);
        linearLayout.addView(extraInfoView);

        // Берем последний параметр с типом Not Editable.
        // TODO по умолчанию при отсутствии таковых параметров, можно также добавлять линию.
        // TODO (!) Сделать метод инициализации параметров из ответа и разделения по типам
        BSParameter lastNotEditableParam = serviceInfo.getLastNotEditableParam();

        List<BSParameter> params = serviceInfo.getParams();

        for (BSParameter param : params) {
            if (freePayment != null) {
                // Each parameter receives the current offset and returns the next, so prefilled
                // values are taken in order through the free-payment data.
                freePaymentOffset = param.organizeParamValueForFreePayment(
                        freePaymentOffset, freePayment);
            }

            // Unless skipReceiverCheck is set, parameters whose names contain one of the four
            // receiver or payer labels are made read-only, which also sends them to the read-only
            // branch below.
            if (!skipReceiverCheck && (
                    param.getName().contains("Счёт получателя") ||
                            param.getName().contains("ФИО плательщика") ||
                            param.getName().contains("IBAN – счёт получателя") ||
                            param.getName().contains("Код банка-получателя (БИК)"))) {
                param.setEditable(false);
            }

            // An editable date gets the picker row; a read-only date falls through to the
            // read-only row.
            if (param.isTypeDate() && param.isEditable()) {
                View vDate = createDateParam(param);
                linearLayout.addView(vDate);
                addMarginDivider(linearLayout);

            } else if (param.isTypeBool()) {
                    View vCheckBox = createCheckboxParam(param);
                    linearLayout.addView(vCheckBox);
                    addMarginDivider(linearLayout);
            } else {

                // Each read-only row is followed by the not-editable divider, whether or not it is
                // the last such parameter.
                if (!param.isEditable()) {
                    View disabledParams = createReadOnlyParam(param);
                    linearLayout.addView(disabledParams);

                    if (param == lastNotEditableParam) {
                        addDividerNotEditable(linearLayout);
                    } else {
                        addDividerNotEditable(linearLayout);
                    }
                    // В любом другом случае, когда мы видим редактируемое поле
                } else {
                    View view = createTextParam(service,param);
                    linearLayout.addView(view);
                    // Continuation rows stay in the layout so their ids can be found, but are
                    // hidden and get no divider.
                    if (param.getName().contains("(продолжение)")) {
                        view.setVisibility(View.GONE);
                    } else {
                        addMarginDivider(linearLayout);
                    }
                }
            }
        }
        // Closes the last continuation group, which createTextParam only closes when a later main
        // field arrives.
        distributeSumToFields();
        // Runs before createAmountView, so it sees the payment currency already on the service,
        // not the one createAmountView sets.
        addTargetDescription(linearLayout, service, params);
        linearLayout.addView(createAmountView(service, serviceInfo));
    }


    /**
     * Для формы своих счетов
     * @param linearLayout - лейяут с полями.
     * @param serviceInfo - информация об услуге.
     */
    public final void fillFormSelf(LinearLayout linearLayout, BSService service, BSServiceInfo serviceInfo) {
        // Лейбл с дополнительной информацией по услуге
        View extraInfoView = createExtraInfoView(serviceInfo);
        linearLayout.addView(extraInfoView);

        // Расстановка разделителей зависит от них.
        BSParameter firstEditableParam = serviceInfo.getFirstEditableTextOrIntOrDoubleTypeParam();
        // These decide the dividers: the first editable text or numeric parameter gets a plain
        // divider above it, and with no such parameter a plain divider separates the other rows
        // from the amount.
        int countEditableParams = serviceInfo.getEditableTextOrIntOrDoubleTypeParamSize();

        List<BSParameter> params = serviceInfo.getParams();

        for (BSParameter param : params) {
            if (freePayment != null) {
                freePaymentOffset = param.organizeParamValueForFreePayment(
                        freePaymentOffset, freePayment);
            }

            if (!skipReceiverCheck && (param.getName().contains("Счёт получателя") ||
                    param.getName().contains("ФИО плательщика") ||
                    param.getName().contains("IBAN – счёт получателя") ||
                    param.getName().contains("Код банка-получателя (БИК)"))) {
                // In this layout the payer name is filled from the active session's full name in
                // upper case before the field is locked; without a session the value stays as
                // given.
                if (param.getName().contains("ФИО плательщика")) {
                    UserSession activeSession =
                            PriorMobileApp.getAppFromCompanion().getActiveSession();

                    if (activeSession != null) {
                        param.setValue(activeSession.getFullName().toUpperCase());
                    }
                }

                param.setEditable(false);
            }

            if (param.isTypeDate() && param.isEditable()) {
                View vDate = createDateParam(param);
                linearLayout.addView(vDate);
                addMarginDivider(linearLayout);
            } else if (param.isTypeBool()) {
                /*Logical parameters are not shown in this form*/
            } else {
                boolean editable = param.isEditable();

                if (!editable) {
                    View paramView = createReadOnlyParam(param);
                    linearLayout.addView(paramView);
                    addMarginDivider(linearLayout);
                } else {
                    if (param == firstEditableParam) {
                        addDivider(linearLayout);
                    }

                    View view = createTextParam(service,param);
                    linearLayout.addView(view);

                    if (param.getName().contains("(продолжение)")) {
                        view.setVisibility(View.GONE);
                    } else {
                        // Each editable main row's divider is remembered, so after the loop
                        // lastDivider is the one under the last such row.
                        lastDivider = addMarginDivider(linearLayout);
                    }
                }
            }
        }
        distributeSumToFields();
        addTargetDescription(linearLayout, service, params);

        boolean noEditableFilled = countEditableParams == 0;
        if (noEditableFilled &&
                params.size() > 0 &&
                serviceInfo.getAmount() != null) {
            addDivider(linearLayout);
        }

        // Hidden so no margin divider remains right above the amount row.
        if (lastDivider != null) {
            lastDivider.setVisibility(View.GONE);
        }

        View vAmount = createAmountView(service, serviceInfo);
        linearLayout.addView(vAmount);

        // The target picker comes after the amount row, so it reads the payment currency that
        // createAmountView may have set.
        addTargetPicker(linearLayout, service, serviceInfo);
    }

    public void setBankCard(MBankCard bankCard) {
        this.bankCard = bankCard;
    }

    public void setFreePayment(FreePaymentBean freePayment) {
        this.freePayment = freePayment;
    }

    /**
     * Делим строку fullText на фиксированное количество строк с фиксиорованным количеством символов
     *
     * @param fullText - полный текст для разбиения
     * @param size - размер поля продолжения
     *
     * @return - массив, содержащий строки с числом символов <= size
     */
    public final String[] splitText(final String fullText, int size, int fieldsQuantity) {
        // Every slot starts as an empty string, so callers can read all fieldsQuantity entries
        // even for null or short text.
        String[] splittedText = new String[fieldsQuantity];
        for (int i = 0; i < fieldsQuantity; i++)
            splittedText[i] = "";

        if (fullText == null)
            return splittedText;

        int length = fullText.trim().length();
        // The piece count uses the trimmed length: 65 characters with size 30 gives 65 / 30 + 1 =
        // 3 pieces, [0,30), [30,60) and [60,65); with fieldsQuantity 2 only the first two are kept
        // and the rest is dropped. A length of exactly 60 gives a third, empty piece.
        int count = (length / size) + 1;

        if (count > fieldsQuantity) // если текст длиннее возможно разместить в полях - обрезаем его
            count = fieldsQuantity;

        for (int i = 0; i < count; i++) {
            final int begin = i * size;
            final int end = (i + 1) * size;

            splittedText[i] = fullText.substring(begin,
                    end < length ? end : length);
        }

        return splittedText;
    }

    /**
     * Метод для помощи/подсказки пользователю перехода между полями ввода
     *
     * @param linearLayout - вьюшка с полями.
     * @param serviceInfo - информация по услуге.
     */
    public void wireFocusNavigation(View linearLayout, BSServiceInfo serviceInfo) {
        // Only fields whose tag is an ImageButton, the clear button set by the layout code, take
        // part; each button's tag is then pointed back at its field, so field and button reference
        // each other.
        final List<EditText> edits = new ArrayList<>();
        if (serviceInfo.getParams() != null && serviceInfo.getParams().size() > 0) {
            // инициализируем все необходимые EditText
            for (final BSParameter param : serviceInfo.getParams()) {
                // Date fields are left out, as their tag holds the parameter.
                if (!param.isTypeDate()) {
                    final View v = linearLayout.findViewById(param.getId());
                    if (v != null && v instanceof EditText) {
                        EditText editText = (EditText) v;
                        if (editText.getTag() instanceof ImageButton) {
                            edits.add(editText);
                            ((ImageButton) editText.getTag()).setTag(editText);
                        }
                    }
                }
            }
        }

        // берем ссылку на EditText амаунта, инициализация
        BSAmount amount = serviceInfo.getAmount();
        // The amount field joins last when editable and tagged, so it ends the keyboard's
        // next-field chain.
        if (amount != null && amount.isEditable()) {
            EditText editText = linearLayout.findViewById(amount.getId());
            if (editText != null && editText.getTag() != null) {
                edits.add(editText);
                ((View)editText.getTag()).setTag(editText);
            }
        }

        final View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View focusView, boolean gotFocus) {
                // подсвечиваем кнопку очистки только для того поля, в котором сейчас идет ввод
                for (EditText editText : edits) {
                    // Only the focused field's clear button is marked selected; the click listener
                    // below relies on this state.
                    ImageButton imgButton = (ImageButton) editText.getTag();
                    imgButton.setSelected(editText == focusView);
                }

                // показываем клавиатуру при получении фокуса
                if (gotFocus) {
                    final InputMethodManager imm = (InputMethodManager)
                            focusView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(focusView, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        };
        final View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final ImageButton imgButton = (ImageButton) v;
                // A selected button belongs to the focused field and clears it; an unselected one
                // first moves focus to its field, so clearing another field takes two taps.
                if (imgButton.isSelected()) {
                    final EditText editText = (EditText) imgButton.getTag();
                    editText.setText("");
                } else {
                    ((EditText) imgButton.getTag()).requestFocus();
                }
            }
        };

        // инициализация EditText'ов
        for (EditText editText : edits) {
            editText.setOnFocusChangeListener(onFocusChangeListener);
            ((ImageButton) editText.getTag()).setOnClickListener(onClickListener);
        }

        // The first collected field gets focus and its button is selected to match.
        if (edits.size() > 0) {
            // ставим фокус на первом поле
            edits.get(0).requestFocus();
            ((ImageButton) edits.get(0).getTag()).setSelected(true);
        }

        // Добавляем возможность последовательного перехода между полями с помощью клавиатуры
        int size = edits.size();
        if (edits.size() > 1) {
            // Each field's next-down id is the following field's id, e.g. with three fields 0 → 1
            // → 2, and the last keeps its default.
            for (int i = 0; i < size; i++) {
                if (i+1 < size)
                    edits.get(i).setNextFocusDownId(edits.get(i+1).getId());
            }
        }
    }

    /**
     * The group is passed to inflate only for layout parameters; the divider is attached by
     * addView.
     */
    public final void addDivider(ViewGroup group) {
        group.addView(LayoutInflater.from(context).inflate(R.layout.view_divider, group, false));
    }

    public final void addDividerNotEditable(ViewGroup group) {
        group.addView(LayoutInflater.from(context).inflate(R.layout.view_divider_not_editable_param, group, false));
    }

    /**
     * Returns the divider so fillFormSelf can hide it later.
     */
    public final View addMarginDivider(ViewGroup group) {
        View divider = LayoutInflater.from(context).inflate(R.layout.view_divider_with_margin, group, false);
        group.addView(divider);
        return divider;
    }

    /**
     * Добавить список возможных целей перевода
     *
     * @param linearLayout - лейяут с полем, к которому цепляем список
     * @param serviceInfo - информация по услуге.
     */
    public final void addTargetPicker(LinearLayout linearLayout, final BSService service,
                                 BSServiceInfo serviceInfo) {
        BSAmount amount = serviceInfo.getAmount();
        // проверяем условия.
        if (amount != null && amount.getVisible() && service.getKind() == 6) {
            if (!Iso.isBelarusCurr(service.getPaymentCurrency())) {
                // Добавляем разделитель
                linearLayout.addView(
                        LayoutInflater.from(context).inflate(R.layout.view_divider, linearLayout, false));

                View targetLayout;

                // Цепляем контент блока
                targetLayout = LayoutInflater.from(context)
                        .inflate(R.layout.item_select_transfer_target_layout, null);
                targetLayout.findViewById(R.id.divider).setVisibility(View.GONE);
                View selectTransferTargetLayout = targetLayout
                        .findViewById(R.id.selectTransferTargetLayout);
                // Dips are converted to pixels with rounding: at density 2.0 the left padding is
                // (int)(16.5) = 16 px and the right (int)(4.5) = 4 px.
                float scale = context.getResources().getDisplayMetrics().density;
                int padL = (int)(8 * scale + 0.5f);
                int padR = (int)(2*scale + 0.5f);
                selectTransferTargetLayout.setPadding(padL, 0, padR, 0);
                selectTransferTargetLayout.setVisibility(View.VISIBLE);

                // Настраиваем TextView
                TextView targetTitleText = targetLayout.findViewById(R.id.selectTransferTargetTitle);
                targetTitleText.setTextAppearance(context,
                        R.style.PriorTextView_InactiveText_Normal);

                // Kept in a field so validateTargetSelected can check it and TargetSelectCallback
                // can fill it.
                targetEditText = targetLayout.findViewById(R.id.transferTargetEditText);
                targetEditText.setOnClickListener(new TargetPickerListener(linearLayout));

                // Стрелочка
                ImageView targetSelectIcon = targetLayout.findViewById(R.id.selectTransferTargetIcon);
                // The field and the arrow each get their own listener, but both build the list
                // only while targetList is null, so a second tap does not add a second list.
                targetSelectIcon.setOnClickListener(new TargetPickerListener(linearLayout));

                linearLayout.addView(targetLayout);
            }
        }
    }

    /**
     * Класс с коллбэком на выбор цели перевода
     */
    public class TargetSelectCallback implements ItemClickListener {

        public LinearLayout layout;

        public TargetSelectCallback(LinearLayout linearLayout) {
            layout = linearLayout;
        }
        /**
         * Метод срабатывает после выбора цели перевода, добавляет ее в текстовое поле
         * @param item - item содержит в себе выбранную цель перевода
         */
        @Override
        public void onItemClick(ListItem item) {
            // добавляет название цели в текстовое поле и убирает список
            if (item instanceof TargetSelectedEvent){
                // Picking stores the target, shows its name and removes the list and its divider;
                // nulling targetList lets the next tap build the list again.
                selectedTarget = ((TargetSelectedEvent)item).getTarget();
                targetSelectedFlag = true;
                targetEditText.setText(selectedTarget.getTargetName());
                layout.removeView(targetList);
                layout.removeView(targetDivider);
                targetList = null;
                targetDivider = null;
            }
        }
    }

    /**
     * Opens the target list under the form: a divider, then a RecyclerView of all targets but the
     * first, with the current one marked.
     */
    public class TargetPickerListener implements View.OnClickListener {

        public LinearLayout layout;
        /**
         * Filled on each opening from transferTargets and emptied once the adapter is built, so
         * the next opening starts from an empty list.
         */
        public List<ListItem> targets = new ArrayList<>();
        public boolean targetSelected;

        public TargetPickerListener(LinearLayout linearLayout) {
            layout = linearLayout;
        }
        @Override
        public void onClick(View v) {
            if (targetList == null) {
                // Добавляем разделитель между списком выбора
                // цели перевода и текстовым полем
                targetDivider = LayoutInflater.from(context)
                        .inflate(R.layout.view_divider, layout, false);
                layout.addView(targetDivider);
                // Первый элемент списка пропускаем
                List<TransferTargetBean> paymentTargets = transferTargets.subList(1, transferTargets.size());
                for (TransferTargetBean target: paymentTargets)
                {
                    // An entry equal to selectedTarget is marked selected; its index is the first
                    // position indexOf finds in the sublist.
                    targetSelected = (selectedTarget != null && selectedTarget.equals(target));
                    targets.add(new TargetSelectedEvent(paymentTargets.indexOf(target),
                            target, targetSelected));
                }


                targetAdapter = new CurrencyCashAdapter(context, targets,
                        new TargetSelectCallback(layout));
                ContextThemeWrapper cnw = new ContextThemeWrapper(context,
                        R.style.PriorRecyclerViewWithScrollbar);
                // The theme wrapper gives the list created in code the scrollbar style.
                targetList = new RecyclerView(cnw);
                RecyclerView.LayoutParams recyclerLayoutParams = new RecyclerView
                        .LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT);

                targetList.setLayoutParams(recyclerLayoutParams);
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                targetList.setLayoutManager(layoutManager);
                targetList.setAdapter(targetAdapter);
                layout.addView(targetList);
                targets.clear();
            }
        }
    }

    /**
     * Добавляет в основной лейаут данные о цели перевода
     * @param linearLayout - лейаут основной
     * @param service - выбранная услуга
     * @param params - параметры услуги
     */
    public final void addTargetDescription(LinearLayout linearLayout, BSService service, List<BSParameter> params) {


        // Shown only for kind 6 services with a non-empty parameter list and a currency that
        // Iso.isBelarusCurr rejects; selectedTarget must be set then, as its name is read without
        // a null check.
        if (!params.isEmpty() && service.getKind() == 6 &&
                !Iso.isBelarusCurr(service.getPaymentCurrency())) { // не белорусская валюта
            View targetDescritionLayout;
            if (selfMode) {
                LayoutInflater inflater = LayoutInflater.from(context);
                targetDescritionLayout = inflater.inflate(R.layout.view_erip_self_param_not_editalbe, null);

                TextView vName = targetDescritionLayout.findViewById(R.id.vespne_name);
                TextView vValue = targetDescritionLayout.findViewById(R.id.vespne_value);
                // The title is entry 0 of transferTargets, the entry the picker leaves out.
                vName.setText(transferTargets.get(0).getTargetName());
                vValue.setText(selectedTarget.getTargetName());
            } else {
                targetDescritionLayout = LayoutInflater.from(context)
                        .inflate(R.layout.item_transfer_target_description, null); // TODO (!) Обобщить контейнеры
                final float scale = context.getResources().getDisplayMetrics().density;
                // 16 dp in pixels with rounding; at density 3.0 this is (int)(48.5) = 48.
                final int pixels = (int) (16 * scale + 0.5f);
                targetDescritionLayout.setPadding(pixels, 0, pixels, 0);
                targetDescritionLayout.setVisibility(View.VISIBLE);

                final TextView targetCross = (TextView)targetDescritionLayout.
                        findViewById(R.id.ftc_target_title);
                TextView targetTransmit = (TextView)targetDescritionLayout.
                        findViewById(R.id.ftc_transfer_target);
                targetTransmit.setTextSize(14);

                targetCross.setText(transferTargets.get(0).getTargetName());
                targetTransmit.setText(selectedTarget.getTargetName());
            }
            linearLayout.addView(targetDescritionLayout);
        }
    }

}
