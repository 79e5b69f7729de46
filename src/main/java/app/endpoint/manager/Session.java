package app.endpoint.manager;

/**
 * Shared by the endpoints; holds no state.
 */
public class Session {
}
