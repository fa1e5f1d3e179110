package entrypoints;

import entry.LogTag;
import entry.TagSource;

/**
 * The entry point that the main process looks up at start: the singleton component implements it.
 */
public interface AppComponentHolder extends LogTag, TagSource {
}
