/*
 * Shows one card limit in a list row, with a switch to turn it on or off and a button that opens
 * LimitsEditDialog. bindView clones the limit and remembers its sum and count so that switching
 * the limit off and back on can restore them. Every change posts a LimitChangedEvent through the
 * app dependencies. updateView redraws the row from the current limit and switch state, and it
 * needs bindView to have set the context. setCheckedSilently and cancelPendingUncheck move the
 * switch without running the switch logic.
 */
package by.st.priormobile.items.limits;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.dialogs.limits.LimitsEditDialog;
import by.st.priormobile.enumes.limits.Limit;

import com.kyleduo.switchbutton.SwitchButton;

import app.auth.AmountFormatter;
import app.auth.BaseListItem;
import app.auth.BooleanCallback;
import app.auth.LimitChangedEvent;
import app.auth.LimitInfo;

import selmenix.MBankAdditionalCard;
import selmenix.MBankCard;

public class LimitItem extends BaseListItem {
  @BindView(R.id.il_name)
  public TextView textItem;
  @BindView(R.id.il_switch)
  public SwitchButton switchItem;
  @BindView(R.id.il_data_container)
  public View content;
  @BindView(R.id.il_disable)
  public TextView limitDisabledInfo;
  @BindView(R.id.il_sum)
  public TextView sum;
  @BindView(R.id.il_count)
  public TextView count;
  @BindView(R.id.il_edit)
  public ImageView edit;
  @BindView(R.id.il_divider)
  public View divider;
  public LimitInfo limit, limitCopy;
  public boolean editable;
  public double savedSum;
  public int savedCount;
  public Context context;
  public CompoundButton.OnCheckedChangeListener checkedListener;
  public boolean readOnly;
  public MBankCard card;
  public MBankAdditionalCard additionalCard;
  public boolean pendingUncheck = false;

  public LimitItem(LimitInfo limit, boolean editable, boolean readOnly, MBankCard card, MBankAdditionalCard additionalCard) {
    this.limit = limit;
    // A read-only item is never editable, so every later check of editable also implies the item
    // is not read-only.
    this.editable = !readOnly && editable;
    this.readOnly = readOnly;
    this.card = card;
    this.additionalCard = additionalCard;
  }


  @Override
  public void bindView(final Context context, View v) {
    this.context = context;
    // сохранить копию, дабы можно было отменить.
    limitCopy = limit.clone();
    // These values change only when the edit dialog returns a result. Switching the limit back on
    // therefore restores the last confirmed figures, not the -1 written on switch-off.
    savedSum = limitCopy.getSum();
    savedCount = limitCopy.getCount();

    // Cards for which isPaymentSystem9() or isVirtual() returns true get a different name variant
    // for the same limit type.
    textItem.setText(Limit.getName(limit.getLimitType(), card.isPaymentSystem9() || card.isVirtual()));
    // On the first bind no listener is attached yet, so setting the initial state posts no event.
    switchItem.setCheckedImmediately(limit.isEnabled());

    // A read-only row gets a disabled switch and no listener. The edit button still works but
    // opens the dialog in view-only mode, because editable is false.
    if(readOnly)
      switchItem.setEnabled(false);
    else {

      checkedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
          if (isChecked) {
            if (editable) {
              // Открываем диалог редактирования. Если отмена - автоматически будет отключение.
              if (limitCopy.isEnabled()) { // если была активной
                // The limit was enabled when the row was bound. Re-checking the switch undoes an
                // earlier uncheck by restoring the saved figures, without asking the user again.
                limit.setSum(savedSum);
                limit.setCount(savedCount);
                updateView();
                PriorMobileApp.getAppDependencies().post(new LimitChangedEvent(limit));
              } else {
                // The limit had no active values, so the user must enter them. If the dialog is
                // cancelled, the second callback unchecks the switch. That runs this listener
                // again with isChecked false, which writes -1 to the sum and count.
                new LimitsEditDialog(context, editable, limit, card, additionalCard, new BooleanCallback<LimitInfo>() {
                  @Override
                  public void onResult(LimitInfo value) {
                    updateView();
                    PriorMobileApp.getAppDependencies().post(new LimitChangedEvent(limit));
                  }
                }, new BooleanCallback<Boolean>() {
                  @Override
                  public void onResult(Boolean value) {
                    switchItem.setChecked(false);
                  }
                }).show();

              }
            } else {
              // Просто возвращаем ранее сохранённое значение.
              limit.setSum(limitCopy.getSum());
              limit.setCount(limitCopy.getCount());

              updateView();
              PriorMobileApp.getAppDependencies().post(new LimitChangedEvent(limit));
            }
          } else {
            // Если выключили - не важно, на что. Сбросить лимиты.
            limit.setSum(-1.0);
            limit.setCount(-1);
            updateView();
            PriorMobileApp.getAppDependencies().post(new LimitChangedEvent(limit));
          }
          // For a non-editable item, each toggle also flips the changed flag, so switching on and
          // then off returns it to its first value. Such a toggle posts a second event.
          if (!editable) {
            limit.setChanged(!limit.isChanged());
            updateView();
            PriorMobileApp.getAppDependencies().post(new LimitChangedEvent(limit));
          }
        }
      };
      switchItem.setOnCheckedChangeListener(checkedListener);
    }

    edit.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Если лимит отключен - редактировать нельзя.
        LimitsEditDialog dialog = new LimitsEditDialog(context, editable && limit.isEnabled(), limit, card, additionalCard, new BooleanCallback<LimitInfo>() {
          @Override
          public void onResult(LimitInfo value) {
            // The dialog's result replaces the limit object, and the saved sum and count follow
            // it. limitCopy keeps the values from bind time.
            limit = value;
            savedSum = limit.getSum();
            savedCount = limit.getCount();
            updateView();
            PriorMobileApp.getAppDependencies().post(new LimitChangedEvent(limit));
          }
        });
        dialog.show();
      }
    });
    updateView();
  }

  /**
   * Runs only while pendingUncheck is true. It turns the switch off silently, so the sum and count
   * are not reset to -1.
   */
  public void cancelPendingUncheck(){
    // Выключаем свич
    if(pendingUncheck){
      setCheckedSilently(false);
    }
  }

  public void setCheckedSilently(boolean checked){
    // The listener is detached around setChecked so that the reset and restore logic does not run.
    // The same listener is then attached again.
    switchItem.setOnCheckedChangeListener(null);
    switchItem.setChecked(checked);
    switchItem.setOnCheckedChangeListener(checkedListener);
    // An event is still posted so that observers see the limit, even though its values did not
    // change.
    PriorMobileApp.getAppDependencies().post(new LimitChangedEvent(limit));
  }

  public final void updateView() {
    if (limit.isEnabled()) {
      content.setVisibility(View.VISIBLE);
      limitDisabledInfo.setVisibility(View.GONE);

      // The formatted amount is followed by a space and the currency code.
      sum.setText(String.format("%s %s", AmountFormatter.format(limit.getSum(), limit.getCurrency()), limit.getCurrency()));
      // The count both chooses the plural form and fills the placeholder. For example, a count of
      // 3 selects the form for 3 with 3 inserted.
      String operationsCount = context.getResources().getQuantityString(R.plurals.limits_operations_plural, limit.getCount(), limit.getCount());
      count.setText(operationsCount);
    } else {
      content.setVisibility(View.GONE);
      limitDisabledInfo.setVisibility(View.VISIBLE);
      // While the switch is on but the limit reports disabled, limits_will_be_reset is shown.
      // Otherwise limits_disable is shown.
      limitDisabledInfo.setText(switchItem.isChecked() ? R.string.limits_will_be_reset : R.string.limits_disable);
    }

    // только если лимит включен.
    if (editable && limit.isEnabled())
      edit.setImageResource(R.drawable.ic_edit);
    else
      edit.setImageResource(R.drawable.ic_info_light);
  }

  @Override
  public int getLayoutId() {
    return R.layout.item_limit;
  }
}
