package app.auth

/** The list adapter of the showcase screens: the app's list adapter of [ListItem] rows. */
typealias BaseRecyclerAdapter = CurrencyCashAdapter
