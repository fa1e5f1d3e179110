/*
 * A FileEncoder that also reports an encode strategy as an int chosen from the given Options.
 */
package app.options;

public interface StrategyEncoder extends FileEncoder {
    int getEncodeStrategy(Options options);
}
