package mibetia.com.loanathome.model;

/**
 * The running trip, kept in preferences while it lasts: the staff member's last tracked position,
 * the appointment it belongs to and the stage last posted for it.
 */
public class TripLocation {
    private double latitude;
    private double longitude;
    private String lahAppointmentId;
    private String stage;

    public TripLocation(double latitude, double longitude, String lahAppointmentId, String stage) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.lahAppointmentId = lahAppointmentId;
        this.stage = stage;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getLahAppointmentId() {
        return lahAppointmentId;
    }

    public String getStage() {
        return stage;
    }
}
