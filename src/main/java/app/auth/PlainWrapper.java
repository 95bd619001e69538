package app.auth;

import androidx.fragment.app.FragmentManager;

/**
 * Adds nothing to FragmentManager and can be used wherever it is expected.
 */
public class PlainWrapper extends FragmentManager
{

}
