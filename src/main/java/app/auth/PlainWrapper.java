package app.auth;

/**
 * Adds nothing to AppFragmentManager and can be used wherever it is expected.
 */
public class PlainWrapper extends AppFragmentManager
{

}
