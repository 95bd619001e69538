/*
 * Adds a getPosition accessor on top of the ListItem contract.
 */
package app.auth;

public interface IndexedItem extends ListItem{
  int getPosition();
}
