// Stand-in for MaLiLib's IConfigHandler: a mod's loading and saving of its options.
package fi.dy.masa.malilib.config;

public interface IConfigHandler {
    void load();

    void save();
}
