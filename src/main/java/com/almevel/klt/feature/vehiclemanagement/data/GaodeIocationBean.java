package com.almevel.klt.feature.vehiclemanagement.data;

/**
 * 高德逆地理编码结果，只取到街道
 */
public class GaodeIocationBean {
    private RegeocodeBean regeocode;

    public RegeocodeBean getRegeocode() {
        return regeocode;
    }

    public static class RegeocodeBean {
        private AddressComponentBean addressComponent;

        public AddressComponentBean getAddressComponent() {
            return addressComponent;
        }
    }

    public static class AddressComponentBean {
        private StreetNumberBean streetNumber;

        public StreetNumberBean getStreetNumber() {
            return streetNumber;
        }
    }

    public static class StreetNumberBean {
        private String street;

        public String getStreet() {
            return street;
        }
    }
}
