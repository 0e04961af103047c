// Stand-in for MaLiLib's value-change callback of an option.
package fi.dy.masa.malilib.config;

public interface IValueChangeCallback<T> {
    void onValueChanged(T config);
}
