// Stand-in for the platform's point chosen on a map.
package kd.bos.ext.form.dto;

public class MapSelectPointOption {
    private String title;
    private String address;
    private String city;
    private double lng;
    private double lat;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }
}
