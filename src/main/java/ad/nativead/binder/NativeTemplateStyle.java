package ad.nativead.binder;

/**
 * The style of a native ad template; empty, as no binder sets one.
 */
public class NativeTemplateStyle {
}
