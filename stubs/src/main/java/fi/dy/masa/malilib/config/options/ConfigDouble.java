// Stand-in for MaLiLib's ConfigDouble: the value is clamped to its bounds.
package fi.dy.masa.malilib.config.options;

public class ConfigDouble extends ConfigBase {
    private final double min;
    private final double max;
    private double value;

    public ConfigDouble(String name, double defaultValue, double min, double max, String comment) {
        super(name, comment);
        this.min = min;
        this.max = max;
        this.value = defaultValue;
    }

    public double getDoubleValue() { return value; }

    public void setDoubleValue(double value) {
        double old = this.value;
        this.value = Math.max(min, Math.min(max, value));
        if (old != this.value) onValueChanged();
    }

    @Override
    public String getStringValue() { return String.valueOf(value); }

    /**
     * Text that is not a number throws here, whereas MaLiLib's ConfigDouble catches the error and
     * logs a warning.
     */
    @Override
    public void setValueFromString(String value) { setDoubleValue(Double.parseDouble(value.trim())); }
}
