/*
 * Converts a power amount between watts, kilowatts and the powerunithorseposer unit, matching both
 * unit strings against string resources through StringHelper.equalsResource and
 * UnitConverter.instance. Each branch handles one directed pair, and the first match sets the
 * result. Identical strings return the amount unchanged, and any other pair returns 0, the same
 * value a zero amount gives.
 */
package app.actions;

import app.support.text.helper.StringHelper;
import solnolix.innovations.studentplus.R;
import solnolix.innovations.studentplus.UnitConverter;

public class PowerUnitConverter implements UnitConversion {
    /**
     * Helper method to perform unit conversion.
     *
     * @param fromUnit    From unit in string .
     * @param toUnit      To unit in string .
     * @param amount      amount in fromUnit .
     * @return the amount in toUnit, or 0 if the units cannot be converted.
     */
    @Override
    public double convert(String fromUnit, String toUnit, double amount) {
        double result = 0;
        // Perform the conversion
        if (StringHelper.equalsResource(UnitConverter.instance, R.string.powerunitwatts, fromUnit)
                && StringHelper.equalsResource(UnitConverter.instance, R.string.powerunithorseposer, toUnit))
            result = amount * 0.00134;
        else if (StringHelper.equalsResource(UnitConverter.instance, R.string.powerunithorseposer, fromUnit) && StringHelper.equalsResource(UnitConverter.instance, R.string.powerunitwatts, toUnit))
            result = amount * 745.7;
        else if (StringHelper.equalsResource(UnitConverter.instance, R.string.powerunitwatts, fromUnit) && StringHelper.equalsResource(UnitConverter.instance, R.string.powerunitkilowatts, toUnit))
            result = amount / 1000;
        else if (StringHelper.equalsResource(UnitConverter.instance, R.string.powerunitkilowatts, fromUnit) && StringHelper.equalsResource(UnitConverter.instance, R.string.powerunitwatts, toUnit))
            result = amount * 1000;
        else if (StringHelper.equalsResource(UnitConverter.instance, R.string.powerunitkilowatts, fromUnit) && StringHelper.equalsResource(UnitConverter.instance, R.string.powerunithorseposer, toUnit))
            result = amount * 1.34102;
        else if (StringHelper.equalsResource(UnitConverter.instance, R.string.powerunithorseposer, fromUnit) && StringHelper.equalsResource(UnitConverter.instance, R.string.powerunitkilowatts, toUnit))
            result = amount * 0.7457;
        else if(fromUnit.equals(toUnit)) result= amount;
        // Worked values: 2 powerunithorseposer units to watts is 2 × 745.7 = 1491.4. The watts
        // factor has fewer digits than the kilowatts one, so 1000 watts gives 1000 × 0.00134 =
        // 1.34, while 1 kilowatt gives 1.34102.
        return result;
    }
}
