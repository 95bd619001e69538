package by.st.priormobile.beans.autopayments;

import android.content.Context;

import by.st.priormobile.R;
import by.st.priormobile.network.beans.payments.autopay.AutoSavePaymentBean;

import app.auth.AmountFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import selmenix.MBankCard;

/**
 * Автоплатеж по карточке.
 */
public class AutoPayMBCard extends MBankCard {

    public AutoSavePaymentBean autoSavePaymentBean;

    /**
     * По синониму карты документа ищем в списке карт клиента. Если не нашли - создаем карту по синониму
     *
     * @param synonyn синоним кары из документа
     * @param cards   список карт клиента мобильного
     * @return карта с которой будет создан автоплатеж
     */
    public static AutoPayMBCard findCardBySynonym(String synonyn, List<MBankCard> cards) {
        // A null synonym gives null, and bindAutoPayments then skips that payment.
        if (synonyn == null) {
            return null;
        }
        // The synonym is matched against getSku of each card. The first match wins. An empty list
        // always falls through to a placeholder card.
        for (MBankCard card : cards) {
            if (synonyn.equals(card.getSku())) {
                return AutoPayMBCard.fromBankCard(card);
            }
        }
        return AutoPayMBCard.createCardFromSynonym(synonyn);
    }

    /**
     * Распределяем автоплатежи между образом договоров
     *
     * @param context        контекст приложения
     * @param cards          список с картами, синонимы которых содержит список автоплатежей
     * @param contractCards  все возможные карты, к оторым могут быть привязаны карты автоплатежей
     * @param autoPayments   сами автоплатежи
     * @return карты автоплатежей по идентификаторам договоров
     */
    public static Map<Integer, List<AutoPayMBCard>> bindAutoPayments(Context context, List<MBankCard> cards, List<MBankCard> contractCards, List<AutoSavePaymentBean> autoPayments) {
        // Every contract starts with an empty list, so contracts that have no autopayments still
        // show up in the result.
        Map<Integer, List<AutoPayMBCard>> splittedPayments = createEmptyPaymentMap(contractCards);
        for (AutoSavePaymentBean payment : autoPayments) {
            AutoPayMBCard bankCard = AutoPayMBCard.findCardBySynonym(payment.getDestinationSynonym(), cards);
            // Payments are dropped when their contract id is not a key in the map built from
            // contractCards.
            if ((bankCard != null) && (splittedPayments.get(payment.getContractObjectId()) != null)) {
                // Each payment's display name is built from the source synonym and the card name,
                // using the string resource as a template.
                payment.setName(String.format(context.getString(R.string.autopayments_create_transfer_from_to), payment.getSourceSynonym(), bankCard.getName()));
                bankCard.setAutoSavePaymentBean(payment);
                splittedPayments.get(payment.getContractObjectId()).add(bankCard);
            }
        }
        return splittedPayments;
    }

    public static Map<Integer, List<AutoPayMBCard>> createEmptyPaymentMap(List<MBankCard> cards) {
        Map<Integer, List<AutoPayMBCard>> result = new HashMap<Integer, List<AutoPayMBCard>>();
        for (MBankCard card : cards) {
            // The key is the card's subtitle turned into an int. Two cards whose subtitles give
            // the same int share a single list, because the later put replaces the earlier one.
            result.put(AmountFormatter.toInt(card.getSubtitle()), new ArrayList<AutoPayMBCard>());
        }
        return result;
    }

    /**
     * Создаем автоплатеж из карты клиента
     *
     * @param card настоящая карта клиента
     * @return обертка над картой клиента
     */
    public static AutoPayMBCard fromBankCard(MBankCard card) {
        AutoPayMBCard result = new AutoPayMBCard();
        // The getter and setter names do not line up one to one; for example, subtitle becomes
        // objectId, sku becomes synonym, and brand becomes num. The pairs are given as they stand.
        result.setObjectId(card.getSubtitle());
        result.setAmountAvailable(card.getPrice());
        result.setEquivalents(card.getEquivalentsJson());
        result.setBrand(card.getColor());
        result.setArticle(card.getArticle());
        result.setIsMain(card.getMain());
        result.setCardPaymentSystemType(card.getCardPaymentSystemType());
        result.setCurrency(card.getImageUrl());
        result.setStatusCode(card.getStatusCode());
        result.setExpireDate(card.getExpireDate());
        result.setExternalId(card.getExternalId());
        result.setType(card.getType());
        result.setSynonym(card.getSku());
        result.setCardContractNum(card.getCardContractNum());
        result.setNum(card.getBrand());
        result.setVirtual(card.isVirtual());
        return result;
    }

    /**
     * Авто создание кары документа по синониму
     *  @param synonyn синоним карты документа
     * @return обертка над несуществующей картой для показа статуса документу
     */
    public static AutoPayMBCard createCardFromSynonym(String synonyn) {
        AutoPayMBCard result = new AutoPayMBCard();
        // The object id is a random number drawn below 10000.
        result.setObjectId(String.valueOf(new Random().nextInt(10000)));
        result.setSynonym(synonyn);
        // The card is marked with status code 1 and an empty number, so it can be shown as a
        // placeholder when no real card matches the synonym.
        result.setStatusCode(1);
        result.setNum("");
        return result;
    }

    public void setAutoSavePaymentBean(AutoSavePaymentBean autoSavePaymentBean) {
        this.autoSavePaymentBean = autoSavePaymentBean;
    }

    public AutoSavePaymentBean getAutoSavePaymentBean() {
        return autoSavePaymentBean;
    }
}
