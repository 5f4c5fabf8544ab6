package ad.nativead.binder;

/**
 * Empty class with no fields or methods of its own.
 */
public class Marker {
}
