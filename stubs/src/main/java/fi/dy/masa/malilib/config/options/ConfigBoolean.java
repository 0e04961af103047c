// Stand-in for MaLiLib's ConfigBoolean.
package fi.dy.masa.malilib.config.options;

public class ConfigBoolean extends ConfigBase {
    private boolean value;

    public ConfigBoolean(String name, boolean defaultValue, String comment) {
        super(name, comment);
        this.value = defaultValue;
    }

    public boolean getBooleanValue() { return value; }

    public void setBooleanValue(boolean value) {
        boolean old = this.value;
        this.value = value;
        if (old != value) onValueChanged();
    }

    @Override
    public String getStringValue() { return String.valueOf(value); }

    @Override
    public void setValueFromString(String value) { setBooleanValue(Boolean.parseBoolean(value)); }
}
