/*
 * Shows a bottom sheet of messenger actions. A tap dismisses the sheet and checks whether the
 * messenger's package has a launcher activity on the device; it then either opens the chat link or
 * offers a confirm dialog leading to the store page for that package. Display names, links,
 * package names and message formats are read from string resources in the constructor through the
 * app's current activity. Every redirect logs an analytics event, with auth or non-auth names
 * chosen by the flag passed through newInstance.
 */
package by.st.priormobile.fragments.helper.dialog.bottom;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.enumes.helper.messenger.BottomSheetMessengerAction;
import by.st.priormobile.items.helper.messenger.BottomSheetMessengerItem;

import app.auth.CountlyAnalytics;
import common.BaseBottomSheetDialog;
import app.auth.ConfirmCallback;
import app.auth.ConfirmDialog;
import app.auth.CurrencyCashAdapter;
import app.auth.EventBuilder;
import app.auth.ListItem;

import java.util.ArrayList;
import java.util.List;

public class BottomSheetMessengerDialog extends BaseBottomSheetDialog {
    /**
     * Мессенджеры, в которые можно перейти
     */
    public enum Messenger {
        VIBER, TELEGRAM
    }

    /**
     * Статус перехода в мессенджер
     * SUCCESS - успешный переход
     * ERROR - переход не удался
     */
    public enum RedirectStatus {
        SUCCESS, ERROR
    }

    public final String viberName;
    public final String telegramName;
    public final String viberLink;
    public final String telegramLink;
    /**
     * Format whose placeholder showInstallDialog fills with the package name to build the store
     * link.
     */
    public final String marketLinkFormat;
    public final String viberPackage;
    public final String telegramPackage;
    /**
     * Format whose placeholder showInstallDialog fills with the messenger's display name.
     */
    public final String nonInstalledMessageFormat;
    /**
     * Captured from the app's current activity when the dialog object is built, not from where it
     * is attached. It is used for the package query, the install dialog and the store intent.
     */
    public Context context;
    public Resources resources;
    /**
     * Both are set in onCreateView, so trackEvent depends on the view having been created.
     */
    public EventBuilder.Builder analyticsTracker;
    public boolean isAuthZone;

    public static BottomSheetMessengerDialog newInstance(boolean isAuthZone) {
        BottomSheetMessengerDialog fragment = new BottomSheetMessengerDialog();
        Bundle args = new Bundle();
        // Key must match the one read in onCreateView.
        args.putBoolean("is_auth_zone", isAuthZone);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Resources are read at construction, so the app must have a current activity at that moment;
     * with none, getResources throws NullPointerException.
     */
    public BottomSheetMessengerDialog() {
        // Получаем контекст
        context = PriorMobileApp.getAppFromCompanion().getCurrentActivity();
        resources = context.getResources();
        // Получение наименований и ссылок на мессенджеры из ресурсов
        viberName = resources.getString(R.string.apps_viber_name);
        telegramName = resources.getString(R.string.apps_telegram_name);
        viberLink = resources.getString(R.string.apps_viber_link_priorchat);
        telegramLink = resources.getString(R.string.apps_telegram_link_priorchat);
        marketLinkFormat = resources.getString(R.string.apps_market_link_details_format);
        viberPackage = resources.getString(R.string.apps_viber_package);
        telegramPackage = resources.getString(R.string.apps_telegram_package);
        nonInstalledMessageFormat = resources.getString(R.string.apps_non_installed_message_format);
    }

    /**
     * Переход в мессенджер
     *
     * @param messenger   мессенджер
     * @param appName     имя приложения для сообщения при неустановленном приложении
     * @param packageName имя пакета приложения
     * @param link        ссылка на приложение
     */
    public final void redirectToMessenger(Messenger messenger, String appName, String packageName, String link) {
        // The sheet closes before either outcome; the install dialog uses the stored context
        // rather than this sheet.
        dismiss();
        // Проверяем установлено ли приложение мессенджера на устройстве
        boolean isAppInstalled = false;
        // Намерение с категорией LAUNCHER, используется для проверки списка приложений на устройстве
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Перебор приложений на устройстве
        // для проверки наличия приложения мессенджера по имени пакета приложения
        for (ResolveInfo resInfo : context.getPackageManager().queryIntentActivities(mainIntent, 0)) {
            if (resInfo.activityInfo.packageName.equals(packageName)) {
                isAppInstalled = true;
                break;
            }
        }
        if (isAppInstalled) {
            // Если приложение установлено, переходим по ссылке и отправляем статус успешного перехода
            trackRedirectStatus(RedirectStatus.SUCCESS, messenger);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            startActivity(intent);
        } else {
            // Если приложение не установлено, отправляем статус неуспешного перехода
            // и показываем информационное сообщение
            trackRedirectStatus(RedirectStatus.ERROR, messenger);
            showInstallDialog(appName, packageName);
        }
    }

    /**
     * The redirect runs and logs its status before the init event is logged. For example, Viber in
     * the auth zone with the app installed logs "PA_successSelectViber" then "PA_initSelectViber".
     */
    public final void onItemClicked(BottomSheetMessengerItem item) {
        switch (item.getAction()) {
            case GO_TO_THE_VIBER:
                redirectToMessenger(Messenger.VIBER, viberName, viberPackage, viberLink);
                trackEvent("PA_initSelectViber", "na_PA_initSelectViber");
                break;
            case GO_TO_THE_TELEGRAM:
                redirectToMessenger(Messenger.TELEGRAM, telegramName, telegramPackage, telegramLink);
                trackEvent("PA_initSelectTelegram", "na_PA_initSelectTelegram");
                break;
        }
    }

    /**
     * Same rule as the help screen: outside the auth zone the non-auth name is used, for example
     * "na_PA_initSelectTelegram" for a Telegram tap.
     */
    public final void trackEvent(String nameEventAuth, String nameEventNoAuth) {
        String event;

        if (!isAuthZone)
            event = nameEventNoAuth;
        else
            event = nameEventAuth;

        CountlyAnalytics.logEvent(analyticsTracker.build(event));
    }

    /**
     * First picks the pair of names for the messenger, then trackEvent picks one by zone; Telegram
     * outside the auth zone logs nameTelegramEventNoAuth.
     */
    public final void trackMessengerEvent(Messenger messenger, String nameViberEventAuth, String nameViberEventNoAuth,
                                     String nameTelegramEventAuth, String nameTelegramEventNoAuth) {
        switch (messenger) {
            case VIBER:
                trackEvent(nameViberEventAuth, nameViberEventNoAuth);
                break;
            case TELEGRAM:
                trackEvent(nameTelegramEventAuth, nameTelegramEventNoAuth);
                break;
        }
    }

    /**
     * Отправка события статуса перехода в мессенджер
     *
     * @param status    статус
     * @param messenger мессенджер
     */
    public final void trackRedirectStatus(RedirectStatus status, Messenger messenger) {
        // Maps status to the success or error names; for example, ERROR with VIBER in the auth
        // zone logs "PA_errorSelectViber".
        switch (status) {
            case SUCCESS:
                // Событие при успешном переходе
                trackMessengerEvent(messenger,"PA_successSelectViber", "na_PA_successSelectViber",
                        "PA_successSelectTelegram", "na_PA_successSelectTelegram");
                break;
            case ERROR:
                // Событие при неуспешном переходе
                trackMessengerEvent(messenger, "PA_errorSelectViber", "na_PA_errorSelectViber",
                        "PA_errorSelectTelegram", "na_PA_errorSelectTelegram");
                break;
        }
    }

    /**
     * Показ диалогового окна, если приложение не установлено
     *
     * @param appName     имя приложения для сообщения в диалоге
     * @param packageName имя пакета приложения
     */
    public final void showInstallDialog(final String appName, final String packageName) {
        ConfirmCallback cancelCallback = new ConfirmCallback() {/* не делаем ничего */};
        ConfirmCallback confirmCallback = new ConfirmCallback() {
            @Override
            public void onConfirm() {
                Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                // The package name fills the store link format, so the store opens that app's
                // page.
                marketIntent.setData(Uri.parse(String.format(marketLinkFormat, packageName)));
                context.startActivity(marketIntent);
            }
        };

        // For example, with Telegram the message format gets telegramName.
        String messageText = String.format(nonInstalledMessageFormat, appName);

        // Confirm, labeled with the continue string, opens the store page; the cancel button uses
        // the cancel string.
        ConfirmDialog dialog = new ConfirmDialog(context, messageText, confirmCallback,
                resources.getString(R.string.common_continue),
                cancelCallback, resources.getString(R.string.cancel), null);
        dialog.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                        ViewGroup container,
                        Bundle savedInstanceState) {
        // Read here, not in the constructor, because newInstance sets the arguments only after
        // construction.
        analyticsTracker = new EventBuilder.Builder();
        isAuthZone = getArguments().getBoolean("is_auth_zone");

        View view = inflater.inflate(R.layout.bottom_recycler, null);
        final TextView headerTextView = view.findViewById(R.id.bc_header_text);
        headerTextView.setText(R.string.helper_messenger_bottom_sheet_title);
        final RecyclerView recyclerView = view.findViewById(R.id.bc_recycler);
        final LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(llm);
        List<ListItem> itemList = new ArrayList<>();

        // One row per BottomSheetMessengerAction value in declaration order; a value not handled
        // by onItemClicked's switch does nothing on tap.
        for (BottomSheetMessengerAction action : BottomSheetMessengerAction.values()) {
            itemList.add(new BottomSheetMessengerItem(action));
        }

        // The cast holds because only BottomSheetMessengerItem rows are added above.
        final CurrencyCashAdapter adapter = new CurrencyCashAdapter(getActivity(), itemList, item -> onItemClicked((BottomSheetMessengerItem) item));
        recyclerView.setAdapter(adapter);

        return view;
    }
}
