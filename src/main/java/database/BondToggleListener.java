/*
 * A single-method callback, so DevicesAdapter's owner can pass a lambda that takes the tapped
 * position.
 */
package database;

/**
 * Bonds or unbonds the device of a list position.
 */
public interface BondToggleListener {
    void toggleBond(int position);
}
