/*
 * Converts speeds among miles per hour, kilometres per hour, metres per second and feet per
 * second. Each of the twelve ordered pairs of these four units has a branch, checked in order
 * through UnitChecks.matches against the unit string resources, and the first match returns.
 * Per-hour and per-second units are linked by the 3600 seconds in an hour.
 */
package app.actions;

import app.helpers.UnitChecks;
import solnolix.innovations.studentplus.R;
import solnolix.innovations.studentplus.UnitConverter;

public class VelocityConverter implements UnitConversion {
    @Override
    public double convert(String from, String to, double val) {
        if (UnitChecks.matches(UnitConverter.instance, R.string.velocityunitmilesperh, from) && UnitChecks.matches(UnitConverter.instance, R.string.velocityunitkmph, to)) {
            // Miles to kilometres and the reverse use separately rounded factors, 1.60934 and
            // 0.62137, so a round trip comes close to the start value but not exactly back to it.
            return 1.60934 * val;
        }
        if (UnitChecks.matches(UnitConverter.instance, R.string.velocityunitkmph, from) && UnitChecks.matches(UnitConverter.instance, R.string.velocityunitmilesperh, to)) {
            return 0.62137 * val;
        }
        if (UnitChecks.matches(UnitConverter.instance, R.string.velocityunitmilesperh, from) && UnitChecks.matches(UnitConverter.instance, R.string.velocityunitmeterpers, to)) {
            // 1609.34 metres per mile over 3600 s: 60 mph gives 1609.34 × 60 / 3600 ≈ 26.82 m/s.
            return 1609.34 * val / 3600;
        }
        if (UnitChecks.matches(UnitConverter.instance, R.string.velocityunitmeterpers, from) && UnitChecks.matches(UnitConverter.instance, R.string.velocityunitmilesperh, to)) {
            return 3600 * val / 1609.34;
        }
        if (UnitChecks.matches(UnitConverter.instance, R.string.velocityunitmilesperh, from) && UnitChecks.matches(UnitConverter.instance, R.string.velocityunitfeetpers, to)) {
            // 5280 feet per mile: 60 mph gives 5280 × 60 / 3600 = 88 ft/s.
            return 5280 * val / 3600;
        }
        if (UnitChecks.matches(UnitConverter.instance, R.string.velocityunitfeetpers, from) && UnitChecks.matches(UnitConverter.instance, R.string.velocityunitmilesperh, to)) {
            return 3600 * val / 5280;
        }
        if (UnitChecks.matches(UnitConverter.instance, R.string.velocityunitkmph, from) && UnitChecks.matches(UnitConverter.instance, R.string.velocityunitmeterpers, to)) {
            // 36 km/h gives 1000 × 36 / 3600 = 10 m/s.
            return 1000 * val / 3600;
        }
        if (UnitChecks.matches(UnitConverter.instance, R.string.velocityunitmeterpers, from) && UnitChecks.matches(UnitConverter.instance, R.string.velocityunitkmph, to)) {
            return 3600 * val / 1000;
        }
        if (UnitChecks.matches(UnitConverter.instance, R.string.velocityunitkmph, from) && UnitChecks.matches(UnitConverter.instance, R.string.velocityunitfeetpers, to)) {
            // 3280.84 feet per kilometre, which equals 1000 × 3.28084, the factor the metre pairs
            // below use.
            return 3280.84 * val / 3600;
        }
        if (UnitChecks.matches(UnitConverter.instance, R.string.velocityunitfeetpers, from) && UnitChecks.matches(UnitConverter.instance, R.string.velocityunitkmph, to)) {
            return 3600 * val / 3280.84;
        }
        if (UnitChecks.matches(UnitConverter.instance, R.string.velocityunitmeterpers, from) && UnitChecks.matches(UnitConverter.instance, R.string.velocityunitfeetpers, to)) {
            return 3.28084 * val;
        }
        if (UnitChecks.matches(UnitConverter.instance, R.string.velocityunitfeetpers, from) && UnitChecks.matches(UnitConverter.instance, R.string.velocityunitmeterpers, to)) {
            return val/3.28084;
        }
        // The same unit returns val, and any other unmatched pair gives 0.
        return from.equals(to) ? val : 0;
    }
}
