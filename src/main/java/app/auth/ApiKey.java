/*
 * Identifies an API for lookups. Keys built with options are compared by api and options. Keys
 * built through the single-argument constructor or forApi use identity for both equality and
 * hashing.
 */
package app.auth;

/**
 * Key identifying an API together with its options. Keys created without options are only
 * equal to themselves.
 *
 * @param <O> The type of the options of the API.
 */
public final class ApiKey<O extends Api.ApiOptions> {

    /**
     * Computed once in each constructor: the identity hash for optionless keys, otherwise a
     * combined hash of api and options, which keeps hashCode in step with equals.
     */
    public final int hash;
    public final Api<O> api;
    public final O options;
    public final boolean hasNoOptions;

    public ApiKey(Api<O> api) {
        this.hasNoOptions = true;
        this.api = api;
        this.options = null;
        this.hash = System.identityHashCode(this);
    }

    public ApiKey(Api<O> api, O options) {
        this.hasNoOptions = false;
        this.api = api;
        this.options = options;
        this.hash = ObjectUtils.hash(this.api, this.options);
    }

    public static <O extends Api.ApiOptions> ApiKey<O> forApi(Api<O> api) {
        return new ApiKey<>(api);
    }

    public static <O extends Api.ApiOptions> ApiKey<O> forApiWithOptions(Api<O> api, O options) {
        return new ApiKey<>(api, options);
    }

    public final String getApiName() {
        return api.getName();
    }

    @Override
    public final boolean equals(Object o) {
        // Identity is checked first, so an optionless key still equals itself. Any other pairing
        // needs both keys to carry options and to have matching api and options.
        return (o == this) || ((o instanceof ApiKey)
                && !this.hasNoOptions
                && !((ApiKey<?>)o).hasNoOptions
                && ObjectUtils.equal(this.api, ((ApiKey<?>)o).api)
                && ObjectUtils.equal(this.options, ((ApiKey<?>)o).options));
    }

    @Override
    public final int hashCode() {
        return hash;
    }
}
