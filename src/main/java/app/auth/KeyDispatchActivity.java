/*
 * Activity that acts as its own lifecycle owner and routes key events through KeyDispatchHelper.
 * The decor view gets the first look at each event. Events it does not consume go to the helper
 * with this activity as the target, which can hand them back to the platform's default dispatch.
 */
package app.auth;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.lifecycle.Lifecycle;

public class KeyDispatchActivity extends Activity implements LifecycleOwner, KeyDispatchHelper.Target {

    public LifecycleStateHolder lifecycleHolder;

    public KeyDispatchActivity() {
        new ArrayMapStore<>();
        lifecycleHolder = new LifecycleStateHolder(this);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        View decor = this.getWindow().getDecorView();
        // A true result from preDispatch consumes the event before any other handling.
        if (decor != null && KeyDispatchHelper.preDispatch(decor, event)) {
            return true;
        }
        return KeyDispatchHelper.dispatch(this, decor, this, event);
    }

    @Override
    public boolean dispatchToSuper(KeyEvent keyEvent) {
        // Lets the helper reach the platform's own dispatch without re-entering the override
        // above.
        return super.dispatchKeyEvent(keyEvent);
    }

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent keyEvent) {
        View view = this.getWindow().getDecorView();

        if(view != null && KeyDispatchHelper.preDispatch(view, keyEvent)) {
            return true;
        } else {
            return super.dispatchKeyShortcutEvent(keyEvent);
        }
    }


    @Override
    @SuppressLint("RestrictedApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LifecycleReporter.inject(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The lifecycle is moved back to CREATED before the state is saved.
        this.lifecycleHolder.setState(Lifecycle.State.CREATED);
        super.onSaveInstanceState(outState);
    }
}
