package app.task;

/**
 * Event bus event posted by the editor shortcut of the home screen.
 */
public final class OpenEditorEvent {
}
