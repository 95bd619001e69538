package common;

import app.auth.BaseListItem;

/**
 * A row of the operation history lists.
 */
public abstract class BaseHistoryItem extends BaseListItem {
}
