/*
 * Converts an energy amount between calories, kilocalories and joules, for unit names given as
 * display strings. Each branch checks one directed pair by comparing both strings with string
 * resources through StringHelper.equalsResource and UnitConverter.instance, and the first match
 * picks the factor. Identical unit strings return the amount unchanged, and any other pair leaves
 * the result at 0.
 */
package app.actions;

import app.support.text.helper.StringHelper;
import solnolix.innovations.studentplus.R;
import solnolix.innovations.studentplus.UnitConverter;

public class EnergyUnitConverter implements UnitConversion {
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
        // Stays 0 when no branch matches, which is the same value a real zero amount gives, so the
        // return alone does not show whether the pair was recognised.
        double result = 0;
        // Perform the conversion
        if (StringHelper.equalsResource(UnitConverter.instance, R.string.energyunitcalories, fromUnit) &&
                StringHelper.equalsResource(UnitConverter.instance, R.string.energyunitkilocalories, toUnit))
            result = amount / 1000;
        else if (StringHelper.equalsResource(UnitConverter.instance, R.string.energyunitkilocalories, fromUnit) &&
                StringHelper.equalsResource(UnitConverter.instance, R.string.energyunitcalories, toUnit))
            result = amount * 1000;
        else if (StringHelper.equalsResource(UnitConverter.instance, R.string.energyunitcalories, fromUnit) &&
                StringHelper.equalsResource(UnitConverter.instance, R.string.energyunitjoules, toUnit))
            result = amount * 4.1868;
        else if (StringHelper.equalsResource(UnitConverter.instance, R.string.energyunitjoules, fromUnit) &&
                StringHelper.equalsResource(UnitConverter.instance, R.string.energyunitcalories, toUnit))
            result = amount * 0.23885;
        else if (StringHelper.equalsResource(UnitConverter.instance, R.string.energyunitkilocalories, fromUnit) &&
                StringHelper.equalsResource(UnitConverter.instance, R.string.energyunitjoules, toUnit))
            result = amount * 4186.8;
        else if (StringHelper.equalsResource(UnitConverter.instance, R.string.energyunitjoules, fromUnit) &&
                StringHelper.equalsResource(UnitConverter.instance, R.string.energyunitkilocalories, toUnit))
            result = amount / 4186.8;
        else if(fromUnit.equals(toUnit)) result= amount;

        // Worked values: 2 kilocalories to joules is 2 × 4186.8 = 8373.6, and 1000 joules to
        // calories is 1000 × 0.23885 = 238.85.
        return result;
    }
}
