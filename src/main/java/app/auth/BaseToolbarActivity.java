package app.auth;

/**
 * A screen with a toolbar, the type under which fragments reach their host for requests; the
 * toolbar itself is managed by {@link BaseActivity2}.
 */
public abstract class BaseToolbarActivity extends BaseActivity {
}
