/*
 * An empty class with no state or behaviour, taken as the second parameter of BatteryStatus's
 * constructor.
 */
package app.device;

public class BatteryCallback {
}
