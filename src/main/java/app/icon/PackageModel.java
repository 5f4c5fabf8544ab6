/*
 * Wraps a package name as the model that AppIconModelLoader accepts and uses as its cache key.
 */
package app.icon;

public class PackageModel {

    public String packageName;

    public PackageModel(String packageName) {
        this.packageName = packageName;
    }
}
