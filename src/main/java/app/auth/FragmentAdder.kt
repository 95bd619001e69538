package app.auth

/**
 * Adding and replacing fragments in a screen's content frame, under the name the product actions use.
 */
typealias FragmentAdder = FragmentNavigator
