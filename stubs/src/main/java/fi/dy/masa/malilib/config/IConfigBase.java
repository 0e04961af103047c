// Stand-in for MaLiLib's IConfigBase: an option with a name and a value that a screen shows and
// edits as text.
package fi.dy.masa.malilib.config;

public interface IConfigBase {
    String getName();

    String getStringValue();

    void setValueFromString(String value);
}
