/*
 * Common contract letting entries of either navigation enum be shown and compared the same way.
 */
package by.st.priormobile.enumes.navigation;

public interface BaseNavigationMenuItem {
    enum NavigationItemType {
        SUB_HEADER,
        ITEM,
        ;
    }

    boolean equals(BaseNavigationMenuItem item);

    int getIconId();

    int getNameId();

    NavigationItemType getType();
}
