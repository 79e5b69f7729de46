package app.ticket.store.entity;

/**
 * Position stored with a ticket (the {@code position_*} columns of the {@code tickets} table).
 */
public class PositionEntity {

    public final double latitude;
    public final double longitude;
    public final float radius;
    public final String address;
    public final String zipCode;
    public final String city;
    public final String countryCode;

    public PositionEntity(double latitude, double longitude, float radius, String address, String zipCode,
                          String city, String countryCode) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.address = address;
        this.zipCode = zipCode;
        this.city = city;
        this.countryCode = countryCode;
    }
}
