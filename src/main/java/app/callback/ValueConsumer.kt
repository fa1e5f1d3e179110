package app.callback

/** Takes one value of any type. */
typealias ValueConsumer = androidx.core.util.Consumer<Any?>
