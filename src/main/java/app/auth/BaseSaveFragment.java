package app.auth;

/**
 * Base of the screens that edit settings and save them: while a request runs the screen is busy and back
 * is ignored; leaving with unsaved changes asks first, through the screen's presenter.
 */
public abstract class BaseSaveFragment extends BaseFragment {

    private boolean busy;

    /** @return true when the edited settings differ from the saved ones */
    public abstract boolean hasChanges();

    /** Shows the save prompt when there are unsaved changes, and hides it otherwise. */
    public abstract void refreshPresenter();

    /** Closes the save prompt for good (the screen goes away). */
    public abstract void stopPresenter();

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    public boolean isBusy() {
        return busy;
    }

    @Override
    public boolean handleBack() {
        if (busy) {
            return true;
        }
        if (hasChanges()) {
            refreshPresenter();
            return true;
        }
        return super.handleBack();
    }

    @Override
    public void onDestroyView() {
        stopPresenter();
        super.onDestroyView();
    }
}
