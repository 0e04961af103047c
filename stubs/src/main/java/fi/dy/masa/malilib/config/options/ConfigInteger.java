// Stand-in for MaLiLib's ConfigInteger: the value is clamped to its bounds.
package fi.dy.masa.malilib.config.options;

public class ConfigInteger extends ConfigBase {
    private final int min;
    private final int max;
    private int value;

    public ConfigInteger(String name, int defaultValue, int min, int max, String comment) {
        super(name, comment);
        this.min = min;
        this.max = max;
        this.value = defaultValue;
    }

    public int getIntegerValue() { return value; }

    public void setIntegerValue(int value) {
        int old = this.value;
        this.value = Math.max(min, Math.min(max, value));
        if (old != this.value) onValueChanged();
    }

    @Override
    public String getStringValue() { return String.valueOf(value); }

    /**
     * Text that is not a number throws here, whereas MaLiLib's ConfigInteger catches the error and
     * logs a warning.
     */
    @Override
    public void setValueFromString(String value) { setIntegerValue(Integer.parseInt(value.trim())); }
}
