/*
 * Weak reference to a Throwable that keeps the referent's identity hash, so equality and hashing
 * work by identity and stay stable after the referent is cleared. It can register with a
 * ReferenceQueue, and a reference taken from that queue still hashes the same. This lets it be
 * found in a hash set or map.
 */
package app.auth;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class ThrowableReference extends WeakReference<Throwable> {
    public final int identityHash;

    public ThrowableReference(Throwable throwable, ReferenceQueue<Throwable> referenceQueue) {
        super(throwable, referenceQueue);
        if (throwable != null) {
            this.identityHash = System.identityHashCode(throwable);
            return;
        }
        // A null referent is refused with a NullPointerException, which ensures every instance has
        // a real identity hash.
        throw new NullPointerException("The referent cannot be null");
    }

    @Override
    public final boolean equals(Object obj) {
        // Only the exact class counts as equal; subclasses never do.
        if (obj == null || obj.getClass() != ThrowableReference.class) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        ThrowableReference throwableReference = (ThrowableReference) obj;
        // The stored hashes are compared first as a cheap filter, then the referents by identity.
        // Once both referents are cleared, get() returns null on both, so equality rests on the
        // stored hash alone.
        return this.identityHash == throwableReference.identityHash && get() == throwableReference.get();
    }

    @Override
    public final int hashCode() {
        return this.identityHash;
    }
}
