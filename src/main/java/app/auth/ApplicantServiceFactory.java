/*
 * Dagger factory that obtains a Retrofit instance from the injected provider and has it create an
 * ApplicantService implementation each time get is called.
 */
package app.auth;

import com.ixrevan.sns.core.data.source.applicant.remote.ApplicantService;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * The module argument is discarded; create adds nothing beyond calling this constructor.
 */
public final class ApplicantServiceFactory
  implements Factory<ApplicantService>
{
  private final Provider<Retrofit> retrofitProvider;

  public ApplicantServiceFactory(AppModule appModule, Provider<Retrofit> retrofitProvider)
  {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApplicantService get()
  {
    // Nothing is cached here, so every get call returns the result of a fresh create call.
    return retrofitProvider.get().create(ApplicantService.class);
  }

  public static ApplicantServiceFactory create(AppModule appModule, Provider<Retrofit> retrofitProvider)
  {
    return new ApplicantServiceFactory(appModule, retrofitProvider);
  }
}
