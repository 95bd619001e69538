package app.auth;

import com.ixrevan.sns.core.data.source.applicant.remote.ApplicantService;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Both arguments are discarded; create adds nothing beyond calling this constructor.
 */
public final class ApplicantServiceFactory
  implements Factory<ApplicantService>
{
  public ApplicantServiceFactory(AppModule appModule, Provider<Retrofit> retrofitProvider)
  {
  }

  public static ApplicantServiceFactory create(AppModule appModule, Provider<Retrofit> retrofitProvider)
  {
    return new ApplicantServiceFactory(appModule, retrofitProvider);
  }
}
