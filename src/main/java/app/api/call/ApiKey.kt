package app.api.call

/** The Play services key of one API, whatever its options type. */
typealias ApiKey = com.google.android.gms.common.api.internal.ApiKey<*>
