/*
 * Keeps nodes in an array-backed binary min-heap ordered by compareTo, with the smallest node at
 * index 0. Each node stores the heap it belongs to and its current slot. add, swap and removeAt
 * keep these up to date, so remove can take out any node by its stored index without a search. A
 * node can be in only one heap at a time: add checks that it has none, and removal clears both
 * fields. add, peek, poll and remove are synchronized; the other members take no lock of their
 * own.
 */
package app.auth

class IndexedMinHeap<T> where T : HeapNode, T : Comparable<T> {

    var heap: Array<T?>? = null
    @Volatile
    var size = 0

    fun top(): T? {
        return heap?.get(0)
    }

    val isEmpty: Boolean
        get() = size == 0

    @Synchronized
    fun peek(): T? {
        return top()
    }

    /**
     * Creates four slots on first use and doubles the array when it is full. For example, with
     * size 4 and four slots, the array grows to eight.
     */
    fun ensureCapacity(): Array<T?> {
        val heap = this.heap
        return if (heap == null) {
            (arrayOfNulls<HeapNode>(4) as Array<T?>)
                    .also { this.heap = it }
        } else if (size >= heap.size) {
            heap.copyOf(size * 2).also { this.heap = it }
        } else {
            heap
        }
    }

    @Synchronized
    fun add(node: T) {
        check(node.getHeap() == null)
        node.setHeap(this)
        val heap = ensureCapacity()
        val i = size++
        heap[i] = node
        node.setIndex(i)
        siftUp(i)
    }

    /**
     * Requires a non-empty heap. The last node moves into the freed slot and then sifts up if it
     * is smaller than its parent, or down otherwise. The removed node ends at the old last slot,
     * where it is detached, given index -1 and cleared from the array.
     */
    fun removeAt(index: Int): T? {
        check(size > 0)
        val heap = heap!!
        size--
        val last = size
        if (index < last) {
            swap(index, last)
            val parent = (index - 1) / 2
            if (index > 0 && heap.get(index)!! < heap.get(parent)!!) {
                swap(index, parent)
                siftUp(parent)
            } else {
                siftDown(index)
            }
        }
        return heap[last]!!.let {
            check(it.getHeap() === this)
            it.setHeap(null)
            it.setIndex(-1)
            heap[last] = null
            it
        }
    }

    @Synchronized
    fun poll(): T? {
        return if (size > 0) removeAt(0) else null
    }

    @Synchronized
    fun remove(node: T): Boolean {
        if (node.getHeap() === null) {
            return false
        }
        val index = node.getIndex()
        check(index >= 0)
        removeAt(index)
        return true
    }

    fun siftUp(index: Int) {
        var child = index
        while (child > 0) {
            // The parent of slot i is (i - 1) / 2, so slot 5 has parent 2; the children of slot p
            // are 2p + 1 and 2p + 2.
            val parent = (child - 1) / 2
            if (heap!!.get(parent)!! <= heap!!.get(child)!!) return
            swap(child, parent)
            child = parent
        }
    }

    fun siftDown(index: Int) {
        var parent = index
        while (true) {
            var minChild = parent * 2 + 1
            if (minChild >= size) return
            if (minChild + 1 < size && heap!!.get(minChild + 1)!! < heap!!.get(minChild)!!) minChild += 1
            if (heap!!.get(parent)!! <= heap!!.get(minChild)!!) return
            swap(parent, minChild)
            parent = minChild
        }
    }

    fun swap(i: Int, j: Int) {
        val heap = heap!!
        val node1 = heap.get(j)!!
        val node2 = heap.get(i)!!
        heap[i] = node1
        heap[j] = node2
        node1.setIndex(i)
        node2.setIndex(j)
    }
}
