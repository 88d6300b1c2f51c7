/*
 * Converts an area value between square miles, square kilometres, square metres, square
 * centimetres, square millimetres and square yards. Each of the thirty ordered pairs of distinct
 * units has its own branch with a direct factor. The branches are tried in turn, each asking
 * UnitChecks.matches with the shared UnitConverter.instance whether from and to correspond to two
 * unit string resources. The first pair that matches returns, and a pair with no branch falls
 * through to the identity check at the end.
 */
package app.actions;

import app.helpers.UnitChecks;
import solnolix.innovations.studentplus.R;
import solnolix.innovations.studentplus.UnitConverter;

public class AreaConverter implements UnitConversion {
    @Override
    public double convert(String from, String to, double val) {
        // Square miles to square kilometres: 2 sq mi gives 2 × 2.5899752356 = 5.1799504712 sq km.
        if (UnitChecks.matches(UnitConverter.instance, R.string.areaunitsqmiles, from) && UnitChecks.matches(UnitConverter.instance, R.string.areaunitsqkm, to)) {
            return val * 2.5899752356;
        }
        if (UnitChecks.matches(UnitConverter.instance, R.string.areaunitsqkm, from) && UnitChecks.matches(UnitConverter.instance, R.string.areaunitsqmiles, to)) {
            return val * 0.3861006769;
        }
        if (UnitChecks.matches(UnitConverter.instance, R.string.areaunitsqmiles, from) && UnitChecks.matches(UnitConverter.instance, R.string.areaunitsqm, to)) {
            return val * 2.5899752356E06;
        }
        if (UnitChecks.matches(UnitConverter.instance, R.string.areaunitsqm, from) && UnitChecks.matches(UnitConverter.instance, R.string.areaunitsqmiles, to)) {
            // Dividing by the forward factor makes this pair the exact inverse of the branch
            // above, and each later pair works the same way.
            return val / 2.5899752356E06;
        }
        if (UnitChecks.matches(UnitConverter.instance, R.string.areaunitsqmiles, from) && UnitChecks.matches(UnitConverter.instance, R.string.areaunitsqcm, to)) {
            // val is a double, so val * 160934 * 160934 is evaluated left to right in double
            // arithmetic; 160934 is roughly the centimetres in a mile, squared for area.
            return val * 160934 * 160934;
        }
        if (UnitChecks.matches(UnitConverter.instance, R.string.areaunitsqcm, from) && UnitChecks.matches(UnitConverter.instance, R.string.areaunitsqmiles, to)) {
            // The 160934.0 literal makes the divisor a double, because an int product 160934 *
            // 160934 would exceed Integer.MAX_VALUE and wrap before the division.
            return val / (160934.0 * 160934);
        }
        if (UnitChecks.matches(UnitConverter.instance, R.string.areaunitsqmiles, from) && UnitChecks.matches(UnitConverter.instance, R.string.areaunitsqmm, to)) {
            return val * 1609340 * 1609340;
        }
        if (UnitChecks.matches(UnitConverter.instance, R.string.areaunitsqmm, from) && UnitChecks.matches(UnitConverter.instance, R.string.areaunitsqmiles, to)) {
            return val / (1609340.0 * 1609340);
        }
        if (UnitChecks.matches(UnitConverter.instance, R.string.areaunitsqmiles, from) && UnitChecks.matches(UnitConverter.instance, R.string.areaunitsqyard, to)) {
            // 1760 yards per mile, squared: 1 sq mi gives 3,097,600 sq yd.
            return val * 1760 * 1760;
        }
        if (UnitChecks.matches(UnitConverter.instance, R.string.areaunitsqyard, from) && UnitChecks.matches(UnitConverter.instance, R.string.areaunitsqmiles, to)) {
            // Unlike the cm and mm divisors, 1760 * 1760 = 3,097,600 fits in an int, so the int
            // product stays exact before it is widened for the division.
            return val / (1760 * 1760);
        }
        if (UnitChecks.matches(UnitConverter.instance, R.string.areaunitsqkm, from) && UnitChecks.matches(UnitConverter.instance, R.string.areaunitsqm, to)) {
            // 3 sq km gives 3 × 1000 × 1000 = 3,000,000 sq m.
            return val * 1000 * 1000;
        }
        if (UnitChecks.matches(UnitConverter.instance, R.string.areaunitsqm, from) && UnitChecks.matches(UnitConverter.instance, R.string.areaunitsqkm, to)) {
            return val / (1000 * 1000);
        }
        if (UnitChecks.matches(UnitConverter.instance, R.string.areaunitsqkm, from) && UnitChecks.matches(UnitConverter.instance, R.string.areaunitsqcm, to)) {
            return val * 100000 * 100000;
        }
        if (UnitChecks.matches(UnitConverter.instance, R.string.areaunitsqcm, from) && UnitChecks.matches(UnitConverter.instance, R.string.areaunitsqkm, to)) {
            // 100000.0 keeps the divisor in double, because 100000 * 100000 as ints would
            // overflow.
            return val / (100000.0 * 100000);
        }
        if (UnitChecks.matches(UnitConverter.instance, R.string.areaunitsqkm, from) && UnitChecks.matches(UnitConverter.instance, R.string.areaunitsqmm, to)) {
            return val * 1000000 * 1000000;
        }
        if (UnitChecks.matches(UnitConverter.instance, R.string.areaunitsqmm, from) && UnitChecks.matches(UnitConverter.instance, R.string.areaunitsqkm, to)) {
            // Here too 1000000 * 1000000 as ints would overflow, so the first operand is a double
            // literal.
            return val / (1000000.0 * 1000000);
        }
        if (UnitChecks.matches(UnitConverter.instance, R.string.areaunitsqkm, from) && UnitChecks.matches(UnitConverter.instance, R.string.areaunitsqyard, to)) {
            return val * 1.19599004993689E06;
        }
        if (UnitChecks.matches(UnitConverter.instance, R.string.areaunitsqyard, from) && UnitChecks.matches(UnitConverter.instance, R.string.areaunitsqkm, to)) {
            return val / 1.19599004993689E06;
        }
        if (UnitChecks.matches(UnitConverter.instance, R.string.areaunitsqm, from) && UnitChecks.matches(UnitConverter.instance, R.string.areaunitsqcm, to)) {
            // 2 sq m gives 2 × 100 × 100 = 20,000 sq cm.
            return val * 100 * 100;
        }
        if (UnitChecks.matches(UnitConverter.instance, R.string.areaunitsqcm, from) && UnitChecks.matches(UnitConverter.instance, R.string.areaunitsqm, to)) {
            return val / (100 * 100);
        }
        if (UnitChecks.matches(UnitConverter.instance, R.string.areaunitsqm, from) && UnitChecks.matches(UnitConverter.instance, R.string.areaunitsqmm, to)) {
            return val * 1000 * 1000;
        }
        if (UnitChecks.matches(UnitConverter.instance, R.string.areaunitsqmm, from) && UnitChecks.matches(UnitConverter.instance, R.string.areaunitsqm, to)) {
            return val / (1000 * 1000);
        }
        if (UnitChecks.matches(UnitConverter.instance, R.string.areaunitsqm, from) && UnitChecks.matches(UnitConverter.instance, R.string.areaunitsqyard, to)) {
            return val * 1.1959828321;
        }
        if (UnitChecks.matches(UnitConverter.instance, R.string.areaunitsqyard, from) && UnitChecks.matches(UnitConverter.instance, R.string.areaunitsqm, to)) {
            return val / 1.1959828321;
        }
        if (UnitChecks.matches(UnitConverter.instance, R.string.areaunitsqcm, from) && UnitChecks.matches(UnitConverter.instance, R.string.areaunitsqmm, to)) {
            // 10 mm per cm, squared: 5 sq cm gives 500 sq mm.
            return val * 10 * 10;
        }
        if (UnitChecks.matches(UnitConverter.instance, R.string.areaunitsqmm, from) && UnitChecks.matches(UnitConverter.instance, R.string.areaunitsqcm, to)) {
            return val / (10 * 10);
        }
        if (UnitChecks.matches(UnitConverter.instance, R.string.areaunitsqcm, from) && UnitChecks.matches(UnitConverter.instance, R.string.areaunitsqyard, to)) {
            return val * 0.0001196836;
        }
        if (UnitChecks.matches(UnitConverter.instance, R.string.areaunitsqyard, from) && UnitChecks.matches(UnitConverter.instance, R.string.areaunitsqcm, to)) {
            return val / 0.0001196836;
        }
        if (UnitChecks.matches(UnitConverter.instance, R.string.areaunitsqmm, from) && UnitChecks.matches(UnitConverter.instance, R.string.areaunitsqyard, to)) {
            return val * 1.1968359999999999e-06;
        }
        if (UnitChecks.matches(UnitConverter.instance, R.string.areaunitsqyard, from) && UnitChecks.matches(UnitConverter.instance, R.string.areaunitsqmm, to)) {
            return val / 1.1968359999999999e-06;
        }
        // Identical from and to strings return val unchanged, and any other unmatched pair returns
        // 0, so a result of 0 can also mean an unsupported pair. equals is called on from, so this
        // fallback needs a non-null from.
        return from.equals(to) ? val : 0;
    }
}
