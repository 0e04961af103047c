// Stand-in for MaLiLib's option base: name and value-change callback (the comment key is not shown).
package fi.dy.masa.malilib.config.options;

import fi.dy.masa.malilib.config.IConfigBase;
import fi.dy.masa.malilib.config.IValueChangeCallback;

public abstract class ConfigBase implements IConfigBase {
    private final String name;
    private IValueChangeCallback<IConfigBase> callback;

    /**
     * The comment argument is dropped here, whereas MaLiLib's ConfigBase keeps it for the option's
     * tooltip.
     */
    protected ConfigBase(String name, String comment) {
        this.name = name;
    }

    @Override
    public String getName() { return name; }

    public void setValueChangeCallback(IValueChangeCallback<IConfigBase> callback) {
        this.callback = callback;
    }

    /**
     * Called by every set that changes the value.
     */
    protected void onValueChanged() {
        if (callback != null) callback.onValueChanged(this);
    }
}
