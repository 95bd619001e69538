/*
 * Dagger Factory type for the face-auth liveness view model. It takes providers for a Context, a
 * SNSBaseLivenessViewModel.a, a liveness use case, a log-sending use case and a face-auth
 * repository. The static create method forwards all five providers, in the same order, to the
 * constructor and returns the new factory.
 */
package app.auth;

import android.content.Context;

import com.ixrevan.sns.core.domain.SendLogUseCase;
import com.ixrevan.sns.liveness3d.presentation.SNSBaseLivenessViewModel;
import com.ixrevan.sns.liveness3d.presentation.auth.SNSLivenessFaceAuthViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LivenessViewModelFactory implements Factory<SNSLivenessFaceAuthViewModel> {
    public LivenessViewModelFactory(Provider<Context> provider, Provider<SNSBaseLivenessViewModel.a> provider2, Provider<SnsLivenessUseCase> provider3, Provider<SendLogUseCase> provider4, Provider<FaceAuthRepository> provider5) {
    }

    public static LivenessViewModelFactory create(Provider<Context> provider, Provider<SNSBaseLivenessViewModel.a> provider2, Provider<SnsLivenessUseCase> provider3, Provider<SendLogUseCase> provider4, Provider<FaceAuthRepository> provider5) {
        return new LivenessViewModelFactory(provider, provider2, provider3, provider4, provider5);
    }
}
