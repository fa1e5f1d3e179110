/*
 * Declares an empty final subclass of AppToolbar that adds no members.
 */
package app.telemetry;

import app.ui.AppToolbar;

public final class TelemetryClientBase extends AppToolbar {

}
