/*
 * Defines two severity levels, FATAL and RECOVERABLE.
 */
package app.severity;

public enum Severity {
    FATAL,
    RECOVERABLE
}
