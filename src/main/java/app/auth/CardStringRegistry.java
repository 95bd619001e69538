/*
 * Holds one shared list of localized string tables keyed by StringKey. It is filled once, when the
 * class initializes, with 27 tables whose class names carry a language or region tag, in the order
 * they are added below.
 */
package app.auth;

import io.card.payment.i18n.StringKey;

import java.util.ArrayList;
import java.util.List;

public class CardStringRegistry {
	
	/**
	 * A plain mutable ArrayList shared by every caller, so anything added or removed later changes
	 * what all readers see.
	 */
	public static final List<LocalizedStringTable<StringKey>> handlers;
	
	static {
		handlers = new ArrayList<LocalizedStringTable<StringKey>>();
		handlers.add(new StringsAr());
		handlers.add(new StringsDa());
		handlers.add(new StringsDe());
		handlers.add(new StringsEn());
		handlers.add(new StringsEnAu());
		handlers.add(new StringsEnGb());
		handlers.add(new StringsEs());
		handlers.add(new StringsEsMx());
		handlers.add(new StringsFr());
		handlers.add(new StringsHe());
		handlers.add(new StringsIs());
		handlers.add(new StringsIt());
		handlers.add(new StringsJa());
		handlers.add(new StringsKo());
		handlers.add(new StringsMs());
		handlers.add(new StringsNb());
		handlers.add(new StringsNl());
		handlers.add(new StringsPl());
		handlers.add(new StringsPt());
		handlers.add(new StringsPtBr());
		handlers.add(new StringsRu());
		handlers.add(new StringsSv());
		handlers.add(new StringsTh());
		handlers.add(new StringsTr());
		handlers.add(new StringsZhHans());
		handlers.add(new StringsZhHant());
		handlers.add(new StringsZhHantTw());
	}

}
