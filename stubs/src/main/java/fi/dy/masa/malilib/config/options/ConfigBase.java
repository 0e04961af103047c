// Stand-in for MaLiLib's option base: name, comment key and value-change callback.
package fi.dy.masa.malilib.config.options;

import fi.dy.masa.malilib.config.IConfigBase;
import fi.dy.masa.malilib.config.IValueChangeCallback;

public abstract class ConfigBase implements IConfigBase {
    private final String name;
    private final String comment;
    private IValueChangeCallback<IConfigBase> callback;

    protected ConfigBase(String name, String comment) {
        this.name = name;
        this.comment = comment;
    }

    @Override
    public String getName() { return name; }
    public String getComment() { return comment; }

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
