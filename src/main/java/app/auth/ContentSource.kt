/*
 * Declares an empty interface that only extends MarkerInterface and adds no members.
 */
package app.auth

interface ContentSource : MarkerInterface {

}
