/*
 * Converts a length amount between km, miles, m, cm, mm, inches and feet, for unit names given as
 * display strings. Each branch tests one directed pair by comparing both strings with string
 * resources through StringHelper.equalsResource and UnitConverter.instance, and the first match
 * sets the result. Every pair of two different units among these seven has its own branch in each
 * direction, 42 in all, each with a direct factor rather than a hop through a base unit. Identical
 * strings return the amount unchanged, and anything else returns 0.
 */
package app.actions;

import app.support.text.helper.StringHelper;
import solnolix.innovations.studentplus.R;
import solnolix.innovations.studentplus.UnitConverter;

/**
 * Holds no fields; each call depends only on its arguments and on the resource strings compared
 * through UnitConverter.instance, so one instance can serve every conversion.
 */
public class LengthUnitConverter implements UnitConversion {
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
        // Stays 0 when no branch matches, which a zero amount also produces. The factors are
        // rounded constants, and some directions multiply by a rounded inverse instead of
        // dividing, so a round trip can differ slightly: 1 km gives 0.62137 miles, and 0.62137 ×
        // 1.60934 ≈ 0.999996 km back. Precision also varies by pair: 1000 mm to feet is 1000 ×
        // 0.00328 = 3.28, while 1 m to feet is 3.28084.
        double result = 0;
        // Perform the conversion
        if (StringHelper.equalsResource(UnitConverter.instance, R.string.lengthunitkm, fromUnit) && StringHelper.equalsResource(UnitConverter.instance, R.string.lengthunitmile, toUnit))
            result = amount * 0.62137;
        else if (StringHelper.equalsResource(UnitConverter.instance, R.string.lengthunitmile, fromUnit) && StringHelper.equalsResource(UnitConverter.instance, R.string.lengthunitkm, toUnit))
            result = amount * 1.60934;
        else if (StringHelper.equalsResource(UnitConverter.instance, R.string.lengthunitmile, fromUnit) && StringHelper.equalsResource(UnitConverter.instance, R.string.lengthunitm, toUnit))
            result = amount * 1609.34;
        else if (StringHelper.equalsResource(UnitConverter.instance, R.string.lengthunitm, fromUnit) && StringHelper.equalsResource(UnitConverter.instance, R.string.lengthunitmile, toUnit))
            result = amount / 1609.34;
        else if (StringHelper.equalsResource(UnitConverter.instance, R.string.lengthunitmile, fromUnit) && StringHelper.equalsResource(UnitConverter.instance, R.string.lengthunitcm, toUnit))
            result = amount * 160934;
        else if (StringHelper.equalsResource(UnitConverter.instance, R.string.lengthunitcm, fromUnit) && StringHelper.equalsResource(UnitConverter.instance, R.string.lengthunitmile, toUnit))
            result = amount / 160934;
        else if (StringHelper.equalsResource(UnitConverter.instance, R.string.lengthunitmile, fromUnit) && StringHelper.equalsResource(UnitConverter.instance, R.string.lengthunitmm, toUnit))
            result = amount * 1609340;
        else if (StringHelper.equalsResource(UnitConverter.instance, R.string.lengthunitmm, fromUnit) && StringHelper.equalsResource(UnitConverter.instance, R.string.lengthunitmile, toUnit))
            result = amount / 1609340;
        else if (StringHelper.equalsResource(UnitConverter.instance, R.string.lengthunitmile, fromUnit) && StringHelper.equalsResource(UnitConverter.instance, R.string.lengthunitinch, toUnit))
            result = amount * 63360;
        else if (StringHelper.equalsResource(UnitConverter.instance, R.string.lengthunitinch, fromUnit) && StringHelper.equalsResource(UnitConverter.instance, R.string.lengthunitmile, toUnit))
            result = amount / 63360;
        else if (StringHelper.equalsResource(UnitConverter.instance, R.string.lengthunitmile, fromUnit) && StringHelper.equalsResource(UnitConverter.instance, R.string.lengthunitfeet, toUnit))
            result = amount * 5280;
        else if (StringHelper.equalsResource(UnitConverter.instance, R.string.lengthunitfeet, fromUnit) && StringHelper.equalsResource(UnitConverter.instance, R.string.lengthunitmile, toUnit))
            result = amount / 5280;
        else if (StringHelper.equalsResource(UnitConverter.instance, R.string.lengthunitkm, fromUnit) && StringHelper.equalsResource(UnitConverter.instance, R.string.lengthunitm, toUnit))
            result = amount * 1000;
        else if (StringHelper.equalsResource(UnitConverter.instance, R.string.lengthunitm, fromUnit) && StringHelper.equalsResource(UnitConverter.instance, R.string.lengthunitkm, toUnit))
            result = amount * 0.001;
        else if (StringHelper.equalsResource(UnitConverter.instance, R.string.lengthunitkm, fromUnit) && StringHelper.equalsResource(UnitConverter.instance, R.string.lengthunitcm, toUnit))
            result = amount * 100000;
        else if (StringHelper.equalsResource(UnitConverter.instance, R.string.lengthunitcm, fromUnit) && StringHelper.equalsResource(UnitConverter.instance, R.string.lengthunitkm, toUnit))
            result = amount / 100000;
        else if (StringHelper.equalsResource(UnitConverter.instance, R.string.lengthunitkm, fromUnit) && StringHelper.equalsResource(UnitConverter.instance, R.string.lengthunitmm, toUnit))
            result = amount * 1000000;
        else if (StringHelper.equalsResource(UnitConverter.instance, R.string.lengthunitmm, fromUnit) && StringHelper.equalsResource(UnitConverter.instance, R.string.lengthunitkm, toUnit))
            result = amount / 1000000;
        else if (StringHelper.equalsResource(UnitConverter.instance, R.string.lengthunitkm, fromUnit) && StringHelper.equalsResource(UnitConverter.instance, R.string.lengthunitfeet, toUnit))
            result = amount * 3280.84;
        else if (StringHelper.equalsResource(UnitConverter.instance, R.string.lengthunitfeet, fromUnit) && StringHelper.equalsResource(UnitConverter.instance, R.string.lengthunitkm, toUnit))
            result = amount / 3280.84;
        else if (StringHelper.equalsResource(UnitConverter.instance, R.string.lengthunitkm, fromUnit) && StringHelper.equalsResource(UnitConverter.instance, R.string.lengthunitinch, toUnit))
            result = amount * 39370.1;
        else if (StringHelper.equalsResource(UnitConverter.instance, R.string.lengthunitinch, fromUnit) && StringHelper.equalsResource(UnitConverter.instance, R.string.lengthunitkm, toUnit))
            result = amount / 39370.1;
        else if (StringHelper.equalsResource(UnitConverter.instance, R.string.lengthunitm, fromUnit) && StringHelper.equalsResource(UnitConverter.instance, R.string.lengthunitcm, toUnit))
            result = amount * 100;
        else if (StringHelper.equalsResource(UnitConverter.instance, R.string.lengthunitcm, fromUnit) && StringHelper.equalsResource(UnitConverter.instance, R.string.lengthunitm, toUnit))
            result = amount / 100;
        else if (StringHelper.equalsResource(UnitConverter.instance, R.string.lengthunitm, fromUnit) && StringHelper.equalsResource(UnitConverter.instance, R.string.lengthunitmm, toUnit))
            result = amount * 1000;
        else if (StringHelper.equalsResource(UnitConverter.instance, R.string.lengthunitmm, fromUnit) && StringHelper.equalsResource(UnitConverter.instance, R.string.lengthunitm, toUnit))
            result = amount / 1000;
        else if (StringHelper.equalsResource(UnitConverter.instance, R.string.lengthunitm, fromUnit) && StringHelper.equalsResource(UnitConverter.instance, R.string.lengthunitinch, toUnit))
            result = amount * 100 / 2.54;
        else if (StringHelper.equalsResource(UnitConverter.instance, R.string.lengthunitinch, fromUnit) && StringHelper.equalsResource(UnitConverter.instance, R.string.lengthunitm, toUnit))
            result = amount * 2.54 / 100;
        else if (StringHelper.equalsResource(UnitConverter.instance, R.string.lengthunitm, fromUnit) && StringHelper.equalsResource(UnitConverter.instance, R.string.lengthunitfeet, toUnit))
            result = amount * 3.28084;
        else if (StringHelper.equalsResource(UnitConverter.instance, R.string.lengthunitfeet, fromUnit) && StringHelper.equalsResource(UnitConverter.instance, R.string.lengthunitm, toUnit))
            result = amount / 3.28084;
        else if (StringHelper.equalsResource(UnitConverter.instance, R.string.lengthunitcm, fromUnit) && StringHelper.equalsResource(UnitConverter.instance, R.string.lengthunitmm, toUnit))
            result = amount * 10;
        else if (StringHelper.equalsResource(UnitConverter.instance, R.string.lengthunitmm, fromUnit) && StringHelper.equalsResource(UnitConverter.instance, R.string.lengthunitcm, toUnit))
            result = amount / 10;
        else if (StringHelper.equalsResource(UnitConverter.instance, R.string.lengthunitinch, fromUnit) && StringHelper.equalsResource(UnitConverter.instance, R.string.lengthunitcm, toUnit))
            result = amount * 2.54;
        else if (StringHelper.equalsResource(UnitConverter.instance, R.string.lengthunitcm, fromUnit) && StringHelper.equalsResource(UnitConverter.instance, R.string.lengthunitinch, toUnit))
            result = amount / 2.54;
        else if (StringHelper.equalsResource(UnitConverter.instance, R.string.lengthunitcm, fromUnit) && StringHelper.equalsResource(UnitConverter.instance, R.string.lengthunitfeet, toUnit))
            result = amount * 0.03281;
        else if (StringHelper.equalsResource(UnitConverter.instance, R.string.lengthunitfeet, fromUnit) && StringHelper.equalsResource(UnitConverter.instance, R.string.lengthunitcm, toUnit))
            result = amount * 30.48;
        else if (StringHelper.equalsResource(UnitConverter.instance, R.string.lengthunitmm, fromUnit) && StringHelper.equalsResource(UnitConverter.instance, R.string.lengthunitfeet, toUnit))
            result = amount * 0.00328;
        else if (StringHelper.equalsResource(UnitConverter.instance, R.string.lengthunitfeet, fromUnit) && StringHelper.equalsResource(UnitConverter.instance, R.string.lengthunitmm, toUnit))
            result = amount * 304.8;
        else if (StringHelper.equalsResource(UnitConverter.instance, R.string.lengthunitmm, fromUnit) && StringHelper.equalsResource(UnitConverter.instance, R.string.lengthunitinch, toUnit))
            result = amount / 25.4;
        else if (StringHelper.equalsResource(UnitConverter.instance, R.string.lengthunitinch, fromUnit) && StringHelper.equalsResource(UnitConverter.instance, R.string.lengthunitmm, toUnit))
            result = amount * 25.4;
        else if (StringHelper.equalsResource(UnitConverter.instance, R.string.lengthunitfeet, fromUnit) && StringHelper.equalsResource(UnitConverter.instance, R.string.lengthunitinch, toUnit))
            result = amount * 12;
        else if (StringHelper.equalsResource(UnitConverter.instance, R.string.lengthunitinch, fromUnit) && StringHelper.equalsResource(UnitConverter.instance, R.string.lengthunitfeet, toUnit))
            result = amount / 12;
        else if(fromUnit.equals(toUnit)) result= amount;
        // Worked values: 2 m to inches computes 2 × 100 / 2.54 ≈ 78.74, and 10 inches to m is 10 ×
        // 2.54 / 100 = 0.254. 1 mile to inches uses 63360 directly, which equals the 5280 feet ×
        // 12 inches the other two branches give. 3 feet to cm is 3 × 30.48 = 91.44. The identity
        // branch compares the raw strings with equals rather than through resources, so it matches
        // any two equal strings, including ones that name no length unit.
        return result;
    }
}
