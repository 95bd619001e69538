package app.auth

/**
 * The product detail screens' base under the name the card screens use.
 */
typealias ProductBaseFragment = BaseFragment
