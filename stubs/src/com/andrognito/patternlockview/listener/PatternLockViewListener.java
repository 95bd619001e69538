// Stand-in for the PatternLockView library (com.andrognito.patternlockview), which Maven Central does not serve.
package com.andrognito.patternlockview.listener;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

/** Receives the stages of drawing a pattern on a PatternLockView. */
public interface PatternLockViewListener {

    /** The finger went down on the first dot. */
    void onStarted();

    /** A dot was added to the pattern being drawn. */
    void onProgress(List<PatternLockView.Dot> progressPattern);

    /** The finger was lifted; the pattern holds every dot that was crossed. */
    void onComplete(List<PatternLockView.Dot> pattern);

    /** The pattern was cleared. */
    void onCleared();
}
