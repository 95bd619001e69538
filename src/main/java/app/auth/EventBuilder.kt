package app.auth

/**
 * An analytics event: its name (key) and the segmentation sent with it. Built by [Builder], which
 * collects the segmentation before the name is given.
 */
class EventBuilder(val key: String, segmentation: Map<String, String>) {

    /** A copy taken when the event is built, so later additions to the builder do not change it. */
    val segmentation: Map<String, String> = HashMap(segmentation)

    /**
     * Collects segmentation entries; every build makes an event with the entries added so far.
     */
    open class Builder {

        private val params = HashMap<String, String>()

        fun add(name: String, value: String): Builder {
            params[name] = value
            return this
        }

        fun addParam(name: String, value: String): Builder = add(name, value)

        fun build(key: String): EventBuilder = EventBuilder(key, params)
    }

    /** Builder of the card PIN screens' events. */
    class PinScreenBuilder : Builder()
}
