package app.auth;

import org.parceler.IdentityCollection;

/**
 * Keeps the instances already read from or written to one parcel by their handle, so that an
 * object met twice is written once and read back as the same instance. The generated
 * {@code $$Parcelable} wrappers call it under several names; each pair below does the same thing.
 */
public class ParcelInstanceTracker {

    private final IdentityCollection identities = new IdentityCollection();

    /** Whether the handle was already reserved or registered. */
    public boolean containsKey(int id) {
        return identities.containsKey(id);
    }

    /** Same as {@link #containsKey(int)}. */
    public boolean isKnown(int id) {
        return containsKey(id);
    }

    /** Whether the handle is reserved but its instance is still being built. */
    public boolean isReserved(int id) {
        return identities.isReserved(id);
    }

    /** Same as {@link #isReserved(int)}. */
    public boolean isInProgress(int id) {
        return isReserved(id);
    }

    /** Reserves a handle for an instance that is about to be built. */
    public int reserve() {
        return identities.reserve();
    }

    /** Same as {@link #reserve()}. */
    public int reserveId() {
        return reserve();
    }

    /** Stores the instance under a handle that was read or reserved before. */
    public void put(int id, Object instance) {
        identities.put(id, instance);
    }

    /** Same as {@link #put(int, Object)}. */
    public void register(int id, Object instance) {
        put(id, instance);
    }

    /** Gives the instance a new handle and returns it. */
    public int put(Object instance) {
        return identities.put(instance);
    }

    /** Same as {@link #put(Object)}. */
    public int add(Object instance) {
        return put(instance);
    }

    /** Same as {@link #put(Object)}. */
    public int assignId(Object instance) {
        return put(instance);
    }

    /** Same as {@link #put(Object)}. */
    public int assign(Object instance) {
        return put(instance);
    }

    public <T> T get(int id) {
        return identities.get(id);
    }

    /** Same as {@link #get(int)}. */
    public <T> T getInstance(int id) {
        return get(id);
    }

    /** The handle the instance already has, or -1 when it was not written yet. */
    public int getKey(Object instance) {
        return identities.getKey(instance);
    }

    /** Same as {@link #getKey(Object)}. */
    public int getExistingId(Object instance) {
        return getKey(instance);
    }

    /** Same as {@link #containsKey(int)}. */
    public boolean containsId(int id) {
        return containsKey(id);
    }

    /** Same as {@link #containsKey(int)}. */
    public boolean hasInstance(int id) {
        return containsKey(id);
    }

    /** Same as {@link #isReserved(int)}. */
    public boolean isInLoop(int id) {
        return isReserved(id);
    }

    /** Same as {@link #reserve()}. */
    public int nextId() {
        return reserve();
    }

    /** Same as {@link #put(int, Object)}. */
    public void putInstance(int id, Object instance) {
        put(id, instance);
    }

    /** Same as {@link #put(int, Object)}. */
    public void putAt(int id, Object instance) {
        put(id, instance);
    }

    /** Same as {@link #put(int, Object)}. */
    public void mapInstance(int id, Object instance) {
        put(id, instance);
    }

    /** Same as {@link #put(Object)}. */
    public int addInstance(Object instance) {
        return put(instance);
    }

    /** Same as {@link #getKey(Object)}. */
    public int getHandle(Object instance) {
        return getKey(instance);
    }

    /** Same as {@link #getKey(Object)}. */
    public int findId(Object instance) {
        return getKey(instance);
    }

    /** Same as {@link #getKey(Object)}. */
    public int getId(Object instance) {
        return getKey(instance);
    }

    /** Same as {@link #getKey(Object)}. */
    public int indexOf(Object instance) {
        return getKey(instance);
    }

    /** Same as {@link #containsKey(int)}. */
    public boolean contains(int id) {
        return containsKey(id);
    }

    /** Same as {@link #put(int, Object)}. */
    public void set(int id, Object instance) {
        put(id, instance);
    }
}
