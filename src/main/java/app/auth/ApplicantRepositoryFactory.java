/*
 * Dagger Factory of Object that create builds from three providers: an ApplicantService, a
 * LocalApplicantSource and a String.
 */
package app.auth;

import com.ixrevan.sns.core.data.source.applicant.remote.ApplicantService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicantRepositoryFactory implements Factory<Object> {
    public ApplicantRepositoryFactory(Provider<ApplicantService> service, Provider<LocalApplicantSource> local, Provider<String> idProvider) {
    }

    /**
     * Static entry point that hands the same three providers to the constructor.
     */
    public static ApplicantRepositoryFactory create(Provider<ApplicantService> service, Provider<LocalApplicantSource> local, Provider<String> idProvider) {
        return new ApplicantRepositoryFactory(service, local, idProvider);
    }

    @Override
    public Object get() {
        return null;
    }
}
