// Stand-in for the library element type that one constructor of the merged
// app.api.call.DialogWrapper takes an array of (with an int); nothing in the app calls that
// constructor or reads a member of it.
package app.lazy;

public final class ServiceRegistry {
}
