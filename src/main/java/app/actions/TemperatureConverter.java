/*
 * Converts Celsius to Fahrenheit and back with the standard formulas: 100 °C gives 32 + 900 / 5 =
 * 212 °F, and 212 °F gives 5 × 180 / 9 = 100 °C. Same-unit pairs return val and unmatched ones
 * return 0.
 */
package app.actions;

import app.helpers.UnitChecks;
import solnolix.innovations.studentplus.R;
import solnolix.innovations.studentplus.UnitConverter;

public class TemperatureConverter implements UnitConversion {
    @Override
    public double convert(String from, String to, double val) {
        if (UnitChecks.matches(UnitConverter.instance, R.string.temperatureunitc, from) && UnitChecks.matches(UnitConverter.instance, R.string.temperatureunitf, to)) {
            return 32 + ((9 * val ) / 5);
        }
        if (UnitChecks.matches(UnitConverter.instance, R.string.temperatureunitf, from) && UnitChecks.matches(UnitConverter.instance, R.string.temperatureunitc, to)) {
            return (5 * (val - 32) ) / 9;
        }
        return from.equals(to) ? val : 0;
    }
}
