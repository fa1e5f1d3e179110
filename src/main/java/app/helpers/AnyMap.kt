package app.helpers

/** Any map, as the Hilt view-model key maps are handed around untyped. */
typealias AnyMap = Map<*, *>
