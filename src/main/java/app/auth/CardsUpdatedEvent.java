package app.auth;

import java.util.List;

import by.st.mbank_utils.exceptions.MBNetworkException;
import selmenix.MBankCard;

/**
 * The cards loaded again after the user changed them (e.g. their visibility); reaches the subscribers of
 * {@link CardsLoadedEvent} too.
 */
public class CardsUpdatedEvent extends CardsLoadedEvent {

    public CardsUpdatedEvent(List<MBankCard> cards, MBNetworkException error, boolean consumed) {
        super(cards, error, consumed);
    }
}
