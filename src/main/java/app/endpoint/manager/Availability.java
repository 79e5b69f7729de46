package app.endpoint.manager;

/**
 * An endpoint manager proxy class should implements this interface. It will let you know when a
 * manager is ready to consume.
 */
public interface Availability {

    /**
     * Return true when the manager is available.
     */
    boolean isAvailable();
}
