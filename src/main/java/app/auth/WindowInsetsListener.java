/*
 * Callback that receives a view's window insets and returns the insets to use.
 */
package app.auth;

import android.view.View;
import androidx.core.view.WindowInsetsCompat;

public interface WindowInsetsListener
{
	public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets);
}
