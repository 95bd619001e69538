package app.auth

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

abstract class ConsensusNode<T> : LockFreeOp() {

    /**
     * Starts undecided; after one successful compare-and-set it never changes again.
     */
    @Volatile private var _consensus: Any? = UndecidedMarker.noDecision()

    companion object {
        @JvmField val consensusUpdater = AtomicReferenceFieldUpdater.newUpdater(
            ConsensusNode::class.java,
            Any::class.java,
            "_consensus"
        ) as AtomicReferenceFieldUpdater<ConsensusNode<*>, Any>
    }

    // decides only once, but always reports the agreed result to onDecided
    override fun decide(decision: Any?): Any? {
        var current = _consensus
        // Proposes only while undecided; later callers reuse the stored result without proposing
        // again.
        if (current === UndecidedMarker.noDecision()) {
            current = decideOrGet(proposeTentative(decision as T))
        }
        // Runs on every call, including for threads that lost the race, and always receives the
        // agreed value rather than their own.
        onDecided(decision as T, current)
        return current
    }

    // return existing consensus if it was already set by another helping thread
    fun decideOrGet(decision: Any?): Any? {
        // On a lost race, reads back the winner's value, so every caller returns the same
        // consensus.
        return if (tryInsertConsensus(decision)) decision else _consensus
    }

    // atomically sets the consensus if it is still undecided
    fun tryInsertConsensus(decision: Any?): Boolean {
        // Storing the undecided marker would let a later thread overwrite the result, so it is
        // rejected.
        check(decision !== UndecidedMarker.noDecision()) { "Check failed." }
        return consensusUpdater.compareAndSet(this, UndecidedMarker.noDecision(), decision)
    }

    abstract fun proposeTentative(obj: T): Any?

    abstract fun onDecided(obj: T, decided: Any?)
}
