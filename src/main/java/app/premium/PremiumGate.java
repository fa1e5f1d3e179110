package app.premium;

/**
 * The injector of one activity: the activity component implements it, and nothing else.
 */
public interface PremiumGate {
}
