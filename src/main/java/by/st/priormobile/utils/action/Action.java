package by.st.priormobile.utils.action;

/**
 * Something to do when the user picks an entry (a menu row, a shortcut, a card action).
 */
public interface Action {

    void execute();
}
