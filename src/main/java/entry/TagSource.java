package entry;

/**
 * An entry point of the singleton component, handed to the jobs that read its providers.
 */
public interface TagSource {
}
