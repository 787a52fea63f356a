/*
 * An immutable pair of name and address, both set once in the constructor.
 */
package model;

/**
 * One row of the paired devices list.
 */
public final class DeviceItem {
    public final String name;
    public final String address;

    public DeviceItem(String name, String address) {
        this.name = name;
        this.address = address;
    }
}
